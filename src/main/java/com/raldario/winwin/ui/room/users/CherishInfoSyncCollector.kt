/*
 * Turns a room cherish-sync message into an animation call on the shared users view model. The
 * payload's toString text is parsed as JSON, so a payload whose text is not that JSON is dropped.
 */
package com.raldario.winwin.ui.room.users

import com.raldario.base.ext.GsonExt
import com.raldario.winwin.model.room.cherish.CherishInfoSyncBean
import com.raldario.winwin.ui.room.base.model.RoomMessage

/**
 * 宠爱同步消息：解析 [CherishInfoSyncBean]，仅 `type == 1` 时调用
 * [LiveRoomUsersViewModel.runCherishJoinAnim]，其余类型忽略。
 */
class CherishInfoSyncCollector(private val viewModel: LiveRoomUsersViewModel) {

    suspend fun onCherishInfoSync(message: RoomMessage.RoomUserCherishInfoSyncMsg) {
        val text = message.payload.toString()
        // Any parse exception, or a null from Gson (for example on empty text), hits the elvis
        // return and ends the handler silently.
        val bean = try {
            GsonExt.gson.fromJson<CherishInfoSyncBean>(text, CherishInfoSyncType().type)
        } catch (_: Throwable) {
            null
        } ?: return
        if (bean.type == 1) {
            viewModel.cherishJoinAnim(bean)
        }
    }
}
