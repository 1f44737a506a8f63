/*
 * Sends a mic invite for the user chosen in the panel, then clears the selected seat index in the
 * completion callback.
 */
package com.raldario.winwin.ui.room.belratra.helper

import app.room.panel.RoomPanelEvent

/**
 * 向面板选中的用户发出上麦邀请。
 *
 * 邀请参数包含房间、被邀请用户和当前选中的麦位（未选中时为空字符串）；
 * 邀请完成后清空已选麦位。
 */
internal class RoomVideoInviteMicHandler(
    private val helper: RoomVideoBelraTraHelper,
) {
    fun launch(event: RoomPanelEvent.RoomVideoSeatMicInviteUser) {
        helper.viewModel.belraTraViewModel.sendInvite(
            mapOf(
                "roomId" to helper.roomId,
                "inviteUserId" to event.user.userId,
                "position" to (helper.viewModel.belraTraViewModel.micSeatIndex?.toString().orEmpty()),
            ),
        ) {
            onInviteComplete()
        }
    }

    private fun onInviteComplete() {
        // After this reset, the next invite carries no seat unless one is chosen again.
        helper.viewModel.belraTraViewModel.micSeatIndex = null
    }
}
