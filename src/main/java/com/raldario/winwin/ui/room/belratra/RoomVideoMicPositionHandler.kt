/*
 * Applies a video mic position change by passing the message's seat list to the view model's IM
 * handler.
 */
package com.raldario.winwin.ui.room.belratra

import com.raldario.winwin.ui.room.base.model.RoomMessage

/**
 * 视频麦位IM消息处理（位置变更）
 */
internal class RoomVideoMicPositionHandler(private val model: LiveRoomBelraTraViewModel) {

    suspend operator fun invoke(payload: RoomMessage.RoomVideoMicPositionChange) {
        // 第二个参数取默认值
        model.handleIMMessages(payload.seats)
    }
}
