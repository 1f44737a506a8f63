/*
 * Request to start a transfer, with the target user id and the amount as a string.
 */
package com.raldario.winwin.model.transfer

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class TransferInitiateReq(
    val toUserId: String,
    val amount: String,
) : Parcelable
