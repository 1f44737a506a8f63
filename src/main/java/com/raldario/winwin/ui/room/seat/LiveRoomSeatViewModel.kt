/*
 * Holds the seat list, seat-contribution changes and seat invitations for a live room, and sends
 * the room's seat, mute, kick and follow requests. Once attached, it reloads seats over HTTP each
 * time the room type flow emits, and reads seat change, invitation, contribution and release
 * messages from the shared IM event stream. updateSeats is the single writer of seats; it also
 * sets the parent room model's isOnSeat and, for a streamer, starts a one-time microphone
 * permission request followed by a mic occupy call. The micPending flag gates that one-time
 * request and is reset to true in onCleared.
 */
package com.raldario.winwin.ui.room.seat

import android.Manifest
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.raldario.base.ext.AppLogUtils
import com.raldario.base.ext.ToastExt
import com.raldario.base.ext.filterInstance
import com.raldario.base.ext.filterInstanceSkipOldTime
import com.raldario.base.ext.launchInViewModelScope
import com.raldario.base.utils.ResourcesHelper
import com.raldario.winwin.R
import com.raldario.winwin.data.LiveRoomRepository
import com.raldario.winwin.data.ProfileRepository
import com.raldario.winwin.data.RepositoryProvider
import com.raldario.winwin.model.room.LiveRoomSeatBean
import com.raldario.winwin.model.room.LiveRoomSeatContributionChange
import com.raldario.winwin.model.room.LiveRoomSeatInvitation
import com.raldario.winwin.net.sendRequestInViewModel
import com.raldario.winwin.service.ProfileServiceProvider
import com.raldario.winwin.ui.room.base.BaseLiveRoomViewModel
import com.raldario.winwin.ui.room.base.model.RoomMessage
import com.raldario.winwin.ui.room.ext.onRoomTypeChange
import app.rtc.AgoraRtcManager
import app.ui.dialogs.showDialogDefaults
import app.ui.dialogs.requestPermissionsDefaults
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class LiveRoomSeatViewModel(
    private val liveRoomRepo: LiveRoomRepository = RepositoryProvider.instance.getLiveRoomRepository(),
    private val profileRepo: ProfileRepository = RepositoryProvider.instance.getProfileRepository(),
) : BaseLiveRoomViewModel() {

    /**
     * Null until the first fetch or push; observers should treat null as "not loaded" rather than
     * as an empty room.
     */
    val seats = MutableStateFlow<List<LiveRoomSeatBean>?>(null)

    val contributionChange = MutableStateFlow<LiveRoomSeatContributionChange?>(null)

    /**
     * 房间邀请请求推送
     */
    val invitations = MutableSharedFlow<LiveRoomSeatInvitation>()

    /**
     * Set to false before the permission request in updateSeats, so later seat updates do not ask
     * again until onCleared resets it.
     */
    private var micPending = true //麦克风默认权限申请

    override fun onAttached() {
        launchInViewModelScope {
            // onRoomTypeChange may return null, in which case nothing is collected; each emitted
            // pair reloads seats using the roomId of its second element.
            this@LiveRoomSeatViewModel.onRoomTypeChange()?.collect {
                loadRoomSeats(it.second.roomId)
            }
        }
        viewModelScope.launch {
            // buffer(20) lets up to 20 IM events queue while the handlers below suspend, for
            // example on invitations.emit. If liveRoomViewModel or its timRepository is null, the
            // chain is skipped.
            liveRoomViewModel?.timRepository?.events?.buffer(20)
                ?.onStart {
                    AppLogUtils.debug("IM订阅者 LiveRoomSeatViewModel", "TimRepository")
                }
                ?.filterInstanceSkipOldTime(RoomMessage.RoomSeatChange::class, { it.time }) {
                    // A seat change message without positions is ignored, so the current seats
                    // stay as they are.
                    it.payload.positions?.run {
                        updateSeats(this)
                    }
                }
                ?.filterInstance(RoomMessage.RoomSeatInvitation::class) {
                    invitations.emit(it.payload)
                }
                ?.filterInstanceSkipOldTime(RoomMessage.RoomSeatContributionChange::class, { it.time }) {
                    contributionChange.emit(it.payload)
                }
                ?.filterInstance(RoomMessage.RoomSeatRelease::class) {
                    // The toast shows only when the released user is the current user, the current
                    // user is not the streamer, and the operator is the room owner. If
                    // liveRoomViewModel is null, isStreamer == false evaluates to false, so no
                    // toast is shown.
                    if (it.payload.userInfo?.userId == ProfileServiceProvider.getUserId() && liveRoomViewModel?.isStreamer == false
                        && it.payload.operatorId == liveRoomViewModel?.ownerUserId) {
                        ToastExt.showToast(ResourcesHelper.getString2(R.string.str_room_seat_host_remove_user))
                    }
                }
                ?.collect()
        }
    }

    fun findSeatByUserId(userId: String?): LiveRoomSeatBean? {
        return seats.value?.find { it.userId == userId }
    }

    /**
     * Sends profileRepo.followUser and reports true for each emission. This method never passes
     * false to result.
     */
    fun requestSeatForUser(userId: String, roomId: String, result: (Boolean) -> Unit) {
        //关注用户
        sendRequestInViewModel(profileRepo.followUser(userId, roomId), true) {
            onEach {
                result(true)
            }
        }
    }

    fun checkAttention(
        userId: String,
        result: (Boolean) -> Unit
    ) {
        // Reports false when the response list is null, when it holds no entry for userId, or when
        // that entry's attentionFlag is null.
        sendRequestInViewModel(profileRepo.getAnchorAttentionList(mutableListOf(userId))) {
            onEach {
                val attentionFlag =
                    it?.find { listAnchorAttentionBean -> listAnchorAttentionBean.userId == userId }
                        ?.attentionFlag
                result(attentionFlag ?: false)
            }
        }
    }

    fun isMicPending() = micPending

    fun setMicPending(micPending: Boolean) {
        this.micPending = micPending
    }

    private fun updateSeats(seats: List<LiveRoomSeatBean>?) {
        this.seats.value = seats
        // A null list gives null == true, which is false. For example, seats [A, B] where the
        // current user is B gives true, and [] gives false.
        liveRoomViewModel?.isOnSeat = seats?.any { it.userId == ProfileServiceProvider.getUserId() } == true
        liveRoomViewModel?.run {
            // Runs only for the streamer and only while micPending is still true. micPending is
            // cleared first, so repeated seat pushes start this block once.
            if (isStreamer && micPending) {
                micPending = false
                requestPermissionsDefaults(arrayListOf(Manifest.permission.RECORD_AUDIO)) {
                    // Inside the permission callback, waits one second and then posts an
                    // occupy-mic request with only the current roomId.
                    this@LiveRoomSeatViewModel.launchInViewModelScope {
                        delay(1.seconds)
                        postRoomRequest(mapOf("roomId" to this@LiveRoomSeatViewModel.liveRoomViewModel?.roomId))
                    }
                }
            }
        }
    }

    fun loadRoomSeats(roomId: String?) {
        sendRequestInViewModel(liveRoomRepo.fetchRoomSeats(roomId)) {
            onEach {
                // A null fetch result is skipped instead of passed to updateSeats, so a failed or
                // empty reply does not clear existing seats or isOnSeat.
                if (it != null) {
                    updateSeats(it)
                }
            }
        }
    }

    /**
     * The caller supplies the full request body for occupyMic. option runs once per successful
     * emission.
     */
    fun postRoomRequest(requestBody: Map<String, String?>, option: (() -> Unit)? = null) {
        sendRequestInViewModel(liveRoomRepo.occupyMic(requestBody), true) {
            onEach {
                option?.invoke()
            }
        }
    }

    /**
     * Room id comes from the parent model at call time and may be null if the model is detached.
     */
    fun applyRoomSeat(roomPosition: Int) {
        //申请上麦
        sendRequestInViewModel(liveRoomRepo.applyMic(liveRoomViewModel?.roomId, roomPosition), true) {
            this.onEach {
            }
        }
    }

    fun downRoomSeat(roomPosition: Int) {
        //下麦
        sendRequestInViewModel(liveRoomRepo.releaseMic(liveRoomViewModel?.roomId, roomPosition), true) {
            this.onEach {
            }
        }
    }

    /**
     * Sends operation unchanged to handleMicInvite; its meaning is set by the repository. option
     * runs after each emission.
     */
    fun micHandleInvite(inviteId: String?, operation: Int, option: (() -> Unit)? = null) {
        sendRequestInViewModel(liveRoomRepo.handleMicInvite(liveRoomViewModel?.roomId, inviteId, operation), true) {
            onEach {
                option?.invoke()
            }
        }
    }

    fun inviteUserToMic(inviteUserId: String) {
        sendRequestInViewModel(liveRoomRepo.inviteToMic(liveRoomViewModel?.roomId, inviteUserId), true) {
            this.onEach {
            }
        }
    }

    fun muteMic(roomPosition: Int) {
        //闭麦
        sendRequestInViewModel(liveRoomRepo.muteMic(liveRoomViewModel?.roomId, roomPosition), true) {
            this.onEach {
            }
        }
    }

    fun unmuteMic(roomPosition: Int) {
        //开麦
        sendRequestInViewModel(liveRoomRepo.unmuteMic(liveRoomViewModel?.roomId, roomPosition), true) {
            this.onEach {
            }
        }
    }

    fun kickOutFromRoom(userId: String?, roomId: String?) {
        //踢用户出房间
        sendRequestInViewModel(liveRoomRepo.kickOutUser(userId, roomId), true) {
            this.onEach {
            }
            // Only error code 5453 opens a non-cancelable dialog here; no other failure is handled
            // in this block.
            this.onFailed { _, apiException ->
                if (apiException.errCode == 5453) {
                    showDialogDefaults(result = { builder ->
                        builder.setTitleRes(R.string.str_room_vip_mute_or_out_tip)
                        builder.setCancelOnTouchOutside(false)
                    })
                }
            }
        }
    }

    fun addRoomMute(userId: String?, roomId: String?) {
        //房间禁言
        sendRequestInViewModel(liveRoomRepo.addRoomMute(userId, roomId), true) {
            this.onEach {
            }
            // The same dialog as in kickOutFromRoom is shown, but for error code 5452.
            this.onFailed { _, apiException ->
                if (apiException.errCode == 5452) {
                    showDialogDefaults(result = { builder ->
                        builder.setTitleRes(R.string.str_room_vip_mute_or_out_tip)
                        builder.setCancelOnTouchOutside(false)
                    })
                }
            }
        }
    }

    fun removeRoomMute(userId: String?, roomId: String?) {
        //解除房间禁言
        sendRequestInViewModel(liveRoomRepo.removeRoomMute(userId, roomId), true) {
            this.onEach {
            }
        }
    }

    fun unfollowUser(userId: String, result: (Boolean) -> Unit) {
        //取消关注用户
        sendRequestInViewModel(profileRepo.unfollowUser(userId), true) {
            onEach {
                result(true)
            }
        }
    }


    /**
     * Clears seats, leaves the RTC channel and re-arms micPending, so a later attach behaves like
     * a fresh room.
     */
    override fun onCleared() {
        seats.value = null
        AgoraRtcManager.leaveChannel()
        micPending = true
        super.onCleared()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Runs the same cleanup when the lifecycle owner is destroyed, so the channel is left and
        // state is reset at that point as well.
        onCleared()
    }
}
