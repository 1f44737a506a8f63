/*
 * Parcelable holder of an image URL and a jump URL, each nullable and null by default.
 */
package com.raldario.winwin.model.splash

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class ADBean(
    val imageUrl: String? = null,
    val jumpUrl: String? = null
) : Parcelable
