/*
 * Applies an online-change message to the online user state by room type: Other merges into the
 * current value, Video and Voice replace it outright, and Empty or no live room view model do
 * nothing.
 */
package com.raldario.winwin.ui.room.users

import com.raldario.winwin.model.room.RoomType
import com.raldario.winwin.ui.room.base.model.RoomMessage
import kotlinx.coroutines.flow.update

class UserOnlineChangeHandler(
    private val viewModel: LiveRoomUsersViewModel
) {
    suspend fun handle(msg: RoomMessage.UserOnlineChange) {
        val userOnlineChangeBean = msg.payload
        // For Other the message supplies the user list while a non-null current count wins, e.g. a
        // current count of 8 stays 8 when the message says 12; the message count is used only when
        // the current one is null.
        when (viewModel.liveRoomViewModel?.roomType) {
            is RoomType.Other -> {
                // 直接更新现有 StateFlow 中的数据
                viewModel.onlineUserState.update { current ->
                    // 尝试更新 current 对象中对应的 LiveRoomOnlineUserBean 对象（在线人数优先保留当前值）
                    current?.let { it.copy(
                        onlineCount =  it.onlineCount ?: userOnlineChangeBean.onlineCount,
                        onlineUsers = userOnlineChangeBean.onlineUsers
                    ) } ?: run {
                        // 如果 current 为 null，直接使用消息中的在线用户数据
                         userOnlineChangeBean
                    }
                }
            }

            is RoomType.Video -> {
                viewModel.onlineUserState.emit(userOnlineChangeBean)
            }

            is RoomType.Voice -> {
                viewModel.onlineUserState.emit(userOnlineChangeBean)
            }
            null, RoomType.Empty -> {}
        }
    }
}
