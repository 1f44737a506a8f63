/*
 * Emits only when the room, its current user and isMute are all non-null, so a missing mute flag
 * is never sent downstream as false.
 */
package com.raldario.winwin.ui.room

import com.raldario.winwin.model.room.LiveRoomInfo
import kotlinx.coroutines.flow.FlowCollector

/** 房间数据 -> 是否禁言 */
class UserMuteMapCollector(
    private val downstream: FlowCollector<Boolean>,
) : FlowCollector<LiveRoomInfo?> {
    override suspend fun emit(value: LiveRoomInfo?) {
        value?.currentUser?.isMute?.let { downstream.emit(it) }
    }
}
