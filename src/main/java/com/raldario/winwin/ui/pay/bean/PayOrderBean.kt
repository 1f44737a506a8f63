/*
 * Parcelable order record; every field is nullable, so readers must handle missing values.
 */
package com.raldario.winwin.ui.pay.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class PayOrderBean(
    val orderId: String?,
    val goodsId: String?,
    val googlePid: String?,
) : Parcelable
