/*
 * Parcelable pair of a nullable game id and image string, which @Keep keeps through code
 * shrinking.
 */
package com.raldario.winwin.model.room

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class LiveRoomThemeGameBean(
    val gameId: String?,
    val gameImage: String?
) : Parcelable
