/*
 * Decodes the send-gold-bag JSON payload twice. It is read once as a gold bag bean to check roomId
 * and global. For this room it is also read as a public-screen bean for sendGoldBagMsg, and global
 * bags are emitted to anyFlow.
 */
package com.raldario.winwin.ui.room.publicscreen

import com.raldario.base.ext.GsonExt
import com.raldario.winwin.model.room.LiveRoomGoldBagBean
import com.raldario.winwin.model.room.LiveRoomPublicScreenBean
import com.raldario.winwin.ui.room.base.model.RoomMessage

/**
 * 发金包推送。
 *
 * [LiveRoomGoldBagBean.roomId] 与本房间相同时，解析为公屏消息后处理；
 * 全局金包（[LiveRoomGoldBagBean.global]）发送到流。
 */
internal suspend fun LiveRoomPublicScreenViewModel.handleGoldBagSend(
    message: RoomMessage.RoomGoldBagSend,
) {
    val payloadJson = message.payload.toString()
    val gold = runCatching {
        GsonExt.gson.fromJson<LiveRoomGoldBagBean>(
            payloadJson,
            GoldBagTypeToken().type,
        )
    }.getOrNull()
    // A failed parse leaves gold null, which also skips the global branch below.
    if (gold?.roomId == liveRoomViewModel?.roomId) {
        val msg = runCatching {
            GsonExt.gson.fromJson<LiveRoomPublicScreenBean>(message.payload.toString(), PublicScreenTypeToken().type)
        }.getOrNull()
        sendGoldBagMsg(msg)
    }
    // 发包信息
    if (gold?.global == true) {
        // showGoLive comes from canSwitchRoom for the bag's room, or is null when there is no
        // liveRoomViewModel.
        gold.showGoLive = liveRoomViewModel?.canSwitchRoom(gold.roomId)
        anyFlow.emit(gold)
    }
}
