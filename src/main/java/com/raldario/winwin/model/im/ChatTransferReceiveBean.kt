/*
 * Parcelable transfer record: businessID defaults to "reply" and can be reassigned, while the
 * other four string fields are fixed at construction.
 */
package com.raldario.winwin.model.im

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class ChatTransferReceiveBean(
    var businessID: String = "reply",
    val messageType: String,
    val sendUseId: String,
    val coin: String,
    val state: String
) : Parcelable
