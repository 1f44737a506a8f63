/*
 * Adds a room follow message to the public screen through addParsedMessageTo, passing
 * ROOM_FOLLOW_MSG's event id with the payload.
 */
package com.raldario.winwin.ui.room.publicscreen

import com.raldario.winwin.ui.room.base.model.LiveRoomEventType
import com.raldario.winwin.ui.room.base.model.RoomMessage

internal suspend fun LiveRoomPublicScreenViewModel.handleRoomFollowMsg(
    message: RoomMessage.RoomFollowMsg
) {
    addParsedMessageTo(
        message.message,
        LiveRoomEventType.ROOM_FOLLOW_MSG.eventId
    )
}
