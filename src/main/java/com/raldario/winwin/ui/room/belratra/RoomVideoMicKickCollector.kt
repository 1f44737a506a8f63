/*
 * Sends each video-mic kick message's payload to the view model's kickFlow. The emit runs in a
 * coroutine started through launchSafe on the given scope, not directly in invoke.
 */
package com.raldario.winwin.ui.room.belratra

import com.raldario.base.ext.launchSafe
import com.raldario.winwin.ui.room.base.model.RoomMessage
import kotlinx.coroutines.CoroutineScope

internal class RoomVideoMicKickCollector(
    private val scope: CoroutineScope,
    private val model: LiveRoomBelraTraViewModel
) : suspend (RoomMessage.RoomVideoMicKick) -> Unit {

    override suspend fun invoke(kick: RoomMessage.RoomVideoMicKick) {
        scope.launchSafe {
            model.kickFlow.emit(kick.payload)
        }
    }
}
