/*
 * Parcelable transfer record with the same fields as ChatTransferReceiveBean, except that
 * businessID defaults to "send"; only businessID can be reassigned.
 */
package com.raldario.winwin.model.im

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class ChatTransferSendBean(
    var businessID: String = "send",
    val messageType: String,
    val sendUseId: String,
    val coin: String,
    val state: String
) : Parcelable
