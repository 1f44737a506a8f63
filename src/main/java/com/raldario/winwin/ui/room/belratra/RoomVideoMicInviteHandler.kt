/*
 * Pushes each invite message's data into the view model's inviteUserFlow, emitting through the
 * given scope.
 */
package com.raldario.winwin.ui.room.belratra

import com.raldario.base.ext.launchSafe
import com.raldario.winwin.ui.room.base.model.RoomMessage
import kotlinx.coroutines.CoroutineScope

/**
 * 视频麦位IM消息处理（邀请）
 */
internal class RoomVideoMicInviteHandler(private val scope: CoroutineScope, private val model: LiveRoomBelraTraViewModel) {

    suspend operator fun invoke(payload: RoomMessage.RoomVideoMicInvite) {
        // The emit goes through scope.launchSafe instead of running in the caller's coroutine.
        scope.launchSafe {
            model.inviteUserFlow.emit(payload.data)
        }
    }
}
