/*
 * Handles the daily top-three anchor message; a null anchors list makes it do nothing.
 */
package com.raldario.winwin.ui.room.publicscreen

import com.raldario.winwin.ui.room.base.model.RoomMessage

internal suspend fun LiveRoomPublicScreenViewModel.handleEveryDayTop3AnchorMsg(message: RoomMessage.RoomEveryDayTop3AnchorMsg) {
    val eventBean = message.message
    eventBean.anchors?.let {
        if (liveRoomViewModel?.roomType?.typeName == "VIDEO")
            anyFlow.emit(eventBean)
        // An empty anchors list passes null here, not an exception.
        sendEveryDayTop3Msg(it.getOrNull(0))
    }
}
