/*
 * Parcelable container for a list of strokes, each made of NormalizedPoint values.
 */
package com.raldario.winwin.ui.room.gift.draw.models

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class PresetGiftData(
    val strokes: List<PresetStroke>
) : Parcelable
