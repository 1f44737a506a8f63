/*
 * Parcelable entry of a PK contribution ranking, where the mutable _rank and pkValue both default
 * to 0.
 */
package com.raldario.winwin.model.room.pk

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class PkContributeRankBo(
    val userId: Long? = null,
    val nickName: String? = null,
    val avatar: String? = null,
    val pkValue: Long = 0,
    var _rank: Int = 0,
) : Parcelable
