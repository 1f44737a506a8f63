/*
 * Updates the online user state from an external online-change message, only for rooms of type
 * Other; every other type, or no live room view model, changes nothing.
 */
package com.raldario.winwin.ui.room.users

import com.raldario.winwin.model.room.RoomType
import com.raldario.winwin.ui.room.base.model.RoomMessage
import kotlinx.coroutines.flow.update

class UserOnlineChangeExternalHandler(
    private val viewModel: LiveRoomUsersViewModel
) {
    suspend fun handle(msg: RoomMessage.UserOnlineChangeExternal) {
        val userOnlineChangeBean = msg.payload
        // For existing state only onlineCount comes from the message and the user list is kept,
        // e.g. count 10 with users [a, b] becomes 12 with [a, b]; with no state the whole message
        // is stored.
        when (viewModel.liveRoomViewModel?.roomType) {
            is RoomType.Other -> {
                // 直接更新现有 StateFlow 中的数据
                viewModel.onlineUserState.update { current ->
                    // 尝试更新 current 对象中对应的 LiveRoomOnlineUserBean 对象
                    current?.let { it.copy(
                        onlineCount =  userOnlineChangeBean.onlineCount,
                        onlineUsers = it.onlineUsers,
                    ) } ?: run {
                        // 如果 current 为 null，直接使用消息中的在线用户数据
                         userOnlineChangeBean
                    }
                }
            }

            is RoomType.Video -> {
            }

            is RoomType.Voice -> {
            }
            null, RoomType.Empty -> {}
        }
    }
}
