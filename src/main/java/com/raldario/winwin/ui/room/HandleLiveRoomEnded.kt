/*
 * Shows end info for a room-ended message without reading its fields.
 */
package com.raldario.winwin.ui.room

import com.raldario.winwin.ui.room.base.model.RoomMessage

/** 直播间结束时显示结束信息 */
suspend fun LiveRoomViewModel.handleLiveRoomEnded(message: RoomMessage.LiveRoomEndedMessage) {
    showEndInfo()
}
