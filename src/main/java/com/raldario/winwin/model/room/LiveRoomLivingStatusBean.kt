/*
 * Parcelable wrapper for a single status integer, which defaults to 1 when omitted.
 */
package com.raldario.winwin.model.room

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class LiveRoomLivingStatusBean(
    val status: Int = 1
) : Parcelable
