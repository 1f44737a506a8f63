/*
 * Passes the info of a joined room on to the view model's handleJoinedRoom.
 */
package com.raldario.winwin.ui.room

import com.raldario.winwin.model.room.LiveRoomInfo

/**
 * 加入房间信息处理器
 */
class JoinRoomInfoHandler(private val viewModel: LiveRoomViewModel) {
    
    suspend fun handle(info: LiveRoomInfo?) {
        // A null result is dropped here, so handleJoinedRoom never receives null.
        if (info != null) {
            viewModel.handleJoinedRoom(info)
        }
    }
}
