package com.raldario.winwin.model.transfer

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * 订单金额请求
 */
@Keep
@Parcelize
data class TransferOrderAmountReq(
    val amount: String,
) : Parcelable
