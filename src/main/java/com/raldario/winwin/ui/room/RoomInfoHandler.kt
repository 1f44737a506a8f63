/*
 * Forwards room info updates to the view model's handleRoomInfo, but only when they are non-null.
 */
package com.raldario.winwin.ui.room

import com.raldario.winwin.model.room.LiveRoomInfo

/**
 * 房间信息更新处理器
 */
class RoomInfoHandler(private val viewModel: LiveRoomViewModel) {
    
    suspend fun handle(info: LiveRoomInfo?) {
        // A null update is ignored and no view model method is called.
        if (info != null) {
            viewModel.handleRoomInfo(info)
        }
    }
}
