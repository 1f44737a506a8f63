/*
 * Applies a VIP upgrade: for the signed-in user it sets the new level on the live room's current
 * user and in the profile service, then emits the payload on eventFlow for every user.
 */
package com.raldario.winwin.ui.room.users

import com.raldario.winwin.model.profile.UserVipBean
import com.raldario.winwin.service.ProfileServiceProvider
import com.raldario.winwin.ui.room.base.model.RoomMessage

/**
 * VIP 升级处理器：更新当前用户 VIP 等级，并将事件分发
 */
class VipUpgradeHandler(
    private val viewModel: LiveRoomUsersViewModel
) {
    suspend fun handle(msg: RoomMessage.RoomVipUpgradeMsg) {
        val payload = msg.payload
        if (payload.userId == ProfileServiceProvider.getUserId()) {
            val vipLevel = payload.vipLevel
            viewModel.liveRoomViewModel?.updateCurrentUser { currentUser ->
                currentUser.copy(vipLevel = vipLevel)
            }
            ProfileServiceProvider.setVip(UserVipBean(vipLevel))
        }
        viewModel.eventFlow.emit(payload)
    }
}
