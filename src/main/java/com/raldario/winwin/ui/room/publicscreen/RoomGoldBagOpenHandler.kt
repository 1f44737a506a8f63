/*
 * Parses an open-gold-bag push into a public-screen bean with Gson and hands it to
 * sendOpenGoldBagMsg.
 */
package com.raldario.winwin.ui.room.publicscreen

import com.raldario.base.ext.GsonExt
import com.raldario.winwin.model.room.LiveRoomPublicScreenBean
import com.raldario.winwin.ui.room.base.model.RoomMessage

/**
 * 拆金包推送，解析为公屏消息后处理。
 */
internal suspend fun LiveRoomPublicScreenViewModel.handleGoldBagOpen(
    message: RoomMessage.RoomGoldBagOpen,
) {
    // Any parse exception becomes null, and sendOpenGoldBagMsg is still called with that null.
    val bean = runCatching {
        GsonExt.gson.fromJson<LiveRoomPublicScreenBean>(
            message.payload.toString(),
            PublicScreenTypeToken().type,
        )
    }.getOrNull()
    sendOpenGoldBagMsg(bean)
}
