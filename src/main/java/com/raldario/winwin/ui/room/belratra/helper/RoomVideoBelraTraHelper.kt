/*
 * Runs the seat area of a multi-user video room. attach() adds the operation seat view for the
 * streamer or the show view for everyone else, places a gift animation layer over the gift
 * container, and connects the RTC mic callbacks. It then launches collectors on the fragment's
 * view lifecycle, each handed this helper, for seat state, invitations, rejections, kicks, room
 * messages, gift recipients, invite-mic panel events and gift messages. New seat state goes
 * through handleBelraTraBean to the view and then to RTC, and seat clicks come back through
 * onMaiBitClick and the apply methods. detach runs when the view lifecycle is destroyed.
 */
package com.raldario.winwin.ui.room.belratra.helper

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.belratra.dialog.BelraTraHostEmptySeatDialog
import app.belratra.dialog.BelraTraInvitationConfirmDialog
import app.belratra.view.BelraTraView
import app.room.panel.RoomPanelEvent
import com.raldario.base.ext.filterInstance
import com.raldario.winwin.model.room.LiveRoomSendGiftBean
import com.raldario.winwin.service.ProfileServiceProvider
import com.raldario.winwin.ui.room.LiveRoomManViewModel
import com.raldario.winwin.ui.room.LiveRoomViewModel
import com.raldario.winwin.ui.room.base.model.RoomMessage
import com.raldario.winwin.ui.room.belratra.LiveRoomBelraTraViewModel
import com.raldario.winwin.ui.room.belratra.bean.BelraTraViewBean
import com.raldario.winwin.ui.room.belratra.bean.HiChatInviteUserData
import com.raldario.winwin.ui.room.belratra.bean.VideoMicLockDTO
import com.raldario.winwin.ui.room.belratra.dialog.RoomBelraTraSeatManagerDialog
import com.raldario.winwin.ui.room.belratra.widgit.BelraTraMaiBitHGiftAnimLayout
import com.raldario.winwin.ui.room.belratra.widgit.belratra.BelraTraMaiBitUIState
import com.raldario.winwin.ui.room.belratra.widgit.belratra.view.BaseBelraTraView
import com.raldario.winwin.ui.room.belratra.widgit.belratra.view.OperationBelraTraView
import com.raldario.winwin.ui.room.belratra.widgit.belratra.view.ShowBelraTraView
import com.raldario.winwin.ui.room.gift.LiveRoomGiftViewModel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * 多人视频房的麦位：把麦位视图放进房间容器，接上麦位状态、IM、RTC 与礼物动画，处理麦位点击。
 * 主播看到可操作的麦位（处理申请），其他人看到展示麦位。
 */
class RoomVideoBelraTraHelper(val config: Config) {

    /**
     * container receives the seat view, and giftContainer holds the gift animation layer.
     */
    class Config(
        val fragment: Fragment,
        val container: FrameLayout,
        val giftContainer: FrameLayout,
        val belraTraViewModel: LiveRoomBelraTraViewModel,
        val liveRoomViewModel: LiveRoomViewModel,
        val roomEventViewModel: LiveRoomManViewModel,
        val giftViewModel: LiveRoomGiftViewModel,
    )

    /** The models the seats work with. */
    val viewModel: Config get() = config

    /**
     * This is read from the live room view model on each access and can be null; request maps turn
     * a null into "".
     */
    val roomId: String? get() = config.liveRoomViewModel.roomId

    fun roomId(): String? = roomId

    fun userId(): String? = ProfileServiceProvider.getUserId()

    /**
     * host() and panelEvents() both return this same helper.
     */
    fun host(): RoomVideoBelraTraHelper = this

    fun panelEvents(): RoomVideoBelraTraHelper = this

    fun post(event: RoomPanelEvent) = config.roomEventViewModel.sendEvent(event)

    fun belraTraViewModel(): LiveRoomBelraTraViewModel = config.belraTraViewModel

    private val micHelper = RtcMicHelper()

    /**
     * Set by attach and cleared by detach; while it is null, the seat update and selection methods
     * do nothing.
     */
    var belraTraView: BaseBelraTraView? = null
        private set

    private var giftAnimLayout: BelraTraMaiBitHGiftAnimLayout? = null

    fun attach(): RoomVideoBelraTraHelper {
        val container = config.container
        // The view is chosen once, when attach runs; a later change to isStreamer does not swap
        // it.
        val view = if (config.liveRoomViewModel.isStreamer()) {
            OperationBelraTraView(container.context, this)
        } else {
            ShowBelraTraView(container.context, this)
        }
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        belraTraView = view
        giftAnimLayout = BelraTraMaiBitHGiftAnimLayout(container.context).also { it.attachTo(config.giftContainer) }

        micHelper.onMicChangedCallback = { view.onRtcMicHelperChanged(micHelper) }
        // The volume callback is posted onto the view's queue, so onAudioVolume runs on the UI
        // thread whichever thread calls it.
        micHelper.audioVolumeCallback = { volumes -> view.post { view.onAudioVolume(volumes) } }
        // Both callbacks are set before the engine is initialised.
        micHelper.initRtcEngine()

        // viewLifecycleOwner throws when the fragment has no view, so attach must run after the
        // view exists; every collector stops when the view is destroyed.
        val owner = config.fragment.viewLifecycleOwner
        val scope = owner.lifecycleScope
        val belraTra = config.belraTraViewModel
        scope.launch { belraTra.belraTraState.collect(BelraTraBeanCollector(this@RoomVideoBelraTraHelper)) }
        scope.launch { belraTra.inviteUserFlow.collect(HiChatInviteCollector(this@RoomVideoBelraTraHelper)) }
        scope.launch { belraTra.applyRejectedFlow.collect(MicApplyRejectedCollector(this@RoomVideoBelraTraHelper)) }
        scope.launch { belraTra.kickFlow.collect(MicKickCollector(this@RoomVideoBelraTraHelper)) }
        scope.launch { belraTra.eventFlow.collect(RoomMessageCollector(this@RoomVideoBelraTraHelper)) }
        scope.launch {
            MaiBitRecipientFlow(belraTra.belraTraState).collect(RecipientListCollector(this@RoomVideoBelraTraHelper))
        }
        scope.launch {
            // The bare collect() starts the flow, and each matching panel event is handled by the
            // lambda given to filterInstance.
            config.roomEventViewModel.appEvents
                .filterInstance(RoomPanelEvent.RoomVideoSeatMicInviteUser::class) {
                    RoomVideoInviteMicHandler(this@RoomVideoBelraTraHelper).launch(it)
                }.collect()
        }
        scope.launch {
            config.liveRoomViewModel.timRepository.events
                .filterInstance(RoomMessage.RoomSendGift::class) { handleRoomSendGift(this@RoomVideoBelraTraHelper, it) }
                .collect()
        }
        // detach is tied to the view lifecycle's destroy, so the seat view is removed together
        // with the fragment's view.
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                detach()
            }
        })
        return this
    }

    fun detach() {
        // Mic seats are cleared first, then gift animations are released, then the view is removed
        // and its reference dropped.
        micHelper.clearAllMicSeats()
        giftAnimLayout?.releaseAll()
        belraTraView?.let { config.container.removeView(it) }
        belraTraView = null
    }

    /** New seats: lay them out, then hand their video views to RTC. */
    fun handleBelraTraBean(bean: BelraTraViewBean?) {
        // Before attach or after detach there is no view, and the bean is dropped.
        val view = belraTraView ?: return
        view.setup(bean)
        // This runs after setup, so rtcUserBeanList already reflects the new seats when it is
        // handed to RTC.
        micHelper.setMaiUserList(view.rtcUserBeanList)
    }

    /** Revenue changes refresh the gift counts on the seats. */
    fun handleRoomMessage(value: Any?) {
        if (value is RoomMessage.RoomRubyRevenueChange) {
            // The revenue is stored on the current seat state before the view updates; with no
            // current state, nothing is stored.
            config.belraTraViewModel.belraTraState.value?.roomRubyRevenueBo = value.payload
        }
        // Every message reaches the view, including the revenue change stored above.
        belraTraView?.onUpdate(value)
    }

    fun findBitView(userId: String?): BelraTraView.Bit? = belraTraView?.findMaiBitByUid(userId)

    fun onSendGift(bean: LiveRoomSendGiftBean) {
        val layout = giftAnimLayout ?: return
        // With no animation layer or no gift image, no animation is played.
        val url = bean.giftInfo?.img ?: return
        config.fragment.viewLifecycleOwner.lifecycleScope.launch {
            handleSendGiftAnimation(layout, url, bean, this@RoomVideoBelraTraHelper)
        }
    }

    /** An invitation to take a seat: accept opens the mic, reject (or time-out) declines. */
    fun handleInvite(data: HiChatInviteUserData) {
        BelraTraInvitationConfirmDialog.newInstance(data, object : BelraTraInvitationConfirmDialog.InviteCallback {
            // The hasAccept and hasReject flags are not read; accept always sends true and reject
            // sends false.
            override fun onAccept(hasAccept: Boolean) = sendInviteHandleResult(this@RoomVideoBelraTraHelper, data, true)

            override fun onReject(hasReject: Boolean) = sendInviteHandleResult(this@RoomVideoBelraTraHelper, data, false)
        }).show(config.fragment.childFragmentManager, "BelraTraInvitationConfirmDialog")
    }

    /**
     * An empty seat: the host invites someone to it or locks it, a guest applies for it; a taken seat
     * opens its manager.
     */
    fun onMaiBitClick(bit: BelraTraView.Bit) {
        val data = bit.data ?: return
        val manager = config.fragment.childFragmentManager
        // A null position becomes "", which is sent as-is in a guest's apply request.
        val position = data.position?.toString().orEmpty()
        // The branches are checked in order. An occupied seat opens its manager for everyone. An
        // empty seat gives the streamer or an admin the invite-and-lock dialog. A guest can apply
        // only when the seat is NORMAL, and any other seat state does nothing.
        when {
            data.isSomeone -> RoomBelraTraSeatManagerDialog.newInstance(data).show(manager, RoomBelraTraSeatManagerDialog.TAG)
            config.liveRoomViewModel.isStreamer() || config.liveRoomViewModel.isAdmin() ->
                BelraTraHostEmptySeatDialog.newInstance(data).apply {
                    listener = object : BelraTraHostEmptySeatDialog.OpListener {
                        override fun onInvite() {
                            // The seat index is stored on the view model before the room user list
                            // opens.
                            config.belraTraViewModel.micSeatIndex = data.position
                            post(RoomPanelEvent.OpenRoomUserList())
                        }

                        override fun onLock(dialog: BelraTraHostEmptySeatDialog) {
                            // This toggles the lock: a seat in LOCK sends 0 and is unlocked, and
                            // any other state sends 1 and is locked.
                            val lock = data.uiState != BelraTraMaiBitUIState.LOCK
                            // A null position leaves onLock without sending a request or closing
                            // the dialog.
                            config.belraTraViewModel.lockSeat(VideoMicLockDTO(roomId, data.position ?: return, if (lock) 1 else 0)) {
                                dialog.dismissAllowingStateLoss()
                            }
                        }
                    }
                }.show(manager, BelraTraHostEmptySeatDialog.TAG)
            data.uiState == BelraTraMaiBitUIState.NORMAL ->
                config.belraTraViewModel.sendApplyOnMic(mapOf("roomId" to roomId.orEmpty(), "position" to position))
        }
    }

    /** The host declines a guest's application on this seat. */
    fun cancelApply(bit: BelraTraView.Bit) = handleApply(bit, false)

    /** The host takes a guest's application on this seat. */
    fun confirmApply(bit: BelraTraView.Bit) = handleApply(bit, true)

    private fun handleApply(bit: BelraTraView.Bit, accept: Boolean) {
        // The applicant is the seat's IM user; without one, no decision is sent. handleType is "1"
        // to accept and "2" to reject.
        val applicant = bit.data?.imData?.userId ?: return
        config.belraTraViewModel.submitApplyDecision(
            mapOf("roomId" to roomId.orEmpty(), "targetUserId" to applicant, "handleType" to if (accept) "1" else "2")
        )
    }

    fun selectMaiBit(bit: BelraTraView.Bit) {
        // The selection is passed by the seat's maiBitNum, with the flag set to true.
        belraTraView?.selectMaiBit(bit.maiBitNum, true)
    }

    fun unselectMaiBit() {
        belraTraView?.clearSelectedMaiBit(true)
    }
}
