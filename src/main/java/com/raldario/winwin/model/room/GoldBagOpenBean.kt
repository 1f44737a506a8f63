/*
 * Wraps one nullable coins count in a Parcelable data class.
 */
package com.raldario.winwin.model.room

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class GoldBagOpenBean(
    val coins: Long?
): Parcelable
