/*
 * Parcelable configuration that pairs a list of coin options with a list of timer options; neither
 * list may be null, though either may be empty.
 */
package com.raldario.winwin.model.room

import android.annotation.SuppressLint
import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@SuppressLint("ParcelCreator")
@Keep
@Parcelize
data class GoldBagConfigBean(
    val coinConfig: List<GoldBagCoinConfigBean>,
    val timerConfig: List<GoldBagTimerConfigBean>
) : Parcelable {
    @SuppressLint("ParcelCreator")
    @Keep
    @Parcelize
    data class GoldBagCoinConfigBean(
        val coins: Long,
        val sendCntConfig: LongArray,
        val effect: Int,
        val coinsEnum: String,
    ) : Parcelable

    @SuppressLint("ParcelCreator")
    @Keep
    @Parcelize
    data class GoldBagTimerConfigBean(
        val timer: String
    ) : Parcelable {
        /**
         * Equality and hash depend only on the timer string.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as GoldBagTimerConfigBean
            return timer == other.timer
        }

        override fun hashCode(): Int {
            return timer.hashCode()
        }
    }
}
