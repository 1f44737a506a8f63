/*
 * Filters invite updates so that only a non-null invite for the helper's room and the helper's
 * user id reaches its invite handling.
 */
package com.raldario.winwin.ui.room.belratra.helper

import com.raldario.winwin.ui.room.belratra.bean.HiChatInviteUserData
import kotlinx.coroutines.flow.FlowCollector

class HiChatInviteCollector(
    private val helper: RoomVideoBelraTraHelper
) : FlowCollector<HiChatInviteUserData?> {
    override suspend fun emit(value: HiChatInviteUserData?) {
        onInviteChanged(value)
    }

    suspend fun onInviteChanged(data: HiChatInviteUserData?) {
        if (data == null) return
        // 只处理当前房间且 inviteUserId 匹配的邀请
        if (data.roomId != helper.roomId() || data.inviteUserId != helper.userId()) return
        helper.handleInvite(data)
    }
}
