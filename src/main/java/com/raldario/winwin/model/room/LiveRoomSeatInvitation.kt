/*
 * Parcelable seat invitation carrying an invite id plus owner and invited user info, all nullable.
 */
package com.raldario.winwin.model.room

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class LiveRoomSeatInvitation(
    val inviteId: String?,
    val ownerUserInfo: LiveRoomUserInfoBean?,
    val userInfo: LiveRoomUserInfoBean?
) : Parcelable
