/*
 * Parcelable room game record with nested layout detail; gameMode is its only var, so it alone can
 * change after construction.
 */
package com.raldario.winwin.model.game

import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import android.os.Parcelable

@Keep
@Parcelize
data class RoomBSGameInfo(
    val appChannel: String?,
    val appId: Long,
    val detail: RoomBSGameInfoDetail,
    var gameMode: String?,
    val code: String?,
    val gameName: String?,
    val sceneMode: Int,
    val gsp: Int
) : Parcelable
