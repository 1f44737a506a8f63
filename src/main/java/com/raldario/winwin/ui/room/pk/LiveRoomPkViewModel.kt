/*
 * Turns the room's PK IM messages into a PK view. onAttached routes three message classes to
 * handler objects built around this view model. setPkIMMessage merges each message with
 * lastMessage and passes the result to applyPkData, which builds a RoomPkData with red and blue
 * relative to selfUserId and keeps it in currentData. The first data with a state creates the one
 * handler (team or 1v1), and later data only updates it, until destroyHandler clears it. Requests
 * go through sendRequestInViewModel, with results handled in onEach. Dialogs are tagged in
 * dialogManager so that later messages can close them.
 */
package com.raldario.winwin.ui.room.pk

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.viewModelScope
import app.pk.PkAnimationController
import app.pk.PkDialogManager
import app.pk.invite.PkTeamExitDialog
import app.pk.invite.PkTeamInviteDialog
import com.blankj.utilcode.util.BarUtils
import com.raldario.base.ext.ToastExt
import com.raldario.base.ext.dpToPxInt
import com.raldario.base.ext.filterInstance
import com.raldario.base.ext.launchInViewModelScope
import com.raldario.base.utils.ResourcesHelper
import com.raldario.winwin.R
import com.raldario.winwin.data.PkRepository
import com.raldario.winwin.data.ProfileRepository
import com.raldario.winwin.data.RepositoryProvider
import com.raldario.winwin.model.room.pk.PkAcceptInviteRequest
import com.raldario.winwin.model.room.pk.PkAnchorDataBo
import com.raldario.winwin.model.room.pk.PkExitPkRequest
import com.raldario.winwin.model.room.pk.PkIMMessage
import com.raldario.winwin.model.room.pk.PkImMessageTypeEnum
import com.raldario.winwin.model.room.pk.PkInvitationUserBean
import com.raldario.winwin.model.room.pk.PkMuteTvAnchorRequest
import com.raldario.winwin.model.room.pk.PkStartPkRequest
import com.raldario.winwin.model.room.pk.PkTeamInviteTypeEnum
import com.raldario.winwin.model.room.pk.PkTypeEnum
import com.raldario.winwin.model.room.pk.RoomPkData
import com.raldario.winwin.model.room.pk.RoomPkViewShowFlowData
import com.raldario.winwin.model.room.pk.team.PkInviteImMessage
import com.raldario.winwin.model.room.pk.team.PkTeamInviteLocal
import com.raldario.winwin.model.room.pk.team.PkTeamInviteRefuse
import com.raldario.winwin.model.room.pk.team.PkTeamInviteReq
import com.raldario.winwin.net.sendRequestInViewModel
import com.raldario.winwin.service.ProfileServiceProvider
import com.raldario.winwin.ui.room.base.BaseLiveRoomViewModel
import com.raldario.winwin.ui.room.base.model.LiveRoomEventType
import com.raldario.winwin.ui.room.base.model.RoomMessage
import com.raldario.winwin.ui.room.pk.dialog.LiveRoomPkInvitationDialog
import com.raldario.winwin.ui.room.pk.dialog.PkAgainReqDialog
import com.raldario.winwin.ui.room.pk.dialog.PkInvitationConfirmDialog
import com.raldario.winwin.ui.room.pk.dialog.PkInvitationIngDialog
import com.raldario.winwin.ui.room.pk.dialog.PkReqExitDialog
import com.raldario.winwin.ui.room.pk.dialog.RoomRandomPkInvitationIngDialog
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import room.pk.PkTeamViewManager
import room.pk.RoomPkHandler
import room.pk.RoomPkPresenter
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 直播间 PK：收房间的 PK IM 消息（1v1 与组队、组队邀请），据此显示/更新/关闭 PK 画面（1v1 用
 * [RoomPkPresenter]，组队用 [PkTeamViewManager]），并发起邀请、接受、再战、静音、关注与退出请求。
 * 本房主播（[selfUserId]）一方为红方。
 */
class LiveRoomPkViewModel(
    val pkRepository: PkRepository = RepositoryProvider.instance.getPkRepository(),
    private val profileRepo: ProfileRepository = RepositoryProvider.instance.getProfileRepository(),
) : BaseLiveRoomViewModel() {

    /** The room's anchor: the red side of every PK shown in this room. */
    val selfUserId: String
        get() = liveRoomViewModel?.ownerUserId ?: ProfileServiceProvider.getUserId().orEmpty()

    /** The anchor's own room: only here are PK requests sent and operation controls active. */
    val isLiveMode: Boolean
        get() = liveRoomViewModel?.isStreamer() == true

    /**
     * Set only when a newly created handler reports that its view was shown, and cleared in
     * destroyHandler; showPkInvitation uses it to choose between the exit dialog and the
     * invitation panel.
     */
    val inPk = AtomicBoolean(false)

    val imMessageFlow = MutableSharedFlow<Pair<PkIMMessage, LiveRoomEventType>>(extraBufferCapacity = 20)

    /**
     * The flows are emitted to with tryEmit and no replay: with no collector a value is lost, and
     * once five values wait for a slow collector, tryEmit returns false and drops the new one.
     */
    val showViewFlow = MutableSharedFlow<RoomPkViewShowFlowData>(extraBufferCapacity = 5)

    /**
     * Carries strings already resolved from resource ids by sendToPublicScreen.
     */
    val publicScreenFlow = MutableSharedFlow<String>(extraBufferCapacity = 10)

    val animFlow = MutableSharedFlow<Any>(extraBufferCapacity = 5)

    val anchorUserIdFlow = MutableSharedFlow<String>(extraBufferCapacity = 5)

    /** (userId, followed) as follow states change. */
    val muteStatusFlow = MutableSharedFlow<Pair<String?, Boolean?>>(extraBufferCapacity = 10)

    /**
     * Cleared when a PK view is created in applyPkData, so a random match ends as the PK starts.
     */
    val randomPkState = MutableStateFlow(false)

    /**
     * PkTeamInviteLocal(null, null) is the empty state that resetTeamInviteLocal restores. It
     * fills on ACCEPT, on an INVITE meant for another user, and after this user's own accept
     * succeeds.
     */
    val teamInviteLocalState = MutableStateFlow(PkTeamInviteLocal(null, null))

    val teamInviteLocal: PkTeamInviteLocal get() = teamInviteLocalState.value

    /**
     * With replay = 1 a collector that subscribes late still gets the last team invite message.
     */
    val teamInviteFlow = MutableSharedFlow<PkInviteImMessage?>(replay = 1)

    /** The anchor last invited to a 1v1 PK, shown while the invitation waits. */
    var pendingInvitationUser: PkInvitationUserBean? = null

    /** Width of the red side of the score bar, as it animates. */
    val animationCodeFlow = MutableStateFlow(0)

    /**
     * Binds the opponent's video surface in a 1v1 PK and is released when the view hides and when
     * the view model is cleared.
     */
    val animationController = PkAnimationController()

    val dialogManager = PkDialogManager()

    val roomTopData: Int get() = BarUtils.getStatusBarHeight() + 122.dpToPxInt()

    /**
     * The PK handler is null while no PK view exists, and applyPkData creates one only in that
     * state.
     */
    private var handler: RoomPkHandler? = null
    /**
     * The baseline that the next incoming message is merged into; refreshData clears it.
     */
    private var lastMessage: PkIMMessage? = null
    /**
     * The attach methods and exit flows use the last built data, so they do nothing before the
     * first PK message.
     */
    private var currentData: RoomPkData? = null
    /**
     * Must be set through bindVideoViews before the first 1v1 data arrives, otherwise no surface
     * is bound.
     */
    private var otherVideoView: View? = null

    /**
     * If the room view model or its repository is null, the chain is null and nothing subscribes.
     * Otherwise collect() keeps running in the view-model scope, and each matching message gets a
     * freshly built handler object.
     */
    override fun onAttached() {
        logImSubscriber()
        launchInViewModelScope {
            liveRoomViewModel?.timRepository?.events
                ?.filterInstance(RoomMessage.RoomPkMsg::class) { OnParentAttachedPkMsgHandler(this@LiveRoomPkViewModel)(it) }
                ?.filterInstance(RoomMessage.RoomPkTeamMsg::class) { OnParentAttachedPkTeamMsgHandler(this@LiveRoomPkViewModel)(it) }
                ?.filterInstance(RoomMessage.RoomPkTeamInviteMsg::class) { OnParentAttachedPkTeamInviteHandler(this@LiveRoomPkViewModel)(it) }
                ?.collect()
        }
    }

    fun attachFragmentManager(fragmentManager: androidx.fragment.app.FragmentManager) {
        dialogManager.bindFragmentManager(fragmentManager)
    }

    fun getMuteStatusFlow(): SharedFlow<Pair<String?, Boolean?>> = muteStatusFlow

    // ---- IM messages ----

    /**
     * Invitations act at once; a start is announced, then shown half a second later; later messages
     * are merged into the previous one (older progress dropped) and shown.
     */
    suspend fun setPkIMMessage(message: PkIMMessage, type: LiveRoomEventType, animate: Boolean) {
        // onDelayed replays the start animation on the existing handler with the previous
        // currentData, not with the new message, and keeps the message as lastMessage. onImmediate
        // sends invitation types to handleInvitationMessage.
        message.handleData(this, lastMessage, onDelayed = { _, msg ->
            if (animate) currentData?.let { handler?.showStartAnimation(it, null) }
            lastMessage = msg
        }, onImmediate = { typeEnum, msg ->
            handleInvitationMessage(typeEnum, msg)
        }) { merged ->
            applyPkData(merged, type)
        }
    }

    /**
     * lastMessage is set before anything else, so the next message merges into this one even when
     * its data only hides the view.
     */
    private fun applyPkData(message: PkIMMessage, type: LiveRoomEventType) {
        lastMessage = message
        val data = RoomPkData(
            message, type, message.pkTypeEnum, message.typeEnum, message.pkState,
            message.getRed(selfUserId), message.getBlue(selfUserId)
        )
        message.initTeam(data, this)
        currentData = data
        // A null state hides the view but keeps the handler, so a later state reuses it instead of
        // creating a new one.
        if (data.pkState == null) {
            hidePkView(data)
            return
        }
        val current = handler
        // The handler type is fixed by the first data with a state: team data gets
        // PkTeamViewManager, anything else RoomPkPresenter.
        if (current == null) {
            // A PK starts: the invitation and matching dialogs close.
            dialogManager.dismissAll()
            randomPkState.value = false
            val created = if (PkTypeEnum.isTeamType(data.pkTeamType)) PkTeamViewManager(this) else RoomPkPresenter(this)
            handler = created
            created.onCreate()
            // inPk stays false if the handler reports that its view was not shown.
            if (created.showPkView(data)) inPk.set(true)
            // 1v1: the other anchor's video goes next to the host's.
            val blue = data.blue
            val other = otherVideoView
            // Binding needs both a blue side and a bound video view; team PKs never bind here.
            if (!PkTypeEnum.isTeamType(data.pkTeamType) && blue != null && other != null) {
                animationController.bindSurface(blue.userId, blue.userNo, other)
            }
        }
        // A newly created handler also gets the data right after showPkView, so creation and
        // update run in the same pass.
        handler?.updateData(data)
    }

    /**
     * These checks compare against the logged-in user's id, not selfUserId, so only the invitee or
     * inviter themselves sees the dialog or toast.
     */
    private fun handleInvitationMessage(typeEnum: PkImMessageTypeEnum, message: PkIMMessage) {
        when (typeEnum) {
            // Invited: the invitee answers within the countdown.
            PkImMessageTypeEnum.PK_1 -> if (message.beInviteUserId == ProfileServiceProvider.getUserId()) {
                dialogManager.showDialog(
                    PkInvitationConfirmDialog.create(message.inviteUserBean, object : PkInvitationConfirmDialog.Callback2 {
                        override fun onConfirm() = acceptPk(message.inviteUserId)

                        // Whatever isRejected holds, the result refuses the invitation by the
                        // inviter's id.
                        override fun onResult(isRejected: Boolean) = refusePk(message.inviteUserId)
                    }), PkDialogManager.TAG_INVITATION_CONFIRM
                )
            }
            // PK_2 and PK_3 close the inviter's in-progress dialog; PK_3 also toasts the inviter.
            PkImMessageTypeEnum.PK_2 -> dialogManager.dismissByTag(PkDialogManager.TAG_INVITATION_ING)
            PkImMessageTypeEnum.PK_3 -> {
                dialogManager.dismissByTag(PkDialogManager.TAG_INVITATION_ING)
                if (message.inviteUserId == ProfileServiceProvider.getUserId()) {
                    ToastExt.showToast(ResourcesHelper.getString(R.string.str_room_pk_initiate_reject))
                }
            }
            // PK_11 closes the invitee's confirm dialog.
            PkImMessageTypeEnum.PK_11 -> dialogManager.dismissByTag(PkDialogManager.TAG_INVITATION_CONFIRM)
            else -> {}
        }
    }

    /** Team invitations: the invitee answers, everyone else follows the team's state. */
    suspend fun handleTeamInviteMessage(message: PkInviteImMessage) {
        // Data is prepared before the emit, so replaying collectors see the initialised message.
        message.initData()
        teamInviteFlow.emit(message)
        when (message.getTypeEnum()) {
            // Only the invitee gets the dialog; every other receiver copies the invitation into
            // the local team state.
            PkTeamInviteTypeEnum.INVITE -> if (message.beInvitedUserId == ProfileServiceProvider.getUserId()) {
                dialogManager.showDialog(
                    PkTeamInviteDialog.newInstance(message, object : PkTeamInviteDialog.InviteCallback {
                        override fun onAccept() = answerTeamInvite(message, true)

                        // Only a negative response refuses; acceptance arrives through onAccept.
                        override fun onResponse(resp: Boolean) {
                            if (!resp) answerTeamInvite(message, false)
                        }
                    }), PkDialogManager.TAG_INVITATION_TEAM_CONFIRM
                )
            } else {
                teamInviteLocalState.emit(message.toPkTeamInviteLocal())
            }
            PkTeamInviteTypeEnum.ACCEPT -> teamInviteLocalState.emit(message.toPkTeamInviteLocal())
            // Refusal and cancel close the invitee's dialog but leave the local team state as it
            // is.
            PkTeamInviteTypeEnum.REFUSE, PkTeamInviteTypeEnum.CANCEL ->
                dialogManager.dismissByTag(PkDialogManager.TAG_INVITATION_TEAM_CONFIRM)
            PkTeamInviteTypeEnum.EXIT -> resetTeamInviteLocal()
            null -> {}
        }
    }

    /**
     * Accept and refuse send the same body, the team record id and the current user's id. Only an
     * accept updates the local state, and only after the response.
     */
    private fun answerTeamInvite(message: PkInviteImMessage, accept: Boolean) {
        val req = PkTeamInviteRefuse(message.pkTeamRecordId, ProfileServiceProvider.getUserId())
        val flow = if (accept) pkRepository.acceptTeamInvite(req) else pkRepository.refuseTeamInvite(req)
        sendRequestInViewModel(flow, true) {
            onEach { if (accept) teamInviteLocalState.emit(message.toPkTeamInviteLocal()) }
        }
    }

    fun resetTeamInviteLocal() {
        teamInviteLocalState.value = PkTeamInviteLocal(null, null)
    }

    // ---- the PK view ----

    fun sendShowPkView(flow: RoomPkViewShowFlowData) {
        showViewFlow.tryEmit(flow)
    }

    fun postPkViewShowFlow(flow: RoomPkViewShowFlowData) = sendShowPkView(flow)

    fun sendHidePkView(flow: RoomPkViewShowFlowData) {
        // copy keeps every other field, so a hide carries the same data as the matching show.
        showViewFlow.tryEmit(flow.copy(isShow = false))
    }

    /** A 1v1 PK starts as soon as the data says it is on. */
    fun tryStartBySeatAction(data: RoomPkData, onStart: () -> Unit): Boolean {
        // Returns false without calling onStart when the data has no state.
        if (data.pkState == null) return false
        onStart()
        return true
    }

    /** After the view hides, the next PK starts from its own messages only. */
    fun refreshData() {
        // currentData goes too, so the attach methods do nothing until new data arrives.
        lastMessage = null
        currentData = null
    }

    /** The operation layer (score bar, countdown, controls) over the room. */
    fun attachOperationView(animLayout: View, operationView: FrameLayout) {
        // The widget is added, the start animation runs on it, and then it is filled, so the new
        // widget shows the current state.
        val data = currentData ?: return
        handler?.addOperationWidget(operationView)
        handler?.showStartAnimation(data, animLayout as? ViewGroup)
        handler?.updateData(data)
    }

    /** The show layer (the anchors' videos) under the operation layer. */
    fun showPkView(showView: FrameLayout) {
        // Without current data nothing is added, and without a handler the calls are skipped.
        val data = currentData ?: return
        handler?.addShowWidget(showView)
        handler?.updateData(data)
    }

    fun bindVideoViews(hostView: View, otherView: View) {
        // Only the opponent's view is kept; it is read when a 1v1 handler is created.
        otherVideoView = otherView
    }

    /**
     * Dropping the handler makes the next data with a state build a new one; currentData is kept.
     */
    fun destroyHandler() {
        handler?.onDestroy()
        handler = null
        inPk.set(false)
    }

    /**
     * With no handler nothing is hidden or released; the handler itself stays for reuse.
     */
    private fun hidePkView(data: RoomPkData?) {
        val current = handler ?: return
        current.onFlowEvent(data, RoomPkViewShowFlowData(false))
        animationController.release()
    }

    // ---- requests ----

    /** Leaves the PK: the anchor tells the server; every viewer hides the PK view. */
    fun exitPkDefault() {
        // Only the anchor's room sends the exit, and only with a known record id. Every caller
        // hides the view locally, and the state is cleared after the hide, because the hide reads
        // currentData.
        val recordId = lastMessage?.pkRecordId
        if (isLiveMode && recordId != null) {
            sendRequestInViewModel(pkRepository.exitPk(PkExitPkRequest(recordId)), true)
        }
        hidePkView(currentData)
        refreshData()
    }

    fun sendToPublicScreen(resId: Int) {
        publicScreenFlow.tryEmit(ResourcesHelper.getString(resId))
    }

    fun startPk(userBean: PkInvitationUserBean, oneMore: Boolean = false) {
        // A bean without a user id sends nothing.
        val userId = userBean.userId ?: return
        sendRequestInViewModel(pkRepository.startPk(PkStartPkRequest(userId, oneMore)), true) {
            onEach {
                // Each response runs StartPkAction, which is given the way to show the in-progress
                // dialog whose cancel calls cancelPk with the same id.
                StartPkAction(this@LiveRoomPkViewModel, userBean) {
                    dialogManager.showDialog(
                        PkInvitationIngDialog.create(userBean).apply { onCancel = { cancelPk(userId) } },
                        PkDialogManager.TAG_INVITATION_ING
                    )
                }(it)
            }
        }
    }

    fun cancelPk(userId: String) {
        // A non-numeric id returns before any request; on success the in-progress dialog closes
        // and the pending user is cleared.
        sendRequestInViewModel(pkRepository.cancelPkInvite(userId.toIntOrNull() ?: return), true) {
            onEach {
                dialogManager.dismissByTag(PkDialogManager.TAG_INVITATION_ING)
                pendingInvitationUser = null
            }
        }
    }

    fun acceptPk(inviterUserId: String?, oneMore: Boolean = false) {
        // Accept sends the inviter's id as a string, while refuse below needs it as an Int; a null
        // or non-numeric id sends nothing.
        sendRequestInViewModel(pkRepository.acceptPkInvite(PkAcceptInviteRequest(inviterUserId ?: return, oneMore)), true)
    }

    fun refusePk(inviterUserId: String?) {
        sendRequestInViewModel(pkRepository.refusePkInvite(inviterUserId?.toIntOrNull() ?: return), true)
    }

    /** The anchor asks the last opponent for another round. */
    fun showAgainPkRequest() {
        // The opponent is the blue side of the current data; without one no dialog shows.
        val blue = currentData?.blue ?: return
        dialogManager.showDialog(PkAgainReqDialog.newInstance(object : PkAgainReqDialog.ReqCallback {
            override fun onConfirm(pkAgainReqDialog: PkAgainReqDialog) {
                // A replay is a startPk with oneMore set, built from the opponent's id, name and
                // avatar.
                startPk(PkInvitationUserBean(blue.userId, blue.nickName, 0, blue.avatar, 0), oneMore = true)
                pkAgainReqDialog.dismissAllowingStateLoss()
            }
        }), PkAgainReqDialog.TAG)
    }

    /** The PK button: inside a PK it asks to leave it, otherwise it opens the invitation panel. */
    fun showPkInvitation() {
        // The exit dialog needs both the flag and the data; missing either, the invitation panel
        // opens instead.
        val data = currentData
        if (inPk.get() && data != null) {
            // The exit tip runs in its own coroutine, so the dialog is dismissed without waiting
            // for it.
            val exit: DialogFragment.() -> Unit = {
                viewModelScope.launch { ExitPkDialogSendTip(this@LiveRoomPkViewModel)("") }
                dismissAllowingStateLoss()
            }
            dialogManager.showDialog(PkReqExitDialog.newInstance(data.red, data.blue, exit), PkDialogManager.TAG_EXIT)
            return
        }
        val dialog = LiveRoomPkInvitationDialog.newInstance(null)
        dialog.listener = object : LiveRoomPkInvitationDialog.Listener {
            override fun onUserSelected(userBean: PkInvitationUserBean) = startPk(userBean)

            /** The team tab's exit: the team being formed is closed, the dialog with it. */
            override fun onTeamSelected(local: PkTeamInviteLocal) {
                // A team without a record id sends nothing and leaves the dialog open.
                val recordId = local.pkTeamRecordId ?: return
                sendRequestInViewModel(pkRepository.exitTeamPk(recordId), true) {
                    onEach { PkInvitationExitTeam(dialog, this@LiveRoomPkViewModel)(it) }
                }
            }

            override fun onTeamInviteRequested(req: PkTeamInviteReq, userBean: PkInvitationUserBean, success: () -> Unit) {
                sendRequestInViewModel(pkRepository.inviteToPkTeam(req), true) {
                    onEach { PkTeamInvitation(success, this@LiveRoomPkViewModel)(it) }
                }
            }
        }
        dialogManager.showDialog(dialog, PkDialogManager.TAG_INVITATION)
    }

    /** Leaves the team being formed. */
    fun exitTeam(teamVo: com.raldario.winwin.model.room.pk.team.PkTeamVo) {
        dialogManager.showDialog(PkTeamExitDialog.newInstance(teamVo) { dialog ->
            val recordId = teamVo.pkTeamRecordId ?: return@newInstance
            sendRequestInViewModel(pkRepository.exitTeamPk(recordId), true) {
                onEach {
                    dialog.dismissAllowingStateLoss()
                    resetTeamInviteLocal()
                }
            }
        }, PkDialogManager.TAG_TEAM_EXIT)
    }

    fun showRandomPkInvitation(onShown: () -> Unit) {
        // onShown runs right after the show call, not after the dialog is on screen.
        dialogManager.showDialog(RoomRandomPkInvitationIngDialog.newInstance())
        onShown()
    }

    fun startRandomPk(onStarted: () -> Unit) {
        sendRequestInViewModel(pkRepository.startRandomPk(), true) {
            // Each response goes to StartRandomPkHandler with the caller's callback; exitRandomPk
            // below works the same way.
            onEach { StartRandomPkHandler(this@LiveRoomPkViewModel, onStarted)(it) }
        }
    }

    fun exitRandomPk(onExited: () -> Unit) {
        sendRequestInViewModel(pkRepository.exitRandomPk(), true) {
            onEach { ExitRandomPkHandler(this@LiveRoomPkViewModel, onExited)(it) }
        }
    }

    fun muteTvAnchor(request: PkMuteTvAnchorRequest, onMute: () -> Unit) {
        sendRequestInViewModel(pkRepository.muteTvAnchor(request), true) {
            // The three-argument call resolves to a different function, not to this two-argument
            // member.
            onEach { muteTvAnchor(request, this@LiveRoomPkViewModel, onMute) }
        }
    }

    fun loadFollowStatus(userId: String, onFollow: (Boolean) -> Unit) {
        // The attention list is queried for this one id, and checkAttentionFlag calls onFollow
        // with its result.
        sendRequestInViewModel(profileRepo.getAnchorAttentionList(mutableListOf(userId))) {
            onEach { checkAttentionFlag(it, userId, onFollow) }
        }
    }

    fun followUser(userId: String, onFollow: () -> Unit) {
        sendRequestInViewModel(profileRepo.followUser(userId, liveRoomViewModel?.roomId), true) {
            onEach {
                // The callback runs before (userId, true) is emitted to muteStatusFlow.
                runFollowCallback(onFollow)
                muteStatusFlow.emit(userId to true)
            }
        }
    }

    fun onAnchorClicked(anchor: PkAnchorDataBo) {
        // A null user id emits nothing; a full buffer drops the id.
        anchor.userId?.let { anchorUserIdFlow.tryEmit(it) }
    }

    fun sendAnimationCode(code: Int) {
        // A StateFlow does not re-notify for an equal value, so setting the same code twice
        // informs collectors once.
        animationCodeFlow.value = code
    }

    override fun onCleared() {
        super.onCleared()
        // Only the animation controller is released here; the handler is released only by
        // destroyHandler.
        animationController.release()
    }
}
