/*
 * Emits the battle-top payload unchanged on the view model's anyFlow, a suspending call.
 */
package com.raldario.winwin.ui.room.publicscreen

import com.raldario.winwin.ui.room.base.model.RoomMessage

internal suspend fun LiveRoomPublicScreenViewModel.handleHiChatBattleTopMsg(
    message: RoomMessage.RoomHiChatBattleTopMsg,
) {
    anyFlow.emit(message.message)
}
