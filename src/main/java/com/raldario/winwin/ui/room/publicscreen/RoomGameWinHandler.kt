/*
 * Forwards a game-win message payload to anyFlow, clearing showLiving first when the room is a
 * voice room.
 */
package com.raldario.winwin.ui.room.publicscreen

import com.raldario.winwin.model.room.RoomType
import com.raldario.winwin.ui.room.base.model.RoomMessage

/**
 * 游戏赢钱消息，发送到流。
 *
 * 房间类型为 [RoomType.Voice] 时 showLiving 置 0。
 */
internal suspend fun LiveRoomPublicScreenViewModel.handleGameWin(
    message: RoomMessage.RoomGameWinMsg,
) {
    val bean = message.payload
    // A null liveRoomViewModel makes this check false, leaving showLiving as received.
    if (liveRoomViewModel?.roomType is RoomType.Voice) bean.showLiving = 0
    anyFlow.emit(bean)
}
