/*
 * For each rejected video-mic application, builds a new RoomVideoMicApplyRejectedHandler around
 * the view model. It runs that handler with the message inside a coroutine started through
 * launchSafe on the given scope.
 */
package com.raldario.winwin.ui.room.belratra

import com.raldario.base.ext.launchSafe
import com.raldario.winwin.ui.room.base.model.RoomMessage
import kotlinx.coroutines.CoroutineScope

internal class RoomVideoMicApplyRejectedCollector(
    private val scope: CoroutineScope,
    private val model: LiveRoomBelraTraViewModel
) : suspend (RoomMessage.RoomVideoMicApplyRejected) -> Unit {

    override suspend fun invoke(applyRejected: RoomMessage.RoomVideoMicApplyRejected) {
        scope.launchSafe {
            RoomVideoMicApplyRejectedHandler(model)(applyRejected)
        }
    }
}
