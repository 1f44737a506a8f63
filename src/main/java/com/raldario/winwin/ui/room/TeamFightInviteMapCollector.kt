/*
 * Passes each room update's team fight invite info downstream unchanged; a null room or null
 * invite emits nothing, and repeated values are not filtered out.
 */
package com.raldario.winwin.ui.room

import com.raldario.winwin.model.room.LiveRoomInfo
import com.raldario.winwin.ui.room.belratra.bean.HiChatBattleInfoMsgBean
import kotlinx.coroutines.flow.FlowCollector

class TeamFightInviteMapCollector(private val downstream: FlowCollector<HiChatBattleInfoMsgBean>) :
    FlowCollector<LiveRoomInfo?> {
    override suspend fun emit(value: LiveRoomInfo?) {
        value?.teamFightInviteInfoBo?.let {
            downstream.emit(it)
        }
    }
}
