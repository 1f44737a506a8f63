/*
 * Parcelable pair of value and tag strings with a mutable select flag that defaults to false;
 * select also counts in equality and hashCode.
 */
package com.raldario.winwin.model.room

import android.annotation.SuppressLint
import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@SuppressLint("ParcelCreator")
@Keep
@Parcelize
data class GoldBagConfigVOBean(
    val value: String,
    val tag: String,
    var select: Boolean = false
) : Parcelable
