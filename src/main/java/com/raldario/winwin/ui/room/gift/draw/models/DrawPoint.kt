/*
 * Stores one drawn point as x and y floats, parcelable for Bundles.
 */
package com.raldario.winwin.ui.room.gift.draw.models

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class DrawPoint(
    val x: Float,
    val y: Float
) : Parcelable
