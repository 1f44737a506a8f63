/*
 * Reacts to each seat list by passing it to the adapter and rebuilding gift recipients from
 * occupied seats, then syncs RTC audio muting for the local user and each other seated user.
 */
package com.raldario.winwin.ui.room.seat.view

import app.rtc.AgoraRtcManager
import com.raldario.winwin.model.room.LiveRoomGiftRecipientBean
import com.raldario.winwin.model.room.LiveRoomSeatBean
import com.raldario.winwin.model.room.LiveRoomSeatStatus
import com.raldario.winwin.service.ProfileServiceProvider
import kotlinx.coroutines.flow.FlowCollector

internal class SeatListCollector(private val view: LiveRoomSeatView) : FlowCollector<List<LiveRoomSeatBean>?> {

    override suspend fun emit(value: List<LiveRoomSeatBean>?) {
        collectSeats(value)
    }

    private suspend fun collectSeats(list: List<LiveRoomSeatBean>?) {
        view.seatAdapter.submitList(list)
        // A null list leaves the gift recipients unchanged.
        list?.let { seats ->
            val assignableGiftRecipients = seats
                .filter { seat ->
                    val status = LiveRoomSeatStatus.fromStatus(seat.status)
                    status == LiveRoomSeatStatus.OCCUPIED
                }
            val recipients = assignableGiftRecipients.map { seat ->
                LiveRoomGiftRecipientBean(
                    userId = seat.userInfo?.userId,
                    avatar = seat.userInfo?.avatar,
                    position = seat.position
                )
            }
            view.liveRoomGiftViewModel.updateGiftRecipients(recipients)
        }
        // The local seat is found through the view model, not through this list; if present,
        // isMuted == 1 mutes the local microphone, otherwise only the connection state is read.
        view.liveRoomSeatViewModel.findSeatByUserId(userId = ProfileServiceProvider.getUserId())?.let { selfSeat ->
            AgoraRtcManager.getConnectionState()
            AgoraRtcManager.muteLocalAudio(selfSeat.isMuted == 1)
        } ?: run {
            AgoraRtcManager.getConnectionState()
        }
        list?.forEach { seat ->
            if(seat.userId!= ProfileServiceProvider.getUserId()){
                // Ids are parsed to Int for the RTC call, and a missing or non-numeric id becomes
                // 0.
                AgoraRtcManager.muteRemoteAudio(seat.userId?.toIntOrNull() ?:0, seat.isMuted == 1)
            }

        }
    }
}
