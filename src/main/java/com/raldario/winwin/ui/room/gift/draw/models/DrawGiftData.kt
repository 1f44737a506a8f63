/*
 * Wraps drawn strokes in a Parcelable so they can travel through Bundles.
 */
package com.raldario.winwin.ui.room.gift.draw.models

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class DrawGiftData(
    val strokes: List<GiftStroke>
) : Parcelable
