/*
 * Holds one drawn stroke: the gift painted along it and its ordered points.
 */
package com.raldario.winwin.ui.room.gift.draw.models

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

/**
 * giftConfig is var, so a stroke's gift can be swapped.
 */
@Keep
@Parcelize
data class GiftStroke(
    var giftConfig: GiftConfig,
    val points: List<DrawPoint>
) : Parcelable
