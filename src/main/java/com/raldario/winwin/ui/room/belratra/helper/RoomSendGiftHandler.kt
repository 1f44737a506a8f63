/*
 * Unwraps a room send-gift message and passes only its payload to the helper.
 */
package com.raldario.winwin.ui.room.belratra.helper

import com.raldario.winwin.ui.room.base.model.RoomMessage

internal fun handleRoomSendGift(
    helper: RoomVideoBelraTraHelper,
    gift: RoomMessage.RoomSendGift
) {
    helper.onSendGift(gift.payload)
}
