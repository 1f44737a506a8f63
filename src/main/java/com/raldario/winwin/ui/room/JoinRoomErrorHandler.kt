/*
 * Forwards any failure to join a room to the view model's showJoinError, whatever the exception.
 */
package com.raldario.winwin.ui.room

/**
 * 加入房间错误处理器
 */
class JoinRoomErrorHandler(private val viewModel: LiveRoomViewModel) {
    
    suspend fun handle(e: Throwable) {
        viewModel.showJoinError()
    }
}
