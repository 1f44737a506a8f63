/*
 * Forwards each global gift-send broadcast payload unchanged into the view model's anyFlow.
 */
package com.raldario.winwin.ui.room.publicscreen

import com.raldario.winwin.ui.room.base.model.RoomMessage

/**
 * 全局礼物赠送广播
 */
internal suspend fun LiveRoomPublicScreenViewModel.handleGlobalGiftSend(message: RoomMessage.RoomGlobalGiftSendMsg) {
    anyFlow.emit(message.payload)
}
