package com.raldario.winwin.ui.room.belratra.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * 视频锁麦时传的实体类
 */
@Keep
@Parcelize
data class VideoMicLockDTO(
    /**
     * 房间id
     */
    val roomId: String?,
    /**
     * 麦位号
     */
    val position: Int,
    /**
     * 是否锁定
     */
    val isLocked: Int,
) : Parcelable
