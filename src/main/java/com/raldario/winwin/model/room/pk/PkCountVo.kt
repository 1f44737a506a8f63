/*
 * Parcelable wrapper around a single non-null PK count.
 */
package com.raldario.winwin.model.room.pk

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class PkCountVo(val pkCount: Int) : Parcelable
