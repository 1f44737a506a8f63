/*
 * Narrows a flow of nullable room info to a flow of its owner info, reading the source once for
 * each collection.
 */
package com.raldario.winwin.ui.room

import com.raldario.winwin.model.room.LiveRoomInfo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 流转换适配器：处理主播信息 (OwnerInfo)
 */
class OwnerInfoFlow(
    private val source: Flow<LiveRoomInfo?>
) : Flow<LiveRoomInfo.OwnerInfo> {
    override suspend fun collect(collector: FlowCollector<LiveRoomInfo.OwnerInfo>) {
        // If the info or its ownerInfo is null, that value is skipped and the flow keeps going, so
        // collectors only get non-null OwnerInfo.
        source.collect { info ->
            info?.ownerInfo?.let { collector.emit(it) }
        }
    }
}
