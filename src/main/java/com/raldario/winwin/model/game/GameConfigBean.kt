/*
 * Parcelable settings for loading one game: load mode, platform, URL, id, status, size, background
 * and display mode, plus optional nested detail objects.
 */
package com.raldario.winwin.model.game

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class GameConfigBean constructor(
    val loadMode: Int,
    val platform: String? = null,
    val loadUrl: String? = null,
    val gameId: String? = null,
    val status: Int,
    val code: String? = null,
    val width: Int,
    val height: Int,
    val background: String? = null,
    val baishunGameDetail: RoomBSGameInfo? = null,
    val yomi: YomiGameConfig? = null,
    val displayMode: Int,
    val joinTips: String? = null,
) : Parcelable {
    /**
     * Returning 0 declares that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int = 0
}
