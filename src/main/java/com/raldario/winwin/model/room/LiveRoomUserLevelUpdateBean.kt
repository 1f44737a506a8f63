/*
 * Parcelable level-update payload; every field defaults to null, so any subset may be supplied.
 */
package com.raldario.winwin.model.room

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class LiveRoomUserLevelUpdateBean(
    val isAllVisible: Int? = null,
    val userInfo: LiveRoomUserInfoBean? = null,
    val rewardCoin: String? = null
): Parcelable
