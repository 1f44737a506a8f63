/*
 * Presents a room-info flow as a flow of csGuideContent strings. Each collect subscribes upstream
 * through CsGuideContentCollector, which skips null content.
 */
package com.raldario.winwin.ui.room.publicscreen

import com.raldario.winwin.model.room.LiveRoomInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CsGuideContentFlow(
    private val flow: Flow<LiveRoomInfo.RoomInfo>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(CsGuideContentCollector(collector))
    }
}
