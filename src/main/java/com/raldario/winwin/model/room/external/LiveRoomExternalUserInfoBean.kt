/*
 * Mutable holder for an external user's avatar, nickname, sex and user number, all nullable by
 * default; @Parcelize generates its Parcelable code.
 */
package com.raldario.winwin.model.room.external

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class LiveRoomExternalUserInfoBean(

    // 头像
    var avatar: String? = null,

    // 昵称
    var nickname: String? = null,

    // 性别
    var sex: Int? = null,

    // 用户ID
    var userNo: String? = null
) : Parcelable
