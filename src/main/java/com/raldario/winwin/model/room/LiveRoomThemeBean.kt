/*
 * Groups five nullable topic strings, including tips; @Parcelize generates the code that writes
 * and reads them through a Parcel.
 */
package com.raldario.winwin.model.room

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class LiveRoomThemeBean(
    val topicType: String?,
    val topicCode: String?,
    val topicDesc: String?,
    val topicLevel: String?,
    val tips: String?
) : Parcelable
