/*
 * Replaces monthRankState with the rank carried in a monthly star rank message.
 */
package com.raldario.winwin.ui.room

import com.raldario.winwin.ui.room.base.model.RoomMessage

/** 处理月度排行榜消息 */
suspend fun LiveRoomViewModel.handleMonthlyStarRank(value: RoomMessage.RoomMonthlyStarRankMsg) {
    monthRankState.value = value.payload.rank
}
