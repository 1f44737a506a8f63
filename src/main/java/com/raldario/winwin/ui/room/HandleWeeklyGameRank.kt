/*
 * Replaces weeklyRankState with the rank carried in a weekly game rank message.
 */
package com.raldario.winwin.ui.room

import com.raldario.winwin.ui.room.base.model.RoomMessage

/** 处理周游戏排行消息 */
suspend fun LiveRoomViewModel.handleWeeklyGameRank(value: RoomMessage.RoomWeeklyGameRankMsg) {
    weeklyRankState.value = value.payload.rank
}
