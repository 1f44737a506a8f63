/*
 * Holds a live room's online user count, its online user list and one guard star user; each of the
 * three is nullable, so a partial payload still builds an instance.
 */
package com.raldario.winwin.model.room

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * 直播间在线人数及用户列表实体类
 *
 * @param onlineCount 在线人数
 * @param onlineUsers 在线用户列表
 */
@Parcelize
@Keep
data class LiveRoomOnlineUserBean(
    var onlineCount: Int?,
    val onlineUsers: List<OnlineUserInfoBean>?,
    val guardStarUser: GuardStarUserBean?
): Parcelable {
    /**
     * Here level and guardStarFlag are non-null primitives, unlike the nullable outer fields.
     */
    @Parcelize
    @Keep
    data class GuardStarUserBean(
        val avatar: String?,
        val level: Int,
        val guardStarFlag: Boolean,
        val userId: String?
    ): Parcelable
}
