/*
 * Parcelable message naming the user removed from a mic seat; position arrives as a string.
 */
package com.raldario.winwin.ui.room.belratra.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class VideoMicKickMsgBO(
    //房间号
    val roomId: String? = null,
    //踢出麦位用户的id
    val userId: String? = null,
    //麦位序号
    val position: String? = null
) : Parcelable
