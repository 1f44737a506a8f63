/*
 * A cold flow that subscribes to the upstream event flow through the filter collector each time it
 * is collected, so its collectors see only mic-invite-user events.
 */
package com.raldario.winwin.ui.room.seat.view

import app.room.panel.RoomPanelEvent
import kotlinx.coroutines.flow.FlowCollector

internal class SeatEventFlow(private val upstream: kotlinx.coroutines.flow.Flow<RoomPanelEvent?>) : kotlinx.coroutines.flow.Flow<RoomPanelEvent?> {

    override suspend fun collect(collector: FlowCollector<RoomPanelEvent?>) {
        upstream.collect(SeatEventFilterCollector(collector))
    }
}
