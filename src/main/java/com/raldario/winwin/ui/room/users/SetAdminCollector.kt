/*
 * Applies a room set-admin message to the current user's role, which is held by the parent live
 * room view model.
 */
package com.raldario.winwin.ui.room.users

import com.raldario.winwin.model.room.LiveRoomInfo
import com.raldario.winwin.model.room.LiveRoomPublicScreenBean
import com.raldario.winwin.model.room.RoomUserRole
import com.raldario.winwin.service.ProfileServiceProvider
import com.raldario.winwin.ui.room.base.model.RoomMessage

/**
 * 设置管理员消息：仅当目标是当前用户时，更新其用户角色
 * （`ADMIN` / `AUDIENCE`）。
 */
class SetAdminCollector(private val viewModel: LiveRoomUsersViewModel) {

    suspend fun onSetAdmin(message: RoomMessage.RoomSetAdminMsg) {
        val bean = message.payload
        // Messages about any other user id return here and leave local state untouched.
        if (bean.userId != ProfileServiceProvider.getUserId()) return
        // When liveRoomViewModel is null, the safe call drops the update.
        viewModel.liveRoomViewModel?.updateCurrentUser { info ->
            withUserRole(bean, info)
        }
    }

    companion object {
        fun withUserRole(
            bean: LiveRoomPublicScreenBean,
            info: LiveRoomInfo.CurrentUserInfo,
        ): LiveRoomInfo.CurrentUserInfo {
            // Only isAdmin == true gives ADMIN. Both null and false give AUDIENCE, so the role is
            // always overwritten. For example, isAdmin = null stores AUDIENCE.value.
            val role = if (bean.isAdmin == true) RoomUserRole.ADMIN else RoomUserRole.AUDIENCE
            return info.copy(userRole = role.value)
        }
    }
}
