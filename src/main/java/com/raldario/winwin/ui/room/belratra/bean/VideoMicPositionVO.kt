/*
 * Holds one video mic seat's state as a Parcelable value, with helpers that turn its nullable
 * integer flags into booleans.
 */
package com.raldario.winwin.ui.room.belratra.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * Keeps the class from being removed or renamed by code shrinking.
 */
@Keep
@Parcelize
data class VideoMicPositionVO(
        val position: Int? = null,
        val positionDesc: String? = null,
        val userId: String? = null,
        val micMode: Int? = null,
        val isMuted: Int? = null, //本地是否解静音 0:解 1:静
        val isVideoOff: Int? = null, //本地是否关闭视频 0:开启视频 1:关闭
        val userInfo: LiveRoomUserInfoBean? = null,
        val status: String? = null,
        var rubyRevenue: String? = null,
        val operatorId: String? = null,
        val videoOperatorId: String? = null,
        val inviteId: String? = null,
        val inviteeId: String? = null,
        val isOpenVideo: Int? = null,  //开放视频麦 0 关闭，1开启
        val openVideoTips: String? = null,
        val isTypingForbidden: Boolean? = false
) : Parcelable {
    //本地是否解静音
    fun isMicOpen(): Boolean {
        // Only an explicit 0 counts as open, so null or 1 reads as muted.
        return isMuted != null && isMuted == 0
    }

    //开放视频麦 0 关闭，1开启
    fun isVideoLock(): Boolean {
        // A seat is locked unless the flag is exactly 1, so null also counts as locked.
        return isOpenVideo == null || isOpenVideo != 1
    }

    //关闭视频 0:开启视频 1:关闭
    fun isVideoOpen(): Boolean {
        // Like the mic check, only 0 means video on, and null means off.
        return isVideoOff != null && isVideoOff == 0
    }
}
