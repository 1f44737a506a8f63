/*
 * Forwards a total score change payload unchanged to totalScoreState through emit.
 */
package com.raldario.winwin.ui.room

import com.raldario.winwin.ui.room.base.model.RoomMessage

/** 处理总分数改变 */
suspend fun LiveRoomViewModel.handleTotalScoreChange(value: RoomMessage.RoomTotalScoreChange) {
    totalScoreState.emit(value.payload)
}
