/*
 * Turns a room-info flow into a flow of team fight invite messages; each collect collects the
 * source again through its own TeamFightInviteMapCollector.
 */
package com.raldario.winwin.ui.room

import com.raldario.winwin.model.room.LiveRoomInfo
import com.raldario.winwin.ui.room.belratra.bean.HiChatBattleInfoMsgBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TeamFightInviteMapFlow(private val source: Flow<LiveRoomInfo>) :
    Flow<HiChatBattleInfoMsgBean> {
    override suspend fun collect(collector: FlowCollector<HiChatBattleInfoMsgBean>) {
        source.collect(TeamFightInviteMapCollector(collector))
    }
}
