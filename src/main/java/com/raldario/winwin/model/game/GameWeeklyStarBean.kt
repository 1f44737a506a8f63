/*
 * Parcelable weekly star data: remaining seconds plus a ranked list of avatar entries.
 */
package com.raldario.winwin.model.game

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class GameWeeklyStarBean(
    val remainSeconds: Long,
    val rankList: List<GameWeeklyStarAvatar>
): Parcelable {

    @Keep
    @Parcelize
    data class GameWeeklyStarAvatar(
        val firstAvatar: String? = null
    ): Parcelable
}
