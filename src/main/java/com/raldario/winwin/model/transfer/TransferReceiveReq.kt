/*
 * Request carrying only the order id of the transfer to receive.
 */
package com.raldario.winwin.model.transfer

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class TransferReceiveReq(
    val orderId: String,
) : Parcelable
