/*
 * One operation row in the seat manager panel. isFollow is a var, so a row's follow state can
 * change on the same instance.
 */
package com.raldario.winwin.model.room

import androidx.annotation.Keep

/** 麦位管理面板里的一项操作 */
@Keep
data class LiveRoomSeatManagerBean(
    val type: LiveRoomSeatOperationType,
    var isFollow: Boolean? = null,
) {
    enum class LiveRoomSeatOperationType {
        OPEN_USERINFO,
        SET_MIC,
        SILENCE,
        USER_FOLLOW,
        TA,
        SEND_GIFT,
        DOWN_MIC,
        KICK_OUT
    }
}
