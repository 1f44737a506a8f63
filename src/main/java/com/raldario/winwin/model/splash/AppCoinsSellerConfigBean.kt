/*
 * Parcelable holder of a nullable jump URL and an integer display mode, both null by default.
 */
package com.raldario.winwin.model.splash

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class AppCoinsSellerConfigBean(
    val jumpUrl:String? = null,
    val displayMode:Int? = null
) : Parcelable
