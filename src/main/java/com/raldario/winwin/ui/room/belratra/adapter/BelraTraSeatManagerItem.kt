/*
 * Pairs one seat-manager operation with the seat data it acts on; isLock and isFollow are mutable,
 * so an item can be updated in place.
 */
package com.raldario.winwin.ui.room.belratra.adapter

import com.raldario.winwin.ui.room.belratra.bean.MaiBitViewBean

/**
 * 麦位管理面板的一项操作；[isLock] 为该项不可用（视频麦被锁），[isFollow] 为已关注。
 */
data class BelraTraSeatManagerItem(
    val type: BelraTraSeatOperationType,
    val maiBitViewBean: MaiBitViewBean,
    var isLock: Boolean = false,
    var isFollow: Boolean = false,
) {
    enum class BelraTraSeatOperationType {
        USER_CARD,
        SET_MIC,
        SET_CAMERA,
        BEAUTY,
        CAMERA_REVERSED,
        SILENCE,
        USER_FOLLOW,
        TA,
        SEND_GIFT,
        DOWN_MIC,
        KICK_OUT,
    }
}
