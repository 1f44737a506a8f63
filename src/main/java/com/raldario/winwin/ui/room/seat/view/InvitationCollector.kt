/*
 * Turns each emitted seat invitation, null included, into an event that asks the main view model
 * to open the mic-invite panel with that invitation.
 */
package com.raldario.winwin.ui.room.seat.view

import app.room.panel.RoomPanelEvent
import com.raldario.winwin.model.room.LiveRoomSeatInvitation
import kotlinx.coroutines.flow.FlowCollector

internal class InvitationCollector(private val view: LiveRoomSeatView) : FlowCollector<LiveRoomSeatInvitation?> {

    override suspend fun emit(value: LiveRoomSeatInvitation?) {
        showInvitation(value)
    }

    private suspend fun showInvitation(invitation: LiveRoomSeatInvitation?) {
        view.mainViewModel.sendEvent(RoomPanelEvent.OpenRoomSeatMicInvitePanel(invitation))
    }
}
