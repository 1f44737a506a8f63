/*
 * Passes the data of each rejection message to the view model's applyRejectedFlow.
 */
package com.raldario.winwin.ui.room.belratra

import com.raldario.winwin.ui.room.base.model.RoomMessage

/**
 * 视频麦位IM消息处理（拒绝）
 */
internal class RoomVideoMicApplyRejectedHandler(private val model: LiveRoomBelraTraViewModel) {

    suspend operator fun invoke(payload: RoomMessage.RoomVideoMicApplyRejected) {
        // Emits in the caller's coroutine, unlike the invite handler, which hands the emit to the
        // scope.
        model.applyRejectedFlow.emit(payload.data)
    }
}
