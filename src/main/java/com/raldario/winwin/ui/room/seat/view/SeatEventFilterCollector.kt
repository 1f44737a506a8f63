/*
 * Wraps a downstream collector and forwards only mic-invite-user events, dropping nulls and all
 * other event types before they reach it.
 */
package com.raldario.winwin.ui.room.seat.view

import app.room.panel.RoomPanelEvent
import kotlinx.coroutines.flow.FlowCollector

internal class SeatEventFilterCollector(private val collector: FlowCollector<RoomPanelEvent?>) : FlowCollector<RoomPanelEvent?> {

    override suspend fun emit(value: RoomPanelEvent?) {
        if (value is RoomPanelEvent.RoomSeatMicInviteUser) {
            collector.emit(value)
        }
    }
}
