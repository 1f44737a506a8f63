/*
 * Carries one live room user's profile as a parcelable value; every field is nullable, so readers
 * must handle absent data.
 */
package com.raldario.winwin.ui.room.belratra.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class LiveRoomUserInfoBean(
    val userId: String?,
    val nickname: String?,
    val avatar: String?,
    val avatarFrameUrl: String?,
    val userNo: String?,
    val sex: Int?,
    val level: Int?
) : Parcelable
