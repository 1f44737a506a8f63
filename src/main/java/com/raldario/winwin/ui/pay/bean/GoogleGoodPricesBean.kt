/*
 * Parcelable pair of a product id and its price, both held as text.
 */
package com.raldario.winwin.ui.pay.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class GoogleGoodPricesBean(
    val id: String,
    val price: String,
) : Parcelable
