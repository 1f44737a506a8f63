/*
 * Turns a PK mute request into a mute event, applies it through the view model's animation
 * controller, then runs the caller's callback.
 */
package com.raldario.winwin.ui.room.pk

import com.raldario.winwin.model.room.pk.PkMuteTvAnchorRequest
import com.raldario.winwin.model.room.pk.RoomPkMuteFlowData

/**
 * 静音/解除静音 PK 主播
 */
internal fun muteTvAnchor(
    request: PkMuteTvAnchorRequest,
    model: LiveRoomPkViewModel,
    onMute: () -> Unit,
) {
    val muteEvent =
        RoomPkMuteFlowData(
            request.liveRecordId,
            request.participantUserId,
            request.isMute(),
        )
    model.animationController.updateMute(muteEvent)
    onMute()
}
