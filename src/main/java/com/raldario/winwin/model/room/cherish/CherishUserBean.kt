/*
 * Parcelable snapshot of a user's cherish level, experience, level-up threshold and max-level
 * flag.
 */
package com.raldario.winwin.model.room.cherish

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class CherishUserBean(
    val avatar: String,
    val level: Int,
    val exp: Long,
    val levelUpExp: Long,
    val maxLevel: Boolean
) : Parcelable
