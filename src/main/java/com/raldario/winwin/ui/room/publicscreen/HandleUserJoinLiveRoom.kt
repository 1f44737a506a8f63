/*
 * Adds a user-join message through addParsedMessageTo with USER_JOIN_LIVE_ROOM's event id, the
 * same path follow messages take.
 */
package com.raldario.winwin.ui.room.publicscreen

import com.raldario.winwin.ui.room.base.model.LiveRoomEventType
import com.raldario.winwin.ui.room.base.model.RoomMessage

internal suspend fun LiveRoomPublicScreenViewModel.handleUserJoinLiveRoom(
    message: RoomMessage.UserJoinLiveRoom
) {
    addParsedMessageTo(
        message.message,
        LiveRoomEventType.USER_JOIN_LIVE_ROOM.eventId
    )
}
