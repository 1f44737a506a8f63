/*
 * Forwards a battle info IM message to the live room view model, stamping the message time onto
 * its data first.
 */
package com.raldario.winwin.ui.room.belratra

import com.raldario.winwin.ui.room.base.model.RoomMessage
import com.raldario.winwin.ui.room.belratra.bean.HiChatBattleInfoMsgBean

internal class RoomHiChatBattleHandler(private val model: LiveRoomBelraTraViewModel) {

    suspend operator fun invoke(payload: RoomMessage.RoomHiChatBattleInfoMsg) {
        val liveRoomViewModel = model.liveRoomViewModel
        // When no live room view model is attached, the message is dropped without notice.
        if (liveRoomViewModel != null) {
            val bean: HiChatBattleInfoMsgBean = payload.data
            // Changes the payload's bean in place, storing the time in string form.
            bean.msgTime = payload.time.toString()
            liveRoomViewModel.updateHiChatBattle(bean)
        }
    }

}
