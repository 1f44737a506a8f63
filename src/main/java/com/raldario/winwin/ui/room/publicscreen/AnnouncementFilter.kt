/*
 * Unwraps room info updates into their announcement text for a downstream string collector.
 */
package com.raldario.winwin.ui.room.publicscreen

import com.raldario.winwin.model.room.LiveRoomInfo
import kotlinx.coroutines.flow.FlowCollector

/**
 * @desc 过滤直播间公告消息
 */
class AnnouncementFilter(
    private val collector: FlowCollector<String>
) : FlowCollector<LiveRoomInfo.RoomInfo> {

    override suspend fun emit(value: LiveRoomInfo.RoomInfo) {
        // A null announcement drops that update, so nothing is emitted for it.
        value.announcement?.also {
            collector.emit(it)
        }
    }
}
