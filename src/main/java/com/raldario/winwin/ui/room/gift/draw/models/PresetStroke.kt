/*
 * Parcelable stroke that holds its points as a list of NormalizedPoint values.
 */
package com.raldario.winwin.ui.room.gift.draw.models

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class PresetStroke(
    val points: List<NormalizedPoint>
) : Parcelable
