/*
 * Passes a guard-open room message's payload unchanged to the view model's sendGuardOpenMsg.
 */
package com.raldario.winwin.ui.room.publicscreen

import com.raldario.winwin.ui.room.base.model.RoomMessage

internal suspend fun LiveRoomPublicScreenViewModel.handleGuardOpenMsg(message: RoomMessage.RoomGuardOpenMsg) {
    sendGuardOpenMsg(message.message)
}
