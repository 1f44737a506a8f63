/*
 * Transfer order amounts, each a nullable string that defaults to null, so missing fields still
 * build an instance.
 */
package com.raldario.winwin.model.transfer

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class TransferOrderDTO(
    val feeAmount: String? = null,
    val feeRate: String? = null,
    val finalAmount: String? = null,
    val originalAmount: String? = null,
) : Parcelable
