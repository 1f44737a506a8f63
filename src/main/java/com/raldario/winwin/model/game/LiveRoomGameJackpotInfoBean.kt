/*
 * Parcelable jackpot snapshot: the total, status and remaining seconds default to zero, but the
 * top-user list has no default and must always be passed.
 */
package com.raldario.winwin.model.game

import android.os.Parcelable
import androidx.annotation.Keep
import com.raldario.winwin.model.room.LiveRoomUserInfoBean
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class LiveRoomGameJackpotInfoBean(
    // 彩金总额
    val jackpotTotal: Long = 0,
    // 状态
    val status: Int = 0,
    // 剩余秒数
    val remainingSeconds: Long = 0,
    // 用户列表
    val topUserList: List<LiveRoomGameJackpotTopUserBean>,
) : Parcelable {

    /**
     * Each top-list entry wraps user info that may be null, so an entry can carry no user.
     */
    @Keep
    @Parcelize
    data class LiveRoomGameJackpotTopUserBean(
        // 用户信息
        val userInfo: LiveRoomUserInfoBean? = null,
    ) : Parcelable
}
