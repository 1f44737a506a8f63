/*
 * Describes one gift as a Parcelable: the id, name, image, icon and category strings may be null,
 * while price, groupSendStatus, locked and giftType are non-null Ints.
 */
package com.raldario.winwin.model.room

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class LiveRoomCategoryGiftBean(
    val id: String?,
    val name: String?,
    val price: Int,
    val img: String?,
    val ltMarkIcon: String?,
    val markIcon: String?,
    val categoryId: String?,
    val groupSendStatus: Int,
    val locked: Int,
    val giftType: Int
): Parcelable
