/*
 * Hands the room-end info straight to the view model's handleRoomClose, without filtering or
 * changing it.
 */
package com.raldario.winwin.ui.room

import com.raldario.winwin.model.room.LiveRoomEndInfoBean

/**
 * 房间关闭处理器
 */
class RoomCloseHandler(private val viewModel: LiveRoomViewModel) {
    
    suspend fun handle(bean: LiveRoomEndInfoBean) {
        viewModel.handleRoomClose(bean)
    }
}
