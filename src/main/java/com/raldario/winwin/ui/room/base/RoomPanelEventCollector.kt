/*
 * Turns each RoomPanelEvent from a flow into a dialog or panel shown over the room fragment.
 * Values reach handleEvent through emit. It drops every event while the fragment is not added,
 * then matches the event type and opens the matching dialog, mostly on the fragment's
 * childFragmentManager. Some branches read roomViewModel state. One branch only registers a
 * battle-state callback on belraTraViewModel, which later shows battle dialogs through
 * showBattleState. Event types not matched here fall through with no effect.
 */
package com.raldario.winwin.ui.room.base

import app.room.panel.RoomPanelEvent
import livewarning.LiveWarningTipDialog
import com.raldario.base.utils.showDialog
import com.raldario.winwin.service.LiveServiceProvider
import com.raldario.winwin.service.ProfileServiceProvider
import com.raldario.winwin.service.WebNavigator
import com.raldario.winwin.ui.room.admin.LiveRoomAdminSetDialogFragment
import com.raldario.winwin.ui.room.admin.silence.LiveRoomSilenceListDialogFragment
import com.raldario.winwin.ui.room.cherish.CherishHostDialogFragment
import com.raldario.winwin.ui.room.cherish.CherishInfoDialogFragment
import com.raldario.winwin.ui.room.create.LiveRoomEditDialogFragment
import com.raldario.winwin.ui.room.entry.LiveRoomToolPanelDialogFragment
import com.raldario.winwin.ui.room.game.jackpot.GameJackpotDialogHelper
import com.raldario.winwin.ui.room.game.jackpot.LiveRoomGameJackpotRecordDialogFragment
import com.raldario.winwin.ui.room.game.panel.LiveRoomGameCollectionPanelDialogFragment
import com.raldario.winwin.ui.room.gift.draw.LiveRoomDrawGiftPanelDialogFragment
import com.raldario.winwin.ui.room.gift.jackpot.LiveRoomLuckGiftJackPotPrizeDialogFragment
import com.raldario.winwin.ui.room.gift.panel.LiveRoomGiftPanelDialogFragment
import com.raldario.winwin.ui.room.belratra.bean.HiChatBattleStateBean
import com.raldario.winwin.ui.room.seat.LiveRoomSeatInvitationDialogFragment
import com.raldario.winwin.ui.room.seat.LiveRoomSeatManagerPanelDialogFragment
import com.raldario.winwin.ui.room.sound.LiveRoomFunSoundDialogFragment
import com.raldario.winwin.ui.room.users.LiveRoomUserListDialog
import kotlinx.coroutines.flow.FlowCollector
import room.battle.BattleDialogManager
import ui.liveshare.LiveRoomShareDialog

/**
 * Every branch reads from and shows dialogs on this fragment. The private helpers take a fragment
 * parameter, but this collector always passes this same instance.
 */
class RoomPanelEventCollector(private val fragment: BaseLiveRoomFragment<*>) :
    FlowCollector<RoomPanelEvent> {

    /**
     * Each flow value is handled before emit returns, so a single collection processes events one
     * at a time, in emission order.
     */
    override suspend fun emit(value: RoomPanelEvent) {
        handleEvent(value)
    }


    /**
     * This is the gift panel's visibility callback: true scales the parent of the fragment's root
     * view and false restores it. The with block makes scaleParentView and restoreParentView
     * resolve with the fragment as implicit receiver.
     */
    private fun setPanelVisible(fragment: BaseLiveRoomFragment<*>, visible: Boolean){
        val rootView = fragment.binding.root
        with(fragment) {
            if (visible) rootView.scaleParentView() else rootView.restoreParentView()
        }
    }

    /**
     * Runs from the warning dialog's callback, which can fire after the fragment is removed. The
     * isAdded check then skips clearing roomViewModel state.
     */
    private fun resetRoomState(fragment: BaseLiveRoomFragment<*>){
        if (fragment.isAdded) {
            val roomViewModel = fragment.roomViewModel
            roomViewModel.clearRoomState()
        }
    }

    /**
     * 处理战斗状态
     */
    private fun showBattleState(fragment: BaseLiveRoomFragment<*>, battleInfo: HiChatBattleStateBean) {
        // Checked again because this runs from the stored battle-state callback, possibly long
        // after the Cancel event, when the fragment may already be detached.
        if (fragment.isAdded) {
            // Each call builds its own BattleDialogManager instance rather than reusing one.
            val battleDialogManager = BattleDialogManager()
            battleDialogManager.showBattleState(battleInfo, fragment.childFragmentManager)
        }
    }

    private suspend fun handleEvent(event: RoomPanelEvent) {
        // Events that arrive while the fragment is not added are dropped, not queued. Most
        // branches need childFragmentManager, the activity or the fragment's view models.
        if (!fragment.isAdded) {
            return
        }
        when (event) {
            // 打开房间内用户列表面板
            is RoomPanelEvent.OpenRoomUserList -> {
                showDialog(
                    LiveRoomUserListDialog.newInstance(event.selectTabList),
                    fragment.childFragmentManager
                )
            }
            // 打开房间内用户详情面板
            is RoomPanelEvent.OpenUserInfoPanel -> {
                // The room id comes from roomViewModel rather than the event, so the panel is tied
                // to the room currently shown.
                LiveServiceProvider.openUserInfoPanel(
                    event.userId,
                    fragment.roomViewModel.roomId,
                    fragment.childFragmentManager
                )
            }
            // 打开房间外用户详情面板
            is RoomPanelEvent.OpenExternalUserInfoPanel -> {
                LiveServiceProvider.openExternalUserInfoPanel(
                    event.userInfo,
                    fragment.childFragmentManager
                )
            }
            // 打开房间礼物面板
            is RoomPanelEvent.OpenGiftPanel -> {
                // The trailing lambda receives the panel's visibility and passes it to
                // setPanelVisible, which scales or restores the room view to match.
                LiveRoomGiftPanelDialogFragment.show(
                    event.recipient,
                    fragment.childFragmentManager
                )  { setPanelVisible(fragment, it) }
            }
            // 打开房间内工具面板
            is RoomPanelEvent.OpenToolPanel -> {
                showDialog(
                    LiveRoomToolPanelDialogFragment.newInstance(),
                    fragment.childFragmentManager
                )
            }
            // 打开房间设置面板
            is RoomPanelEvent.OpenRoomSetPanel -> {
                // 编辑当前直播间
                val liveRoomBean = fragment.roomViewModel.liveRoomInfo?.room
                // liveRoomInfo or its room may be null; a null bean is passed to the edit dialog
                // as is.
                LiveRoomEditDialogFragment.show(
                    liveRoomBean,
                    fragment.childFragmentManager
                )
            }
            // 打开座位管理面板
            is RoomPanelEvent.OpenRoomSeatManagerPanel -> {
                LiveRoomSeatManagerPanelDialogFragment.show(
                    event.seatBean,
                    fragment.childFragmentManager
                )
            }
            // 邀请对象是当前用户时打开上麦邀请弹窗
            is RoomPanelEvent.OpenRoomSeatMicInvitePanel -> {
                // Shows the invitation only when the invited user is the current user. A null
                // invitation or user info yields a null id, which matches only if getUserId also
                // returns null.
                if (event.seatInvitationInfo?.userInfo?.userId == ProfileServiceProvider.getUserId()) {
                    LiveRoomSeatInvitationDialogFragment.show(
                        event.seatInvitationInfo,
                        fragment.childFragmentManager
                    )
                }
            }
            // 打开游戏奖池记录弹窗
            is RoomPanelEvent.Dismiss -> {
                // The Dismiss event opens the game jackpot record dialog rather than closing
                // anything.
                LiveRoomGameJackpotRecordDialogFragment.show(
                    fragment.childFragmentManager
                )
            }
            is RoomPanelEvent.OpenRoomGameJackpotOpenDialog->{
                GameJackpotDialogHelper.show(
                    event.data,
                    fragment.childFragmentManager
                )
            }
            is RoomPanelEvent.OpenRoomGameCollectionPanel->{
                showDialog(
                    LiveRoomGameCollectionPanelDialogFragment(),
                    fragment.childFragmentManager
                )
            }
            // 打开离线相关面板
            is RoomPanelEvent.LiveWarningTipShow ->{
                // Uses the activity's supportFragmentManager instead of childFragmentManager. If
                // the fragment has no activity, the warning is not shown.
                val fragmentManager = fragment.activity?.supportFragmentManager
                fragmentManager?.let {
                    val dialog = LiveWarningTipDialog(it)
                    // isLiveEnd from the event is handed to the dialog. Its trailing callback
                    // clears room state through resetRoomState.
                    dialog.show(event.isLiveEnd) {
                        resetRoomState(fragment)
                    }
                }
            }
            // 打开直播间分享面板
            is RoomPanelEvent.LiveRoomSharePanel ->{
                showDialog(
                    LiveRoomShareDialog.newInstance(event.roomInfo),
                    fragment.childFragmentManager
                )
            }
            is RoomPanelEvent.MainViewModelAction -> {
                fragment.manViewModel.handlePanelAction()
            }
            // 打开守护面板
            is RoomPanelEvent.OpenCherishInfoPanel->{
                // Room owners get the host version of the cherish panel; everyone else gets the
                // info version.
                if (fragment.roomViewModel.isRoomOwner) {
                    showDialog(
                        CherishHostDialogFragment(),
                        fragment.childFragmentManager
                    )
                } else {
                    showDialog(
                        CherishInfoDialogFragment.newInstance(),
                        fragment.childFragmentManager
                    )
                }
            }
            // 打开房间内音效面板
            is RoomPanelEvent.OpenRoomSoundPanel->{
                showDialog(
                    LiveRoomFunSoundDialogFragment(),
                    fragment.childFragmentManager
                )
            }

            // 管理员设置面板
            is RoomPanelEvent.Back->{
                // The Back event maps to this dialog, not to navigation.
                showDialog(
                    LiveRoomAdminSetDialogFragment(),
                    fragment.childFragmentManager
                )
            }
            // 禁麦禁言列表
            is RoomPanelEvent.Exit->{
                // The Exit event maps to this list dialog, not to leaving the room.
                showDialog(
                    LiveRoomSilenceListDialogFragment(),
                    fragment.childFragmentManager
                )
            }

            // 打开绘制礼物面板
            is RoomPanelEvent.OpenDrawGiftPanel->{
                LiveRoomDrawGiftPanelDialogFragment.show(event.recipientsUsersIds, event.giftInfo, fragment.childFragmentManager)
            }
            // 锦鲤获奖
            is RoomPanelEvent.RoomLuckyGiftJackPotWinner->{
                showDialog(
                    LiveRoomLuckGiftJackPotPrizeDialogFragment.newInstance(event.data),
                    fragment.childFragmentManager
                )
            }

            // 设置战斗状态回调
            is RoomPanelEvent.Cancel -> {
                // Shows nothing now. It replaces belraTraViewModel's battleStateCallback so that
                // later battle states go to showBattleState with this fragment. A repeated Cancel
                // overwrites the previous callback with an equivalent one.
                fragment.belraTraViewModel.battleStateCallback = {
                    showBattleState(fragment, it)
                }
            }

            // 打开战斗邀请弹窗
            is RoomPanelEvent.OpenHiChatBattleInvitation -> {
                // As in showBattleState, a new BattleDialogManager is built just for this dialog.
                val battleDialogManager = BattleDialogManager()
                battleDialogManager.showStartInvitation(
                    event.userBean,
                    fragment.childFragmentManager
                )
            }
            // 显示战斗消息
            is RoomPanelEvent.HiChatBattleState -> {
                // Shows the battle message carried by the event, again through a freshly built
                // BattleDialogManager.
                val battleDialogManager = BattleDialogManager()
                battleDialogManager.showBattleMessage(
                    event.battleInfo,
                    fragment.childFragmentManager
                )
            }
            is RoomPanelEvent.GuardDialog->{
                // The top-up dialog is opened by WebNavigator for the event's host user id, on the
                // child fragment manager.
                WebNavigator.openGuardTopUpDialog(
                    uid = event.hostUserId,
                    manager = fragment.childFragmentManager
                )
            }
            // Events handled by the views and activity that collect the same flow.
            else -> Unit
        }
    }
}
