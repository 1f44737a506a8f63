/*
 * Handles seat panel events from a flow by asking the seat view model to invite the given user to
 * the mic, while every other event type and null are ignored.
 */
package com.raldario.winwin.ui.room.seat.view

import app.room.panel.RoomPanelEvent
import kotlinx.coroutines.flow.FlowCollector

internal class SeatEventCollector(private val view: LiveRoomSeatView) : FlowCollector<RoomPanelEvent?> {

    override suspend fun emit(value: RoomPanelEvent?) {
        handleSeatEvent(value)
    }

    private suspend fun handleSeatEvent(event: RoomPanelEvent?) {
        when(event){
            is RoomPanelEvent.RoomSeatMicInviteUser ->{
                view.liveRoomSeatViewModel.inviteUserToMic(event.inviteUserId)
            }
            else ->{}
        }
    }
}
