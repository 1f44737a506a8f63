/*
 * Forwards a PK team message from the parent room into imMessageFlow, after stamping its payload
 * with the message time as text.
 */
package com.raldario.winwin.ui.room.pk

import com.raldario.winwin.ui.room.base.model.LiveRoomEventType
import com.raldario.winwin.ui.room.base.model.RoomMessage

/**
 * PK 模块：接收父房间透传的 PK 战队消息并发射到模块内 [imMessageFlow]。
 */
internal class OnParentAttachedPkTeamMsgHandler(
    private val model: LiveRoomPkViewModel,
) : suspend (RoomMessage.RoomPkTeamMsg) -> Unit {
    override suspend fun invoke(msg: RoomMessage.RoomPkTeamMsg) {
        val data = msg.data
        msg.data.msgTime = msg.time.toString()
        // The ROOM_PK_TEAM_MSG tag tells this apart from plain PK messages, which go into the same
        // flow.
        model.imMessageFlow.emit(data to LiveRoomEventType.ROOM_PK_TEAM_MSG)
    }
}
