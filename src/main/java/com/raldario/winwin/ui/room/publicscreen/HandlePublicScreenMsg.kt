/*
 * Passes a public-screen IM message's msg straight to addMessageTo, with no event id.
 */
package com.raldario.winwin.ui.room.publicscreen

import com.raldario.winwin.ui.room.base.model.RoomMessage

internal suspend fun LiveRoomPublicScreenViewModel.handlePublicScreenMsg(
    message: RoomMessage.PublicScreenMsgIM
) {
    addMessageTo(message.msg)
}
