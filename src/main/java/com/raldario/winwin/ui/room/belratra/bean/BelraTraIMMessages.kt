/*
 * Parcelable bundle of a room's id, type, topic, subtype and video mic positions; every field is
 * nullable and defaults to null.
 */
package com.raldario.winwin.ui.room.belratra.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class BelraTraIMMessages(
    val roomId: String? = null,
    val roomType: String? = null,
    val roomTopic: String? = null,
    val roomSubType: String? = null,
    val positions: List<VideoMicPositionVO>? = null,
) : Parcelable
