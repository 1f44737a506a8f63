/*
 * Parcelable holder for a room's admin roster: the current and maximum counts arrive as strings,
 * next to the user entries and a VIP flag.
 */
package com.raldario.winwin.model.room.admin

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * 房管列表
 */
@Keep
@Parcelize
data class LiveRoomAdminListBean(
    val currentCount: String,
    val maxCount: String,
    val list: List<LiveRoomAdminUsersBean>,
    val isVip: Boolean
) : Parcelable {
    /**
     * Each entry pairs a user's identifiers and profile with an isAdmin flag marking whether that
     * user currently holds admin rights.
     */
    @Keep
    @Parcelize
    data class LiveRoomAdminUsersBean(
        val userId: String,
        val userNo: String,
        val nickname: String,
        val avatar: String,
        val isAdmin: Boolean
    ) : Parcelable
}
