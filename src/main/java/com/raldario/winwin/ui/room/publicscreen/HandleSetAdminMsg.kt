/*
 * Passes a set-admin room message's payload unchanged to the view model's sendSetAdminMsg.
 */
package com.raldario.winwin.ui.room.publicscreen

import com.raldario.winwin.ui.room.base.model.RoomMessage

internal suspend fun LiveRoomPublicScreenViewModel.handleSetAdminMsg(
    message: RoomMessage.RoomSetAdminMsg
) {
    sendSetAdminMsg(message.message)
}
