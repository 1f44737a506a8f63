package com.raldario.winwin.model.room

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * 直播间麦位实体类
 *
 * @param position 麦位位置
 * @param positionDesc 麦位描述
 * @param rubyRevenue 红宝石贡献
 * @param isMuted 是否静音
 * @param userId 用户ID
 * @param userInfo 用户信息
 * @param status 麦位状态
 * @param operatorId 操作者ID
 * @param contribution 贡献
 * @param isTypingForbidden 是否打字禁止
 */

@Parcelize
@Keep
data class LiveRoomSeatBean(
        val position: Int,
        val positionDesc: String?,
        var rubyRevenue: String?,
        val isMuted: Int,
        val userId: String?,
        val userInfo: LiveRoomUserInfoBean?,
        val status: String,
        val operatorId: String?,
        var contribution: String?,
        var isTypingForbidden: Boolean?
): Parcelable {

    /**
     * Only a null positionDesc falls back to the number. An empty description is shown as-is, and
     * position 3 gives "3".
     */
    val positionShow: String
        get() = positionDesc ?: position.toString()

    /**
     * 是不是主播位置
     *
     * @return true：主播位置
     */
    fun isHostSeat(): Boolean {
        return position == 0
    }

    /**
     * True when operatorId is null or empty, or when it matches the seat's userId.
     */
    fun isSelfOperatorMuted(): Boolean {
        return operatorId.isNullOrEmpty() || userId == operatorId
    }
}
