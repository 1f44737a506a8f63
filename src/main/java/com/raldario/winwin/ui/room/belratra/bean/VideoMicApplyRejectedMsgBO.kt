/*
 * Parcelable payload naming the rejected video mic application, its applicant and room; each field
 * defaults to null.
 */
package com.raldario.winwin.ui.room.belratra.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class VideoMicApplyRejectedMsgBO(
    /**
     *  申请id
     */
    val applyId: String? = null,
    /**
     *  申请人id
     */
    val applicantId: String? = null,
    /**
     *  房间号
     */
    val roomId: String? = null
) : Parcelable {

}
