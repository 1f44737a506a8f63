/*
 * Turns a room-info flow into follow and club-join status pairs by collecting the source through a
 * new UserFollowMapCollector per collect.
 */
package com.raldario.winwin.ui.room

import com.raldario.winwin.model.room.LiveRoomInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UserFollowMapFlow(private val source: Flow<LiveRoomInfo>) : Flow<Pair<Int?, Int?>> {
    override suspend fun collect(collector: FlowCollector<Pair<Int?, Int?>>) {
        source.collect(UserFollowMapCollector(collector))
    }
}
