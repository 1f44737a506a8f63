/*
 * Applies a level and avatar-frame update. For the logged-in user it updates the stored profile
 * and the room's current user, and it emits the bean to anyFlow when the update is all-visible or
 * is the user's own.
 */
package com.raldario.winwin.ui.room.publicscreen

import com.raldario.winwin.service.ProfileServiceProvider
import com.raldario.winwin.ui.room.base.model.RoomMessage

/**
 * 用户等级、头像框更新。
 *
 * 本人的更新会刷新本地用户信息和当前房间用户信息；全员可见或本人的更新发送到流。
 */
internal suspend fun LiveRoomPublicScreenViewModel.handleUserLevelUpdate(
    message: RoomMessage.RoomUserLevelUpdate,
) {
    val bean = message.payload
    var canSay = bean.isAllVisible == 1
    val userId = bean.userInfo?.userId
    if (userId == ProfileServiceProvider.getUserId()) {
        ProfileServiceProvider.updateUserInfo { it.apply { avatarFrameUrl = bean.userInfo?.avatarFrameUrl } }
        liveRoomViewModel?.updateCurrentUser { it.copy(
            level = bean.userInfo?.level?.toString(),
            avatarFrameUrl = bean.userInfo?.avatarFrameUrl
        ) }
        // The user's own updates are always emitted, even when isAllVisible is not 1.
        canSay = true
    }
    if (canSay) anyFlow.emit(bean)
}
