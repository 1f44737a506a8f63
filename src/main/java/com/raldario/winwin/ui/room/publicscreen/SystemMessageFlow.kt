/*
 * Presents a room info flow as a flow of system message strings; each collect call collects the
 * source again through a new filter.
 */
package com.raldario.winwin.ui.room.publicscreen

import com.raldario.winwin.model.room.LiveRoomInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * @desc 过滤系统消息
 */
class SystemMessageFlow(
    private val source: Flow<LiveRoomInfo.RoomInfo>
): Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(
            SystemMessageFilter(
                collector
            )
        )
    }
}
