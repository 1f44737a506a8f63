/*
 * Parcelable invite record whose two checks derive display and video-lock state from nullable
 * fields.
 */
package com.raldario.winwin.ui.room.belratra.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class HiChatInviteUserData(
    val inviteId: String? = null,
    val inviteUserId: String? = null,
    val roomId: String? = null,
    val waitSeconds: Int? = null,
    val inviteeInfo: LiveRoomUserInfoBean? = null,
    val isOpenVideo: Int? = null,
    val openVideoTips: String? = null
) : Parcelable {
    /**
     * True only for a positive wait: null, 0 or -3 all give false.
     */
    fun isShow() = waitSeconds != null && waitSeconds > 0
    /**
     * Locked unless the flag is exactly 1, so null, 0 or 2 all count as locked.
     */
    fun isVideoLock() = isOpenVideo == null || isOpenVideo != 1
}
