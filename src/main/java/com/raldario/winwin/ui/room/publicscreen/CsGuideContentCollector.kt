/*
 * Adapts a string collector to room-info values, forwarding only non-null csGuideContent and
 * dropping rooms that have none.
 */
package com.raldario.winwin.ui.room.publicscreen

import com.raldario.winwin.model.room.LiveRoomInfo
import kotlinx.coroutines.flow.FlowCollector

internal class CsGuideContentCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<LiveRoomInfo.RoomInfo> {
    override suspend fun emit(value: LiveRoomInfo.RoomInfo) {
        value.csGuideContent?.let { collector.emit(it) }
    }
}
