/*
 * Parcelable wrapper around a list of games; records defaults to null, not an empty list.
 */
package com.raldario.winwin.model.game

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class GameListDTO(
    val records: List<GameBean>? = null,
) : Parcelable {
    override fun describeContents(): Int = 0
}
