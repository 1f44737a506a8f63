/*
 * Holds a red packet's id and send time, both nullable, as a Parcelable.
 */
package com.raldario.winwin.model.room

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class GoldBagIdBean(
    val redPacketId: String?,
    val sendTime: Long?
): Parcelable
