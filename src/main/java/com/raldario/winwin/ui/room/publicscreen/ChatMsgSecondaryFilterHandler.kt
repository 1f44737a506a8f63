/*
 * Sends a filtered chat message by copying the source bean with the filter's text and passing it
 * to the view model's sendImMessage for targetId.
 */
package com.raldario.winwin.ui.room.publicscreen

import com.raldario.winwin.model.room.LiveRoomPublicScreenBean
import com.raldario.winwin.model.room.RoomMsgFilterBean

internal class ChatMsgSecondaryFilterHandler(
    private val model: LiveRoomPublicScreenViewModel,
    private val targetId: String,
    private val sourceBean: LiveRoomPublicScreenBean,
) : suspend (RoomMsgFilterBean?) -> Unit {
    /**
     * If filterBean is null, the copied bean carries a null msg and is still sent.
     */
    override suspend fun invoke(filterBean: RoomMsgFilterBean?) {
        // Only the text is replaced by the filtered one
        val cloned = sourceBean.copy(msg = filterBean?.msg)
        model.sendImMessage(targetId, cloned)
    }
}
