/*
 * Refetches room info whenever a room info modify message arrives.
 */
package com.raldario.winwin.ui.room

import com.raldario.winwin.ui.room.base.model.RoomMessage

/** 处理房间状态信息 */
suspend fun LiveRoomViewModel.handleRoomInfoModify(message: RoomMessage.RoomInfoModifyMsg) {
    fetchRoomInfo()
}
