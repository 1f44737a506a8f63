/*
 * Narrows a flow of nullable room info to a flow of its room field.
 */
package com.raldario.winwin.ui.room

import com.raldario.winwin.model.room.LiveRoomInfo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 流转换适配器：处理房间信息 (RoomInfo)
 */
class RoomInfoFlow(
    private val source: Flow<LiveRoomInfo?>
) : Flow<LiveRoomInfo.RoomInfo> {
    override suspend fun collect(collector: FlowCollector<LiveRoomInfo.RoomInfo>) {
        // Emits only when both the info and its room are non-null; a null skips that value without
        // ending the flow.
        source.collect { info ->
            info?.room?.let { collector.emit(it) }
        }
    }
}
