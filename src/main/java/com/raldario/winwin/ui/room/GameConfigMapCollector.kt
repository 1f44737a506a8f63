/*
 * Unwraps each room update into its game config and passes it downstream; a null room or null game
 * emits nothing.
 */
package com.raldario.winwin.ui.room

import com.raldario.winwin.model.game.GameConfigBean
import com.raldario.winwin.model.room.LiveRoomInfo
import kotlinx.coroutines.flow.FlowCollector

class GameConfigMapCollector(private val downstream: FlowCollector<GameConfigBean>) :
    FlowCollector<LiveRoomInfo?> {
    override suspend fun emit(value: LiveRoomInfo?) {
        value?.game?.let { downstream.emit(it) }
    }
}
