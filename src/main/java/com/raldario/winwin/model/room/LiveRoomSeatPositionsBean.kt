/*
 * Parcelable wrapper for a nullable seat list, so null and empty stay distinct.
 */
package com.raldario.winwin.model.room

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class LiveRoomSeatPositionsBean(
    val positions: List<LiveRoomSeatBean>?
) : Parcelable
