/*
 * Pairs a room and host id with that host's mute flag.
 */
package com.raldario.winwin.model.room.pk

import androidx.annotation.Keep

@Keep
data class RoomPkMuteFlowData(
    val roomId: String,
    val hostId: String,
    val mute: Boolean
)
