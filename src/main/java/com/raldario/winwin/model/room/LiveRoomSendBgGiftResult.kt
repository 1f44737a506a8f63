/*
 * Parcelable pair of an optional Int quantity and an optional Long handleTime, either possibly
 * null.
 */
package com.raldario.winwin.model.room

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class LiveRoomSendBgGiftResult(
    val quantity: Int?,
    val handleTime: Long?
) : Parcelable
