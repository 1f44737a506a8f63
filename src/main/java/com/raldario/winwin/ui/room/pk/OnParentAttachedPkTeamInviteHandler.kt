/*
 * Passes only the payload of a team-invite message from the parent room to
 * handleTeamInviteMessage; the wrapper and its time are not used.
 */
package com.raldario.winwin.ui.room.pk

import com.raldario.winwin.ui.room.base.model.RoomMessage

/**
 * PK 模块：接收父房间透传的消息并交给 [LiveRoomPkViewModel.handleTeamInviteMessage] 处理。
 */
internal class OnParentAttachedPkTeamInviteHandler(
    private val model: LiveRoomPkViewModel,
) : suspend (RoomMessage.RoomPkTeamInviteMsg) -> Unit {
    override suspend fun invoke(msg: RoomMessage.RoomPkTeamInviteMsg) {
        model.handleTeamInviteMessage(msg.data)
    }
}
