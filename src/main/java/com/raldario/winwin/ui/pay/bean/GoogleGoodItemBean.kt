/*
 * Parcelable product entry pairing a numeric id with its Google product id.
 */
package com.raldario.winwin.ui.pay.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class GoogleGoodItemBean(
    val id: Int,
    val googlePid: String,
) : Parcelable
