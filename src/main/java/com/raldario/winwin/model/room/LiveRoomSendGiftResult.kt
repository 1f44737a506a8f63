/*
 * Parcelable holder for one Long gold balance, which cannot be null.
 */
package com.raldario.winwin.model.room

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class LiveRoomSendGiftResult(
    val goldBalance: Long
) : Parcelable
