/*
 * Parcelable big-win record linking game, user, avatar and frame images, with the amount held both
 * as a Long and as a string.
 */
package com.raldario.winwin.model.game

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class GameWinBigWinBean(
    val gameId: String?,
    val userId: String?,
    val gameName: String?,
    val amount: Long?,
    val amountStr: String?,
    val gameIcon: String?,
    val avatar: String?,
    val avatarFrameUrl: String?,
    val timestamp: Long?,
) : Parcelable
