/*
 * Parcelable result giving whether transfer is allowed, a Long minimum amount, a fee text and an
 * entry-hiding flag.
 */
package com.raldario.winwin.model.transfer

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class TransferQualificationCheckDTO(
    val allowed: Boolean,
    val minAmount: Long,
    val feeDesc: String,
    val hideTransferEntry: Boolean,
) : Parcelable
