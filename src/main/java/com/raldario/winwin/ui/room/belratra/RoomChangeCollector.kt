/*
 * Collects pairs of video room type and room info, and on each emission has the view model reload
 * seats for that room.
 */
package com.raldario.winwin.ui.room.belratra

import com.raldario.winwin.model.room.LiveRoomInfo
import com.raldario.winwin.model.room.RoomType
import kotlinx.coroutines.flow.FlowCollector

class RoomChangeCollector(private val model: LiveRoomBelraTraViewModel) : FlowCollector<Pair<RoomType.Video, LiveRoomInfo.RoomInfo>> {
    override suspend fun emit(value: Pair<RoomType.Video, LiveRoomInfo.RoomInfo>) {
        onRoomChanged(value)
    }

    /**
     * Only the room info's ID is used, and the room type in the pair is ignored.
     */
    suspend fun onRoomChanged(pair: Pair<RoomType.Video, LiveRoomInfo.RoomInfo>) {
        // 按新房间ID重新加载
        model.loadRoomSeats(pair.second.roomId)
    }
}
