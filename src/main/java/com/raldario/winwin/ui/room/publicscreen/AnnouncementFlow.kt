/*
 * Presents a room info flow as a flow of announcement strings; each collect call collects the
 * source again through a fresh filter.
 */
package com.raldario.winwin.ui.room.publicscreen

import com.raldario.winwin.model.room.LiveRoomInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * @desc 过滤announcement
 */
class AnnouncementFlow(
    private val source: Flow<LiveRoomInfo.RoomInfo>
): Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(AnnouncementFilter(collector))
    }
}
