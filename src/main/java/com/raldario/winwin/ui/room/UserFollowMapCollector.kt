/*
 * Maps each room update that has a current user to the pair (isFollow, isClubJoin); either value
 * may be null and is still emitted.
 */
package com.raldario.winwin.ui.room

import com.raldario.winwin.model.room.LiveRoomInfo
import kotlinx.coroutines.flow.FlowCollector

class UserFollowMapCollector(private val downstream: FlowCollector<Pair<Int?, Int?>>) :
    FlowCollector<LiveRoomInfo?> {
    override suspend fun emit(value: LiveRoomInfo?) {
        value?.currentUser?.let {
            downstream.emit(Pair(it.isFollow, it.isClubJoin))
        }
    }
}
