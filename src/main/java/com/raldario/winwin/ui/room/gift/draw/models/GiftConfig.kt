/*
 * Describes one gift that can be drawn: its id, coin cost, optional image URL and an optional
 * decoded bitmap. The bitmap defaults to null, so callers may build a config from id, cost and
 * image alone.
 */
package com.raldario.winwin.ui.room.gift.draw.models

import android.graphics.Bitmap
import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class GiftConfig(
    val id: String,
    val coinCost: Int,
    val img: String?,
    @Transient val bitmap: Bitmap? = null
) : Parcelable
