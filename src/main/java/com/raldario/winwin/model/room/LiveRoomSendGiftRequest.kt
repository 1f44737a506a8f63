/*
 * Holds one gift send for passing through a Parcel; only quantity is non-null, and every other
 * field may be null.
 */
package com.raldario.winwin.model.room

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class LiveRoomSendGiftRequest(
    val roomId: String?,
    val anchorUserId: String?,
    val giftId: String?,
    val quantity: Int,
    val recipients: List<String>?
) : Parcelable
