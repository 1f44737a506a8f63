/*
 * Unwraps room info updates into their system message text for a downstream string collector.
 */
package com.raldario.winwin.ui.room.publicscreen

import com.raldario.winwin.model.room.LiveRoomInfo
import kotlinx.coroutines.flow.FlowCollector

/**
 * @desc 过滤系统消息
 */
class SystemMessageFilter(
    private val collector: FlowCollector<String>
) : FlowCollector<LiveRoomInfo.RoomInfo> {

    override suspend fun emit(value: LiveRoomInfo.RoomInfo) {
        // A null system message drops that update.
        value.sysMsg?.also {
            collector.emit(it)
        }
    }
}
