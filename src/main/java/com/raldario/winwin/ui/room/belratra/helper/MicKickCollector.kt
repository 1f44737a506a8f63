/*
 * Shows a kick toast only when the message names the helper's room and the helper's user id; null
 * or unrelated messages are ignored.
 */
package com.raldario.winwin.ui.room.belratra.helper

import com.raldario.base.ext.ToastExt
import com.raldario.base.utils.ResourcesHelper
import com.raldario.winwin.R
import com.raldario.winwin.ui.room.belratra.bean.VideoMicKickMsgBO
import kotlinx.coroutines.flow.FlowCollector

class MicKickCollector(
    private val helper: RoomVideoBelraTraHelper
) : FlowCollector<VideoMicKickMsgBO?> {
    override suspend fun emit(value: VideoMicKickMsgBO?) {
        onMicKicked(value)
    }

    suspend fun onMicKicked(bo: VideoMicKickMsgBO?) {
        if (bo == null) return
        // A kick of another user in this room is silently skipped.
        if (bo.roomId == helper.roomId() && bo.userId == helper.userId()) {
            ToastExt.showToast(ResourcesHelper.getString2(R.string.str_room_high_chat_toast_tip2))
        }
    }
}
