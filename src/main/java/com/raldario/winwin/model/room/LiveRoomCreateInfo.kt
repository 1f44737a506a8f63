/*
 * Holds a game id and a room subtype; each defaults to an empty string when omitted, yet still
 * accepts null.
 */
package com.raldario.winwin.model.room

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class LiveRoomCreateInfo(
    val gameId: String? = "",
    val roomSubType: String? = ""
): Parcelable
