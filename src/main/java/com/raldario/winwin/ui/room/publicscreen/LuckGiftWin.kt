/*
 * Forwards each lucky-gift win broadcast payload unchanged into anyFlow, the same way the global
 * gift handler does.
 */
package com.raldario.winwin.ui.room.publicscreen

import com.raldario.winwin.ui.room.base.model.RoomMessage

/**
 * 好运礼物中奖广播
 */
internal suspend fun LiveRoomPublicScreenViewModel.handleLuckGiftWin(message: RoomMessage.RoomLuckGiftWinMsg) {
    anyFlow.emit(message.payload)
}
