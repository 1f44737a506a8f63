/*
 * Parcelable wrapper around a nullable list of game records, so the whole tree can travel in a
 * Bundle.
 */
package com.raldario.winwin.model.base

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class SearchGameBean(
    val records: List<SearchGame>?
) : Parcelable {
    /**
     * Must itself be Parcelable so that the records list can be parcelled, and all four fields are
     * non-null.
     */
    @Keep
    @Parcelize
    data class SearchGame(
        val gameId: String,
        val displayMode: Int,
        val gameName: String,
        val gameImage: String
    ) : Parcelable
}
