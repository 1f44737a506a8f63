/*
 * Parcelable pair of a refund status code and a countdown value.
 */
package com.raldario.winwin.model.profile

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class DailyLossRefundBean(
    val status: Int,
    val countdown: Long
) : Parcelable
