/*
 * Holds one user's profile, level, mic and online numbers as a Parcelable value; only sex and
 * level cannot be null.
 */
package com.raldario.winwin.ui.room.belratra.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class HiChatBattleUsersBean(
    val userId: String?,
    val userNo: String?,
    val nickName: String?,
    val sex: Int,
    val avatar: String?,
    val level: Int,
    val micNum: String?,
    val onlineNum: String?
) : Parcelable
