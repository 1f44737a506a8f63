/*
 * Parcelable record of one gift recipient, in which only position and isSelect can change after
 * construction.
 */
package com.raldario.winwin.model.room

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * tagText is computed once, at construction, from position plus one: the default -1 gives "0",
 * null gives "1" and 2 gives "3". Later changes to position leave it as it was.
 */
@Keep
@Parcelize
data class LiveRoomGiftRecipientBean(
    val userId: String?,
    val avatar: String?,
    var position: Int? = -1,
    val tagText: String? = ((position ?: 0) + 1).toString(),
    var isSelect: Boolean = false,
    val gender: Int? = null,
    val isOwner: Boolean = false,
    val isNeedFilter: Boolean = false, // 送礼时需要按房间规则过滤的目标
): Parcelable
