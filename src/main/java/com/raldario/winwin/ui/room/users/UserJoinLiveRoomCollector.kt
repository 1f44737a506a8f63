/*
 * Handles a user-join room message by decoding the payload's text into a user info bean and
 * passing it to the users view model.
 */
package com.raldario.winwin.ui.room.users

import com.raldario.base.ext.GsonExt
import com.raldario.winwin.model.room.LiveRoomUserInfoBean
import com.raldario.winwin.ui.room.base.model.RoomMessage

/**
 * 用户进房消息：解析 [LiveRoomUserInfoBean]，emit 到 [LiveRoomUsersViewModel.userInfoFlow]，
 * 再调用 [LiveRoomUsersViewModel.playUserEnterEffect]。解析失败时忽略该消息。
 */
class UserJoinLiveRoomCollector(private val viewModel: LiveRoomUsersViewModel) {

    suspend fun onUserJoin(message: RoomMessage.UserJoinLiveRoom) {
        val text = message.payload.toString()
        // Gson errors and null results both return here, so neither the flow nor the effect sees
        // the message.
        val bean = try {
            GsonExt.gson.fromJson<LiveRoomUserInfoBean>(text, LiveRoomUserInfoType().type)
        } catch (_: Throwable) {
            null
        } ?: return
        // The emit comes first, so userEnterEffect runs only after the emit call returns.
        viewModel.userInfoFlow.emit(bean)
        viewModel.userEnterEffect(bean)
    }
}
