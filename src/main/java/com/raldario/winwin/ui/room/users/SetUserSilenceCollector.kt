/*
 * Mirrors a room silence message into the current user's mute flag on the parent view model, only
 * for the logged-in user.
 */
package com.raldario.winwin.ui.room.users

import com.raldario.winwin.model.room.LiveRoomInfo
import com.raldario.winwin.service.ProfileServiceProvider
import com.raldario.winwin.ui.room.base.model.RoomMessage

/**
 * 禁言消息：仅当目标是当前用户时，更新其静音状态。
 */
class SetUserSilenceCollector(private val viewModel: LiveRoomUsersViewModel) {

    suspend fun onSetUserSilence(message: RoomMessage.RoomSetUserSilenceMsg) {
        // Messages aimed at other users return early, before any state is read or changed.
        if (message.payload.userId != ProfileServiceProvider.getUserId()) return
        viewModel.liveRoomViewModel?.updateCurrentUser { info ->
            withMute(message, info)
        }
    }

    companion object {
        /**
         * Pure copy helper, callable without an instance, in which only isMute changes and every
         * other field is kept.
         */
        fun withMute(
            message: RoomMessage.RoomSetUserSilenceMsg,
            info: LiveRoomInfo.CurrentUserInfo,
        ): LiveRoomInfo.CurrentUserInfo = info.copy(isMute = message.payload.isMute)
    }
}
