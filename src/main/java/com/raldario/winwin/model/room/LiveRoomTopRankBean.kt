/*
 * Carries one non-null Int rank through Parcels; @Keep stops code shrinkers from removing or
 * renaming it.
 */
package com.raldario.winwin.model.room

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class LiveRoomTopRankBean(
    val rank: Int
) : Parcelable
