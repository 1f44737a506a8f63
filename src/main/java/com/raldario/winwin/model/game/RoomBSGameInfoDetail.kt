/*
 * Parcelable design dimensions, safe height and download URL nested inside a room game record.
 */
package com.raldario.winwin.model.game

import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import android.os.Parcelable

@Keep
@Parcelize
data class RoomBSGameInfoDetail(
    val design_width: Int,
    val safe_height: Int,
    val design_height: Int,
    val download_url: String
) : Parcelable
