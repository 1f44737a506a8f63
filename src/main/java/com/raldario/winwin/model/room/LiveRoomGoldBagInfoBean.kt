/*
 * Immutable Parcelable record pairing a red packet id with a user's profile fields, a coin count
 * and a nullable send time.
 */
package com.raldario.winwin.model.room

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class LiveRoomGoldBagInfoBean(
    val redPacketId: String,
    val userId: String,
    val nickName: String,
    val avatar: String,
    val headPicture: String,
    val coins: Long,
    val sendTime: Long?
) : Parcelable
