/*
 * Parcelable holder of a user's mutable VIP level and a nullable next-level ratio that defaults to
 * zero.
 */
package com.raldario.winwin.model.profile

import android.annotation.SuppressLint
import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@SuppressLint("ParcelCreator")
@Keep
@Parcelize
data class UserVipBean(
    var vipLevel: Int,
    val nextLevelRatio: Float? = 0f
) : Parcelable
