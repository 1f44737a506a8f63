/*
 * Runs the given leave callback, or signals leaving through the view model's event flow when no
 * callback is given.
 */
package com.raldario.winwin.ui.room

/**
 * 房间离开状态处理器
 */
class RoomLeaveHandler(private val viewModel: LiveRoomViewModel) {
    
    suspend fun handle(block: (suspend () -> Unit)?) {
        if (block != null) {
            block.invoke()
        } else {
            // 没有回调时发送空事件
            viewModel.eventFlow.emit("")
        }
    }
}
