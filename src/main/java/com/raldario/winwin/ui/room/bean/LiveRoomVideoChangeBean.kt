/*
 * Parcelable holder of an optional ruby revenue string, null by default.
 */
package com.raldario.winwin.ui.room.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class LiveRoomVideoChangeBean(
    val rubyRevenue: String? = null,
) : Parcelable
