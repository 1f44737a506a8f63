/*
 * Wraps one nullable message string so it can be passed in a Parcel.
 */
package com.raldario.winwin.model.room

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class RoomMsgFilterBean(
    val msg: String?,
): Parcelable
