/*
 * Holds the seat state and battle data for a video-mic live room and sends the room's seat and
 * moderation requests. Seat lists arrive either from direct loads or from seat-change messages.
 * Both go through handleIMMessages, which converts them into belraTraState. Other room messages
 * from the parent room view model's message stream go to separate shared flows or to eventFlow for
 * the UI. A one-shot needPermissionCheck flag asks a streamer for microphone and camera permission
 * on the first seat update, and then requests RTC resources.
 */
package com.raldario.winwin.ui.room.belratra

import android.Manifest
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import app.ui.dialogs.requestPermissions
import com.raldario.base.ext.filterInstance
import com.raldario.base.ext.filterInstanceSkipOldTime
import com.raldario.base.ext.launchInViewModelScope
import com.raldario.base.ext.launchSafe
import com.raldario.winwin.data.HiChatBattleRepository
import com.raldario.winwin.data.LiveRoomRepository
import com.raldario.winwin.data.ProfileRepository
import com.raldario.winwin.data.RepositoryProvider
import com.raldario.winwin.net.sendRequestInViewModel
import com.raldario.winwin.ui.room.base.BaseLiveRoomViewModel
import com.raldario.winwin.ui.room.base.model.RoomMessage
import com.raldario.winwin.ui.room.ext.onFilterVideoRoom
import com.raldario.winwin.ui.room.belratra.bean.HiChatBattleConfigBean
import com.raldario.winwin.ui.room.belratra.bean.HiChatBattleRewardBean
import com.raldario.winwin.ui.room.belratra.bean.HiChatBattleStateBean
import com.raldario.winwin.ui.room.belratra.bean.HiChatInviteUserData
import com.raldario.winwin.ui.room.belratra.bean.BelraTraIMMessages
import com.raldario.winwin.ui.room.belratra.bean.BelraTraViewBean
import com.raldario.winwin.ui.room.belratra.bean.VideoMicApplyRejectedMsgBO
import com.raldario.winwin.ui.room.belratra.bean.VideoMicKickMsgBO
import com.raldario.winwin.ui.room.belratra.bean.VideoMicLockDTO
import com.raldario.winwin.ui.room.belratra.helper.BelraTraSeatConverter
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class LiveRoomBelraTraViewModel(
    private val repo: HiChatBattleRepository =
        RepositoryProvider.instance.getHiChatBattleRepository(),
    private val liveRoomRepo: LiveRoomRepository =
        RepositoryProvider.instance.getLiveRoomRepository(),
    private val profileRepo: ProfileRepository =
        RepositoryProvider.instance.getProfileRepository()
) : BaseLiveRoomViewModel() {

    // 房间状态
    val belraTraState = MutableStateFlow<BelraTraViewBean?>(null)

    // 当前座位id
    var micSeatIndex: Int? = null

    // 邀请信息 Flow
    val inviteUserFlow = MutableSharedFlow<HiChatInviteUserData>()
    // 上麦申请拒绝 Flow
    val applyRejectedFlow = MutableSharedFlow<VideoMicApplyRejectedMsgBO>()
    // 踢下麦 Flow
    val kickFlow = MutableSharedFlow<VideoMicKickMsgBO>()
    // 房间内其他事件 Flow
    val eventFlow = MutableSharedFlow<Any?>(extraBufferCapacity = 20, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /**
     * Built on first access, normally the first handleIMMessages call, with this view model passed
     * in so the converter can reach room state.
     */
    val helper by lazy { BelraTraSeatConverter(this) }

    val integerFlow by lazy { MutableSharedFlow<Int>() }

    // 房间麦位数量
    fun getMaiBitCount(): Int = belraTraState.value?.getSomeOneMaiBit()?.size ?: 0

    // 对战配置
    val battleConfigState = createUiMutableStateFlow<HiChatBattleConfigBean>()
    // 对战奖励
    val battleRewardState = createUiMutableStateFlow<HiChatBattleRewardBean>()

    /**
     * A one-shot guard for the permission and RTC request. It only becomes false once a seat
     * update has been handled for a streamer, and onCleared and onDestroy set it back to true.
     */
    var needPermissionCheck = true

    /**
     * Starts two independent collectors, so a failure or wait in the room-change collector does
     * not hold up message handling.
     */
    override fun onAttached() {
        launchInViewModelScope {
            // If onFilterVideoRoom returns null, no room-change collector runs.
            onFilterVideoRoom()?.collect(RoomChangeCollector(this@LiveRoomBelraTraViewModel))
        }

        launchInViewModelScope {
            // The parent view model and its message repository are read only once, at attach time.
            // If either is null, no room messages are handled for this view model.
            liveRoomViewModel?.timRepository?.events?.let {
                // The buffer lets up to 20 upstream messages queue while a handler below, such as
                // a seat reload, is still running. The terminal collect() is what drives all of
                // the handlers in this chain.
                it.buffer(20)
                    .onStart { }
                    .filterInstanceSkipOldTime(RoomMessage.RoomVideoMicPositionChange::class, { msg -> msg.time }) { msg ->
                        loadRoomSeats(msg.seats.roomId)
                    }
                    .filterInstance(RoomMessage.RoomVideoMicInvite::class) { msg ->
                        launch { inviteUserFlow.emit(msg.data) }
                    }
                    .filterInstance(RoomMessage.RoomVideoMicApplyRejected::class) { msg ->
                        launch { applyRejectedFlow.emit(msg.data) }
                    }
                    .filterInstance(RoomMessage.RoomVideoMicKick::class) { msg ->
                        launch { kickFlow.emit(msg.data) }
                    }
                    .filterInstanceSkipOldTime(RoomMessage.RoomRubyRevenueChange::class, { msg -> msg.time }) { msg ->
                        emitEvent(msg)
                    }
                    .filterInstance(RoomMessage.RoomSetAdminMsg::class) { msg ->
                        emitEvent(msg)
                    }
                    .filterInstanceSkipOldTime(RoomMessage.RoomHiChatBattleInfoMsg::class, { it.time }) { msg ->
                        RoomHiChatBattleHandler(this@LiveRoomBelraTraViewModel)(msg)
                        // The battle handler runs before the event is emitted, so eventFlow
                        // listeners see the message after the handler has applied it.
                        emitEvent(msg)
                    }
                    .collect()
            }
        }
    }


    /**
     * The request result is not handled, so the UI only learns the outcome through later
     * seat-change messages.
     */
    fun sendApplyOnMic(requestBody: Map<String, String?>) {
        sendRequestInViewModel(repo.applyForMic(requestBody), true) {
            onEach { }
        }
    }

    fun cancelApplyOnMic(requestBody: Map<String, String?>) {
        sendRequestInViewModel(repo.cancelMicApply(requestBody), true) {
            onEach { }
        }
    }

    /**
     * The callback gets the follow state to show, not a success flag. Here it passes true, and
     * unfollowUser passes false.
     */
    fun followUser(userId: String, roomId: String, result: (Boolean) -> Unit) {
        sendRequestInViewModel(profileRepo.followUser(userId, roomId), true) {
            onEach { result(true) }
        }
    }

    fun refreshBattleConfig(){
        loadUiData(battleConfigState, repo.getBattleConfig())
    }

    fun refreshBattleReward(){
        loadUiData(battleRewardState, repo.getBattleReward())
    }

    /** Set by the room's panel-event collector: shows the battle state dialogs for a state bean. */
    var battleStateCallback: ((HiChatBattleStateBean) -> Unit)? = null

    /**
     * By default the result goes to battleStateCallback. If nothing has set that callback, the
     * fetched state is dropped, and a null response never reaches success.
     */
    fun getBattleState(success: (HiChatBattleStateBean) -> Unit = { battleStateCallback?.invoke(it) }) {
        sendRequestInViewModel(repo.getBattleState(), true) {
            onEach { it?.let(success) }
        }
    }

    fun queryAttention(userId: String, result: (Boolean) -> Unit) {
        sendRequestInViewModel(profileRepo.getAnchorAttentionList(mutableListOf(userId))) {
            // The result is true only when the returned list has an entry for this exact userId
            // with attentionFlag set. A null list, or a match whose flag is false, gives false.
            onEach { result(it?.any { a -> a.userId == userId && a.attentionFlag } == true) }
        }
    }

    /**
     * Seat-change messages and direct loads both feed handleIMMessages, so belraTraState has a
     * single update path.
     */
    fun loadRoomSeats(roomId: String?) {
        sendRequestInViewModel(repo.getMicPositions(roomId)) {
            // The raw seat response is passed straight to handleIMMessages. There a null response
            // is ignored and belraTraState keeps its last value.
            onEach { handleIMMessages(it) }
        }
    }

    fun submitApplyDecision(requestBody: Map<String, String?>) {
        sendRequestInViewModel(repo.handleMicApply(requestBody), true) {
            onEach { }
        }
    }

    /**
     * When showSpeaking is left at true, it is passed unchanged to the converter for every update.
     */
    fun handleIMMessages(bean: BelraTraIMMessages?, showSpeaking: Boolean = true) {
        bean?.let {
            helper.convertSeats(bean,showSpeaking) {
                // The state is replaced whole with each converted bean. Every seat update
                // therefore fully overwrites the previous seat list.
                belraTraState.value = it
                if (!needPermissionCheck) return@convertSeats
                // For a viewer the flag stays true, so a later update after the user becomes
                // streamer can still trigger the request. For example, a first update as viewer
                // returns here, and a second update as streamer clears the flag and asks for
                // permissions once.
                if (liveRoomViewModel?.isStreamer() != true) return@convertSeats
                // The flag is cleared before asking for permissions, so seat updates arriving
                // while the dialog is open do not open it again.
                needPermissionCheck = false
                // 检查权限
                requestPermissions(arrayListOf(
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.CAMERA)) {
                    // The RTC request runs in a coroutine from the permission callback. It is tied
                    // to viewModelScope, so it cannot outlive this view model.
                    viewModelScope.launchSafe {
                        // 申请RTC资源
                        liveRoomViewModel?.applyRTCResource(true)
                    }
                }
            }

        }
    }

    /**
     * The optional callbacks in this and the following seat actions run from onEach, after the
     * request's result arrives.
     */
    fun sendHandleInvite(requestBody: Map<String, String?>, function: (() -> Unit)? = null) {
        sendRequestInViewModel(repo.handleMicInvite(requestBody), true) {
            onEach { function?.invoke() }
        }
    }

    fun sendInvite(requestBody: Map<String, String?>, function: (() -> Unit)? = null) {
        sendRequestInViewModel(repo.inviteToMic(requestBody), true) {
            onEach { function?.invoke() }
        }
    }

    fun sendKick(requestBody: Map<String, String?>, function: (() -> Unit)? = null) {
        sendRequestInViewModel(repo.kickMicUser(requestBody), true) {
            onEach { function?.invoke() }
        }
    }

    fun sendLeave(requestBody: Map<String, String?>, function: (() -> Unit)? = null) {
        sendRequestInViewModel(repo.leaveMic(requestBody), true) {
            onEach { function?.invoke() }
        }
    }

    /**
     * Unlike the map-based actions, the lock request takes a typed request object and its callback
     * is required.
     */
    fun lockSeat(req: VideoMicLockDTO, success: () -> Unit) {
        sendRequestInViewModel(repo.lockVideoMic(req), true) {
            onEach { success() }
        }
    }

    fun emitEvent(data: Any? = null) {
        // The flow has 20 buffer slots and drops the oldest value on overflow, so tryEmit never
        // suspends or fails. With no subscribers the event is simply lost.
        eventFlow.tryEmit(data)
    }

    fun removeRoomMute(roomId: String?, userId: String?) {
        sendRequestInViewModel(liveRoomRepo.removeRoomMute(roomId, userId), true) {
            onEach { }
        }
    }

    /**
     * This one adds requestWithHandler to its request setup, and so does kickOutRoom.
     */
    fun addRoomMute(roomId: String?, userId: String?) {
        sendRequestInViewModel(liveRoomRepo.addRoomMute(roomId, userId), true) {
            onEach { }
            requestWithHandler { }
        }
    }

    fun unfollowUser(userId: String, result: (Boolean) -> Unit) {
        sendRequestInViewModel(profileRepo.unfollowUser(userId), true) {
            onEach { result(false) }
        }
    }

    fun sendVideoEnabled(requestBody: Map<String, String?>, function: (() -> Unit)? = null) {
        sendRequestInViewModel(repo.enableMicVideo(requestBody), true) {
            onEach { function?.invoke() }
        }
    }

    /**
     * Sent without a result block, so neither success nor the returned value reaches the caller.
     */
    fun updateSeatState(micNum: Int, micState: Int) {
        sendRequestInViewModel(repo.setTeamFightFlag(micNum, micState))
    }

    fun sendMuteMic(requestBody: Map<String, String?>, function: (() -> Unit)? = null) {
        sendRequestInViewModel(repo.muteMic(requestBody), true) {
            onEach { function?.invoke() }
        }
    }

    fun sendOwnerOccupy(requestBody: Map<String, String?>, function: (() -> Unit)? = null) {
        sendRequestInViewModel(repo.occupyMicAsOwner(requestBody), true) {
            onEach { function?.invoke() }
        }
    }

    fun kickOutRoom(userId: String?, roomId: String?) {
        sendRequestInViewModel(liveRoomRepo.kickOutUser(userId, roomId), true) {
            onEach { }
            requestWithHandler { }
        }
    }

    /**
     * The flag is reset on both view model clearing and lifecycle destroy, so whichever happens
     * first restores the initial state.
     */
    override fun onCleared() {
        super.onCleared()
        // 恢复初始状态
        needPermissionCheck = true
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // 恢复初始状态
        needPermissionCheck = true
    }

}
