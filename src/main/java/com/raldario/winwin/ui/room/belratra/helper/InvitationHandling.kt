/*
 * Reports the answer to an invite by sending the helper's room id, the invite id as text and a
 * handle type through the host's view model.
 */
package com.raldario.winwin.ui.room.belratra.helper

import com.raldario.winwin.ui.room.belratra.bean.HiChatInviteUserData

internal fun sendInviteHandleResult(
    helper: RoomVideoBelraTraHelper,
    data: HiChatInviteUserData,
    accepted: Boolean
) {
    // Accepted sends handle type 1, otherwise 2.
    helper.host().belraTraViewModel().sendHandleInvite(
        mapOf(
            "roomId" to helper.roomId(),
            "inviteId" to data.inviteId.toString(),
            "handleType" to if (accepted) "1" else "2"
        )
    )
}

/**
 * Same request as the accept path, but always with handle type 3.
 */
internal fun sendInviteRejected(helper: RoomVideoBelraTraHelper, data: HiChatInviteUserData) {
    helper.host().belraTraViewModel().sendHandleInvite(
        mapOf(
            "roomId" to helper.roomId(),
            "inviteId" to data.inviteId.toString(),
            "handleType" to "3"
        )
    )
}
