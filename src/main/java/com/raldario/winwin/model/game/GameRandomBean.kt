/*
 * Parcelable game pick: a required non-null game id, a display mode, and an optional room id.
 */
package com.raldario.winwin.model.game

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class GameRandomBean(
    val roomId: String? = null,
    val gameId: String,
    val displayMode: Int,
) : Parcelable {
    override fun describeContents(): Int = 0
}
