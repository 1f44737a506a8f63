/*
 * Forwards a PK message passed down from the parent room into the view model's imMessageFlow,
 * after stamping the payload with the message time.
 */
package com.raldario.winwin.ui.room.pk

import com.raldario.winwin.ui.room.base.model.LiveRoomEventType
import com.raldario.winwin.ui.room.base.model.RoomMessage

/**
 * PK 模块：接收父房间透传的普通 PK IM 消息并发射到模块内 [imMessageFlow]。
 */
internal class OnParentAttachedPkMsgHandler(
    private val model: LiveRoomPkViewModel,
) : suspend (RoomMessage.RoomPkMsg) -> Unit {
    override suspend fun invoke(msg: RoomMessage.RoomPkMsg) {
        val data = msg.data
        // data is msg.data, so this stamps the payload that is emitted, storing the time as text.
        msg.data.msgTime = msg.time.toString()
        model.imMessageFlow.emit(data to LiveRoomEventType.ROOM_PK_MSG)
    }
}
