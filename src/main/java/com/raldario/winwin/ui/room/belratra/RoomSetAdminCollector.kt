/*
 * When an admin-change message names the current profile user, reloads the seats for the live
 * room's id. Nothing happens if the ids differ or no room id is available.
 */
package com.raldario.winwin.ui.room.belratra

import com.raldario.winwin.service.ProfileServiceProvider
import com.raldario.winwin.ui.room.base.model.RoomMessage

internal class RoomSetAdminCollector(
    private val model: LiveRoomBelraTraViewModel
) : suspend (RoomMessage.RoomSetAdminMsg) -> Unit {

    override suspend fun invoke(msg: RoomMessage.RoomSetAdminMsg) {
        if (msg.payload.userId == ProfileServiceProvider.getUserId()) {
            model.liveRoomViewModel?.roomId?.let(model::loadRoomSeats)
        }
    }
}
