/*
 * Parcelable record of a gold bag event that carries the sender, recipient and room details; only
 * showGoLive can be reassigned after construction.
 */
package com.raldario.winwin.model.room

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * level is the only non-null field with no default, so every caller must pass it, while sex
 * defaults to 0 and showGoLive to true.
 */
@Keep
@Parcelize
data class LiveRoomGoldBagBean(
    val global: Boolean?,
    val avatar: String?,
    val hostId: String?,
    val level: Int,
    val nickname: String?,
    val roomId: String?,
    val sex: Int? = 0,
    val userId: String?,
    val senderName: String?,
    val coins: String?,
    val senderId: String?,
    val headPicture: String?,
    var showGoLive: Boolean? = true
) : Parcelable
