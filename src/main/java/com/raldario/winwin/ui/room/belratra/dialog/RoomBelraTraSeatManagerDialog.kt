/*
 * Shows a bottom sheet of actions for one seat in a multi-seat live room, built from the
 * MaiBitViewBean passed in the fragment arguments. initData reads that bean and calls
 * bindSeatView, which fills the header text, asks buildSeatItems for the actions the viewer may
 * use, and submits them to the adapter. A tap on an item is routed by its operation type in
 * onSetupViews to a request on belraTraViewModel, a panel event on the activity-scoped
 * manViewModel, or the RTC camera switch. Most branches then dismiss the dialog, but follow and
 * unfollow leave it open and update the item in place. When the arguments carry no bean, the
 * dialog closes at once.
 */
package com.raldario.winwin.ui.room.belratra.dialog

import android.Manifest
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND
import androidx.fragment.app.activityViewModels
import app.base.dialog.BaseBindingDialogFragment
import app.room.panel.RoomPanelEvent
import app.rtc.AgoraRtcManager
import app.ui.dialogs.booleanToInt
import app.ui.dialogs.requestPermissionsDefaults
import tipdialog.showTipDialogWithFragment
import com.raldario.base.ext.showToast
import com.raldario.base.utils.ResourcesHelper
import com.raldario.winwin.R
import com.raldario.winwin.databinding.DialogRoomBelraTraSeatManagerDialogBinding
import com.raldario.winwin.model.room.LiveRoomGiftRecipientBean
import com.raldario.winwin.model.room.ReplyUserInfoBean
import com.raldario.winwin.service.ProfileServiceProvider
import com.raldario.winwin.ui.room.LiveRoomManViewModel
import com.raldario.winwin.ui.room.RoomViewModelOwners.OwnerProvider
import com.raldario.winwin.ui.room.belratra.LiveRoomBelraTraViewModel
import com.raldario.winwin.ui.room.belratra.adapter.BelraTraSeatManagerAdapter
import com.raldario.winwin.ui.room.belratra.adapter.BelraTraSeatManagerItem
import com.raldario.winwin.ui.room.belratra.bean.MaiBitViewBean
import click.setOnThrottledItemClick as bindClickTyped
import com.raldario.winwin.ui.room.base.LiveRoomBelraTraViewModelLoader

/**
 * Create instances through newInstance so the seat bean is stored under the argument key that bean
 * reads; otherwise initData dismisses the dialog.
 */
class RoomBelraTraSeatManagerDialog : BaseBindingDialogFragment<DialogRoomBelraTraSeatManagerDialogBinding>() {

    /**
     * Scoped to the hosting activity, so events sent here go to a view model that outlives this
     * dialog rather than one owned by it.
     */
    private val manViewModel: LiveRoomManViewModel by activityViewModels<LiveRoomManViewModel>()

    private val ownerProvider = OwnerProvider(this@RoomBelraTraSeatManagerDialog)
    /**
     * Built on first use by invoking the loader with this dialog's OwnerProvider and casting the
     * result. Its liveRoomViewModel supplies roomId and the viewer's roles; when that is null,
     * roomId is sent as null and every role check falls back to false.
     */
    val belraTraViewModel: LiveRoomBelraTraViewModel by lazy { LiveRoomBelraTraViewModelLoader(null, null, ownerProvider)() as LiveRoomBelraTraViewModel }

    val adapter: BelraTraSeatManagerAdapter by lazy {
        BelraTraSeatManagerAdapter()
    }

    /**
     * Read once from the arguments under the key newInstance writes; it is null when the dialog
     * was created without it.
     */
    val bean: MaiBitViewBean? by lazy {
        arguments?.getParcelable("maiBitViewBean")
    }

    /**
     * Clearing FLAG_DIM_BEHIND leaves the room behind the dialog undimmed, while the window is
     * pinned to the bottom and slides in and out.
     */
    override fun configureWindow(window: Window?) {
        super.configureWindow(window)
        window?.clearFlags(FLAG_DIM_BEHIND)
        window?.setGravity(Gravity.BOTTOM)
        window?.setWindowAnimations(R.style.DialogBottomSlideAnim)
    }

    override fun onSetupViews() {
        super.onSetupViews()
        // Each throttled tap takes the item at the clicked position from the adapter's current
        // list and switches on its type. Mic, camera and leave actions take a different path
        // depending on whether the seat belongs to the current user.
        adapter.bindClickTyped { a, view, position ->
            val data = a.items[position]
            when (data.type) {
                BelraTraSeatManagerItem.BelraTraSeatOperationType.USER_CARD -> {
                    manViewModel.sendEvent(RoomPanelEvent.OpenUserInfoPanel(data.maiBitViewBean.uId))
                    dismissAllowingStateLoss()
                }

                BelraTraSeatManagerItem.BelraTraSeatOperationType.SET_MIC -> {
                    // On one's own seat the mic state is flipped through updateMuteState. Opening
                    // the mic runs the update only from the permission callback, so no request is
                    // sent unless RECORD_AUDIO is granted.
                    if (data.maiBitViewBean.uId == ProfileServiceProvider.getUserId()) {
                        val isMicOpen = data.maiBitViewBean.isMicOpen
                        val updateMute = { updateMuteState(data, !isMicOpen) }
                        // Opening the mic needs the audio permission first
                        if (!isMicOpen) {
                            requestPermissionsDefaults(
                                mutableListOf(
                                    Manifest.permission.RECORD_AUDIO,
                                )
                            ) {
                                updateMute()
                            }
                        } else {
                            updateMute()
                        }
                    } else {
                        // For another user's seat the flag sent is the opposite of the current
                        // state: when the mic is closed (isMicOpen false), isMuted is "0", which
                        // asks to unmute; when it is open, "1" asks to mute.
                        val isMicOpen = data.maiBitViewBean.isMicOpen
                        belraTraViewModel.sendMuteMic(
                            mapOf(
                                "roomId" to (belraTraViewModel.liveRoomViewModel?.roomId),
                                "position" to data.maiBitViewBean.position.toString(),
                                "isMuted" to (if (!isMicOpen) "0" else "1")
                            )
                        ) {
                            dismissAllowingStateLoss()
                        }
                    }
                }

                BelraTraSeatManagerItem.BelraTraSeatOperationType.SET_CAMERA -> {
                    if (data.maiBitViewBean.uId == ProfileServiceProvider.getUserId()) {
                        // A locked camera stops here: the bean's lock tip is shown as a toast when
                        // present, nothing is sent and the dialog stays open. buildSeatItems only
                        // sets isLock on the user's own seat.
                        if (data.isLock) {
                            data.maiBitViewBean.videoLockTips?.let { showToast(it) }
                            return@bindClickTyped
                        }
                        val isVideoOpen = data.maiBitViewBean.isVideoOpen
                        val updateVideo = { updateVideoState(data, !isVideoOpen) }
                        // Opening the camera needs the camera permission first
                        if (!isVideoOpen) {
                            requestPermissionsDefaults(
                                mutableListOf(
                                    Manifest.permission.CAMERA,
                                )
                            ) {
                                updateVideo()
                            }
                        } else {
                            updateVideo()
                        }
                    } else {
                        // Same inversion as the mic branch: a camera that is open (isVideoOpen
                        // true) sends isVideoOff "1", and a closed one sends "0".
                        val isVideoOpen = data.maiBitViewBean.isVideoOpen
                        belraTraViewModel.sendVideoEnabled(
                            mapOf(
                                "roomId" to (belraTraViewModel.liveRoomViewModel?.roomId),
                                "position" to data.maiBitViewBean.position.toString(),
                                "isVideoOff" to (if (!isVideoOpen) "0" else "1")
                            )
                        ) {
                            dismissAllowingStateLoss()
                        }
                    }
                }

                BelraTraSeatManagerItem.BelraTraSeatOperationType.DOWN_MIC -> {
                    if (data.maiBitViewBean.uId == ProfileServiceProvider.getUserId()) {
                        // Leaving one's own seat first shows a tip dialog, and the leave request
                        // is wired to its confirm-button callback. Removing someone else goes
                        // straight to sendKick.
                        showTipDialogWithFragment {
                            setTitleRes(R.string.str_room_high_chat_tip1)
                            setConfirmButton {
                                // The request carries the user's own uid as targetUserId. The
                                // dismissal sits in sendLeave's callback, so closing the tip
                                // without confirming leaves this dialog open.
                                belraTraViewModel.sendLeave(
                                    mapOf(
                                        "roomId" to (belraTraViewModel.liveRoomViewModel?.roomId),
                                        "position" to data.maiBitViewBean.position.toString(),
                                        "targetUserId" to data.maiBitViewBean.uId.toString()
                                    )
                                ) {
                                    dismissAllowingStateLoss()
                                }
                            }
                        }
                    } else {
                        belraTraViewModel.sendKick(
                            mapOf(
                                "roomId" to (belraTraViewModel.liveRoomViewModel?.roomId),
                                "position" to data.maiBitViewBean.position.toString(),
                                "targetUserId" to data.maiBitViewBean.uId.toString()
                            )
                        ) {
                            dismissAllowingStateLoss()
                        }
                    }
                }

                BelraTraSeatManagerItem.BelraTraSeatOperationType.USER_FOLLOW -> {
                    // isFollow is null until queryAttention answers, and null counts as not
                    // followed, so an early tap follows. The uid comes from the dialog argument
                    // bean, not from the item, with an empty string when it is null; the dialog
                    // stays open and only the follow item is updated.
                    if (data.isFollow == true) {
                        belraTraViewModel.unfollowUser(bean?.uId ?: "") {
                            adapter.applyToItemOfType(BelraTraSeatManagerItem.BelraTraSeatOperationType.USER_FOLLOW) {
                                it.isFollow = false
                            }
                            // FollowUsers carries 0 after an unfollow and 1 after a follow, the
                            // same values bindSeatView publishes after its query.
                            manViewModel.sendEvent(
                                RoomPanelEvent.FollowUsers(
                                    bean?.uId,
                                    0
                                )
                            )
                        }
                    } else {
                        belraTraViewModel.followUser(
                            bean?.uId ?: "",
                            belraTraViewModel.liveRoomViewModel?.roomId ?: ""
                        ) {
                            adapter.applyToItemOfType(BelraTraSeatManagerItem.BelraTraSeatOperationType.USER_FOLLOW) {
                                it.isFollow = true
                            }
                            manViewModel.sendEvent(RoomPanelEvent.FollowUsers(bean?.uId, 1))
                        }
                    }
                }

                // Opens the chat panel aimed at this seat's user, with a reply target built from
                // uid, sex and nickname.
                BelraTraSeatManagerItem.BelraTraSeatOperationType.TA -> {
                    manViewModel.sendEvent(
                        RoomPanelEvent.OpenChatPanel(
                            ReplyUserInfoBean(
                                data.maiBitViewBean.uId,
                                data.maiBitViewBean.sex,
                                data.maiBitViewBean.nickName
                            )
                        )
                    )
                    dismissAllowingStateLoss()
                }

                BelraTraSeatManagerItem.BelraTraSeatOperationType.SEND_GIFT -> {
                    // The gift panel opens with this seat's user already chosen as recipient
                    // (isSelect true).
                    manViewModel.sendEvent(
                        RoomPanelEvent.OpenGiftPanel(
                            LiveRoomGiftRecipientBean(
                                data.maiBitViewBean.uId,
                                data.maiBitViewBean.avatar,
                                -1,
                                isSelect = true
                            )
                        )
                    )
                    dismissAllowingStateLoss()
                }

                BelraTraSeatManagerItem.BelraTraSeatOperationType.BEAUTY -> {
                    manViewModel.sendEvent(RoomPanelEvent.LiveRoomBeautyPanel())
                    dismissAllowingStateLoss()
                }

                BelraTraSeatManagerItem.BelraTraSeatOperationType.SILENCE -> {
                    // The current isSilence value decides whether the room mute is added or
                    // removed. The dialog closes at once without waiting for a result, because
                    // neither call takes a callback.
                    if (data.maiBitViewBean.isSilence) {
                        belraTraViewModel.removeRoomMute(
                            belraTraViewModel.liveRoomViewModel?.roomId,
                            data.maiBitViewBean.uId
                        )
                    } else {
                        belraTraViewModel.addRoomMute(
                            belraTraViewModel.liveRoomViewModel?.roomId,
                            data.maiBitViewBean.uId
                        )
                    }
                    dismissAllowingStateLoss()
                }

                BelraTraSeatManagerItem.BelraTraSeatOperationType.KICK_OUT -> {
                    // No callback is passed, so the dialog dismisses right after the kick is
                    // requested.
                    belraTraViewModel.kickOutRoom(
                        belraTraViewModel.liveRoomViewModel?.roomId,
                        data.maiBitViewBean.uId
                    )
                    dismissAllowingStateLoss()
                }

                BelraTraSeatManagerItem.BelraTraSeatOperationType.CAMERA_REVERSED -> {
                    // Switches the local camera through the RTC manager; buildSeatItems offers
                    // this only on the user's own seat while video is on.
                    AgoraRtcManager.switchCamera()
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    /**
     * b is the desired camera state, so true sends isVideoOff "0". Callers pass the negation of
     * isVideoOpen, and the dialog closes in the request callback.
     */
    private fun updateVideoState(data: BelraTraSeatManagerItem, b: Boolean) {
        belraTraViewModel.sendVideoEnabled(
            mapOf(
                "roomId" to (belraTraViewModel.liveRoomViewModel?.roomId),
                "position" to data.maiBitViewBean.position.toString(),
                "isVideoOff" to (if (b) "0" else "1")
            )
        ) {
            dismissAllowingStateLoss()
        }
    }

    /**
     * b is the desired mic state, so true sends isMuted "0". Callers pass the negation of
     * isMicOpen, and the dialog closes in the request callback.
     */
    private fun updateMuteState(data: BelraTraSeatManagerItem, b: Boolean) {
        belraTraViewModel.sendMuteMic(
            mapOf(
                "roomId" to (belraTraViewModel.liveRoomViewModel?.roomId),
                "position" to data.maiBitViewBean.position.toString(),
                "isMuted" to (if (b) "0" else "1")
            )
        ) {
            dismissAllowingStateLoss()
        }
    }

    override fun onRestoreViewState(savedInstanceState: Bundle?) {
        super.onRestoreViewState(savedInstanceState)
        // The list shows the lazily created adapter, and SeatItemDecoration controls the spacing
        // between items.
        binding.rv.adapter = adapter
        binding.rv.addItemDecoration(SeatItemDecoration())
    }

    /**
     * Items are added in display order, and each block checks the viewer's relation to the seat.
     * For example, an admin viewing another user on a non-host seat gets USER_CARD, SET_MIC,
     * SET_CAMERA, SILENCE, USER_FOLLOW, TA, SEND_GIFT, DOWN_MIC and KICK_OUT. A user on their own
     * non-host seat with video on and self-gifting off gets SET_MIC, SET_CAMERA, BEAUTY,
     * CAMERA_REVERSED and DOWN_MIC.
     */
    fun buildSeatItems(maiBitViewBean: MaiBitViewBean): MutableList<BelraTraSeatManagerItem> {
        val items = mutableListOf<BelraTraSeatManagerItem>()

        val uid = maiBitViewBean.uId
        val isHostSeat = maiBitViewBean.isHostSeat()
        val isAdmin = belraTraViewModel.liveRoomViewModel?.isAdmin() ?: false
        val isStreamer = belraTraViewModel.liveRoomViewModel?.isStreamer() ?: false
        val isSelf = (uid == ProfileServiceProvider.getUserId())
        // Admin or streamer rights count only off the host seat, so on the host seat another
        // user's mic, camera, silence and kick actions never appear.
        val adminAndStreamer = (isAdmin || isStreamer) && !isHostSeat
        val selfGiftAllowed = belraTraViewModel.liveRoomViewModel?.selfGiftAllowed() ?: false
        //1.用戶卡片(非自己)
        if (!isSelf) {
            items.add(BelraTraSeatManagerItem(BelraTraSeatManagerItem.BelraTraSeatOperationType.USER_CARD, maiBitViewBean))
        }
        //2.管理状态:管理员 或者 主播
        if (adminAndStreamer || isSelf) {
            items.add(BelraTraSeatManagerItem(BelraTraSeatManagerItem.BelraTraSeatOperationType.SET_MIC, maiBitViewBean))
            // Only one's own camera item can be locked; for another user's seat isLock is always
            // false, so the lock check in the click handler never fires there.
            items.add(BelraTraSeatManagerItem(BelraTraSeatManagerItem.BelraTraSeatOperationType.SET_CAMERA, maiBitViewBean, isLock = if (isSelf) maiBitViewBean.isVideoLock else false))
        }
        //3.是否是自己
        if (isSelf && maiBitViewBean.isVideoOpen) {
            items.add(BelraTraSeatManagerItem(BelraTraSeatManagerItem.BelraTraSeatOperationType.BEAUTY, maiBitViewBean))
            items.add(BelraTraSeatManagerItem(BelraTraSeatManagerItem.BelraTraSeatOperationType.CAMERA_REVERSED, maiBitViewBean))
        }
        //禁言->(只有管理员和主播以上有权限，不包括自己)
        if ((adminAndStreamer) && !isSelf) {
            items.add(BelraTraSeatManagerItem(BelraTraSeatManagerItem.BelraTraSeatOperationType.SILENCE, maiBitViewBean))
        }
        //关注
        if (!isSelf) {
            items.add(BelraTraSeatManagerItem(BelraTraSeatManagerItem.BelraTraSeatOperationType.USER_FOLLOW, maiBitViewBean))
            items.add(BelraTraSeatManagerItem(BelraTraSeatManagerItem.BelraTraSeatOperationType.TA, maiBitViewBean))
        }
        //礼物:允许给自己送礼时或非自己可赠送
        if (selfGiftAllowed || !isSelf) {
            items.add(BelraTraSeatManagerItem(BelraTraSeatManagerItem.BelraTraSeatOperationType.SEND_GIFT, maiBitViewBean))
        }
        //下麦:管理员、主播或自己，主麦位除外
        if ((isAdmin || isStreamer || isSelf) && !isHostSeat) {
            items.add(BelraTraSeatManagerItem(BelraTraSeatManagerItem.BelraTraSeatOperationType.DOWN_MIC, maiBitViewBean))
        }
        //踢出房间(不包括自己)
        if (adminAndStreamer && !isSelf) {
            items.add(BelraTraSeatManagerItem(BelraTraSeatManagerItem.BelraTraSeatOperationType.KICK_OUT, maiBitViewBean))
        }

        return items
    }

    fun bindSeatView(maiBitViewBean: MaiBitViewBean) {
        // For another user's seat the header shows their nickname. The right-hand tip, which shows
        // positionShow, is hidden when position is 0.
        if (maiBitViewBean.isSelfSeat()) {
            //自己
            binding.tvLeftTip.text = ResourcesHelper.getString2(R.string.str_room_high_chat_operate_seat_tip1)
            binding.tvRightTip.visibility = View.GONE
        } else {
            //其他人
            binding.tvLeftTip.text = ResourcesHelper.getFormattedString(
                R.string.str_room_high_chat_operate_seat_tip2,
                maiBitViewBean.nickName
            )
            binding.tvRightTip.visibility = if (maiBitViewBean.position == 0) View.GONE else View.VISIBLE
            binding.tvRightTip.text = ResourcesHelper.getFormattedString(
                R.string.str_room_high_chat_operate_seat_tip3,
                maiBitViewBean.positionShow
            )
        }

        // Following state is fetched only when the list holds USER_FOLLOW, which means another
        // user's seat. The result is written onto that item and published as FollowUsers, with
        // booleanToInt turning it into a number.
        adapter.submitList(buildSeatItems(maiBitViewBean))
        //判断入参中是否有关注
        if (adapter.items.any { it.type == BelraTraSeatManagerItem.BelraTraSeatOperationType.USER_FOLLOW }) {
            belraTraViewModel.queryAttention(
                maiBitViewBean.uId ?: ""
            ) { result ->
                adapter.applyToItemOfType(BelraTraSeatManagerItem.BelraTraSeatOperationType.USER_FOLLOW) {
                    it.isFollow = result
                }
                manViewModel.sendEvent(RoomPanelEvent.FollowUsers(maiBitViewBean.uId, result.booleanToInt()))
            }
        }
    }

    override fun initData() {
        super.initData()
        // Without a bean in the arguments there is nothing to build, so the dialog closes instead
        // of showing an empty list.
        bean?.let {
            bindSeatView(it)
        } ?: let {
            dismissAllowingStateLoss()
        }
    }

    companion object {

        const val TAG = "RoomBelraTraSeatManagerDialog"

        /**
         * The bean goes into a Bundle under the same key bean reads. Parceling it lets the
         * arguments be saved and restored with the fragment.
         */
        fun newInstance(maiBitViewBean: MaiBitViewBean): RoomBelraTraSeatManagerDialog {
            val arguments = Bundle().apply {
                putParcelable(
                    "maiBitViewBean",
                    maiBitViewBean
                )
            }
            return RoomBelraTraSeatManagerDialog().apply {
                this.arguments = arguments
            }
        }

    }
}
