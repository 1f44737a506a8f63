/*
 * Parcelable result of a daily loss refund claim, with its coin amounts.
 */
package com.raldario.winwin.model.profile

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class ClaimDailyLossRefundReceiveBean(
    val status: Int,
    val userCoins: Long,
    val receiveGoldCoins: Long,
    val extraCoins: Long?,
    val vipLevel: Int?,
    val isWeekly: Boolean? = false
) : Parcelable {

    fun allReceiveCoins() = receiveGoldCoins
    /**
     * Subtracts the extra coins from the total, with null counted as zero: 150 received with 50
     * extra gives 100.
     */
    fun receiveCoins() = receiveGoldCoins - (extraCoins ?: 0L)
}
