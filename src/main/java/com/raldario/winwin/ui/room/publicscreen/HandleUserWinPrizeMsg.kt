/*
 * Adds a user prize-win message through addParsedMessageTo with the ROOM_USER_WIN_PRIZE_MSG event
 * id, but only in video rooms.
 */
package com.raldario.winwin.ui.room.publicscreen

import com.raldario.winwin.model.room.RoomType
import com.raldario.winwin.ui.room.base.model.LiveRoomEventType
import com.raldario.winwin.ui.room.base.model.RoomMessage

internal suspend fun LiveRoomPublicScreenViewModel.handleUserWinPrizeMsg(message: RoomMessage.RoomUserWinPrizeMsg) {
    // Other room types, and a null liveRoomViewModel, drop the message.
    if (liveRoomViewModel?.roomType is RoomType.Video) {
        addParsedMessageTo(message.message, LiveRoomEventType.ROOM_USER_WIN_PRIZE_MSG.eventId)
    }
}
