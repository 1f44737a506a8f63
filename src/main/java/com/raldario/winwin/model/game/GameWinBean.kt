/*
 * Parcelable record of one game win with game and winner details.
 */
package com.raldario.winwin.model.game

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class GameWinBean(
    val gameName: String?,
    val nickname: String?,
    val gameIcon: String?,
    val amount: String?,
    val gameId: String?,
    val displayMode: Int,
    var vipLevel: Int?
) : Parcelable
