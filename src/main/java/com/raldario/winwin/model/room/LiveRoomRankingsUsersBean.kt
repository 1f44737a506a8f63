package com.raldario.winwin.model.room

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * 直播间榜单实体类
 */
@Parcelize
@Keep
data class LiveRoomRankingsUsersBean(
    val users: List<OnlineUserInfoBean>?
): Parcelable
