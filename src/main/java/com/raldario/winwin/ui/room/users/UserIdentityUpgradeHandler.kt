/*
 * Handles an identity upgrade: it may broadcast the payload on eventFlow, and for the signed-in
 * user it stores the new identity in the profile service and copies its level onto the live room's
 * current user.
 */
package com.raldario.winwin.ui.room.users

import com.raldario.winwin.model.profile.UserInfoExtraBean
import com.raldario.winwin.service.ProfileServiceProvider
import com.raldario.winwin.ui.room.base.model.RoomMessage

/**
 * 用户升级身份处理器
 */
class UserIdentityUpgradeHandler(
    private val viewModel: LiveRoomUsersViewModel
) {
    suspend fun handle(msg: RoomMessage.RoomUserIdentityUpgradeMsg) {
        val identity = msg.payload
        // 仅当需要全局广播时分发事件
        if (identity.broadcastAll) {
            viewModel.eventFlow.emit(identity)
        }

        if (identity.userId == ProfileServiceProvider.getUserId()) {
            ProfileServiceProvider.setUserIdentity(
                UserInfoExtraBean.UserIdentityBean(
                    level = identity.identityLevel,
                    name = identity.identityName
                )
            )
            // Skipped when liveRoomViewModel is null, though the profile identity above is still
            // set.
            viewModel.liveRoomViewModel?.updateCurrentUser { currentUser ->
                currentUser.copy(identityLevel = identity.identityLevel)
            }
        }
    }
}
