/*
 * Shows a rejection toast only for messages naming the helper's room and the helper's user id as
 * applicant; null or unrelated messages are ignored.
 */
package com.raldario.winwin.ui.room.belratra.helper

import com.raldario.base.ext.ToastExt
import com.raldario.base.utils.ResourcesHelper
import com.raldario.winwin.R
import com.raldario.winwin.ui.room.belratra.bean.VideoMicApplyRejectedMsgBO
import kotlinx.coroutines.flow.FlowCollector

class MicApplyRejectedCollector(
    private val helper: RoomVideoBelraTraHelper
) : FlowCollector<VideoMicApplyRejectedMsgBO?> {
    override suspend fun emit(value: VideoMicApplyRejectedMsgBO?) {
        onApplyRejected(value)
    }

    suspend fun onApplyRejected(bo: VideoMicApplyRejectedMsgBO?) {
        if (bo == null) return

        // Both ids must match, so rejections of other applicants in the same room show nothing.
        if (bo.roomId == helper.roomId() && bo.applicantId == helper.userId()) {
            ToastExt.showToast(ResourcesHelper.getString2(R.string.str_room_high_chat_toast_tip1))
        }
    }
}
