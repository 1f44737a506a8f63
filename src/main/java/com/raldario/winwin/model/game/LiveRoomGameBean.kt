/*
 * Parcelable game entry with a nullable id and image string, kept during code shrinking.
 */
package com.raldario.winwin.model.game

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class LiveRoomGameBean(
    val gameId: String?,
    val gameImage: String?,
) : Parcelable
