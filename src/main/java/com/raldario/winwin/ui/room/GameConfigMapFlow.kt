/*
 * Turns a room-info flow into a game-config flow, and every collect starts a new collection of the
 * source through a fresh GameConfigMapCollector.
 */
package com.raldario.winwin.ui.room

import com.raldario.winwin.model.game.GameConfigBean
import com.raldario.winwin.model.room.LiveRoomInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GameConfigMapFlow(private val source: Flow<LiveRoomInfo>) : Flow<GameConfigBean> {
    override suspend fun collect(collector: FlowCollector<GameConfigBean>) {
        source.collect(GameConfigMapCollector(collector))
    }
}
