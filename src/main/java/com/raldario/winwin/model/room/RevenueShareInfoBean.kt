/*
 * Carries revenue-share settings as a parcelable value; only hiChatShareRateSet is a var, so it
 * alone can change after construction.
 */
package com.raldario.winwin.model.room

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class RevenueShareInfoBean(
    val hiChatShareSwitch: Boolean,
    val giftShareRates: List<Double>?,
    val hiChatShareRate: Double,
    var hiChatShareRateSet: Boolean,
): Parcelable
