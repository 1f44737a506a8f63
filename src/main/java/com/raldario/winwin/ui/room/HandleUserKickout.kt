/*
 * Emits true on eventBus only when the kickout message names the current user; kickouts of other
 * users do nothing.
 */
package com.raldario.winwin.ui.room

import com.raldario.winwin.service.ProfileServiceProvider
import com.raldario.winwin.ui.room.base.model.RoomMessage

/** 被踢出的用户是当前用户时发出事件 */
suspend fun LiveRoomViewModel.handleUserKickout(value: RoomMessage.RoomUserKickout) {
    val userId = ProfileServiceProvider.getUserId()
    if (userId == value.payload.userId) {
        eventBus.emit(true)
    }
}
