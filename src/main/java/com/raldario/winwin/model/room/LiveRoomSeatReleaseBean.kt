/*
 * Parcelable seat-release record pairing an operator id with user info, both nullable.
 */
package com.raldario.winwin.model.room

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class LiveRoomSeatReleaseBean(
    val operatorId: String?,
    val userInfo: LiveRoomUserInfoBean?
) : Parcelable
