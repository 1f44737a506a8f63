/*
 * Parcelable holder of two nullable identifiers, one for merchant and one for platform.
 */
package com.raldario.winwin.model.game

import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import android.os.Parcelable

@Keep
@Parcelize
data class YomiGameConfig(
    val merchantId: String?,
    val platformId: String?
) : Parcelable
