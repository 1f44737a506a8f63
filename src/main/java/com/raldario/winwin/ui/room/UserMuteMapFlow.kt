/*
 * Turns a room-info flow into mute-state booleans; each collect runs the source again through a
 * fresh UserMuteMapCollector.
 */
package com.raldario.winwin.ui.room

import com.raldario.winwin.model.room.LiveRoomInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UserMuteMapFlow(private val source: Flow<LiveRoomInfo>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(UserMuteMapCollector(collector))
    }
}
