/*
 * Parses a cherish-info sync payload and copies its fanClub into the current user when the userId
 * matches. For type 1, it also parses the same payload as a public-screen bean and passes that to
 * sendJoinCherishMsg.
 */
package com.raldario.winwin.ui.room.publicscreen

import com.raldario.base.ext.GsonExt
import com.raldario.winwin.model.room.LiveRoomPublicScreenBean
import com.raldario.winwin.model.room.cherish.CherishInfoSyncBean
import com.raldario.winwin.service.ProfileServiceProvider
import com.raldario.winwin.ui.room.base.model.RoomMessage

/**
 * 守护信息同步
 */
internal suspend fun LiveRoomPublicScreenViewModel.handleCherishInfoSync(message: RoomMessage.RoomUserCherishInfoSyncMsg) {
    // 用户守护信息同步, 处理方案: 1.更新自己的用户信息(守护信息)
    val jsonStr = message.payload.toString()
    // If the payload fails to parse, handling ends here, so neither the user update nor the
    // public-screen step runs.
    val body = runCatching {
        val type = CherishInfoSyncTypeToken().type
        GsonExt.getGson().fromJson<CherishInfoSyncBean>(jsonStr, type)
    }.getOrNull() ?: return
    val userId = body.userId
    if (userId == ProfileServiceProvider.getUserId()) {
        liveRoomViewModel?.updateCurrentUser { info ->
            info.copy(fanClub = body.fanClub)
        }
    }
    // type == 1 时再把消息解析为公屏消息
    if (body.type == 1) {
        // If this parse fails, the result is null, and that null is still passed to
        // sendJoinCherishMsg.
        val imBean = runCatching {
            val type = LiveRoomPublicScreenBeanTypeToken().type
            GsonExt.getGson().fromJson<LiveRoomPublicScreenBean>(message.payload.toString(), type)
        }.getOrNull()
        sendJoinCherishMsg(imBean)
    }
}
