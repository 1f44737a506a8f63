/*
 * Holds a live room's total bet and gift coin amounts as nullable strings, parcelable between
 * Android components.
 */
package com.raldario.winwin.model.room

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class LiveRoomTotalScoreChangeBean(
    val totalBetCoin : String? = null,
    val totalGiftCoin : String? = null
):Parcelable
