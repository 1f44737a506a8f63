/*
 * Builds an emoji chat message from the current user's info, sends it as JSON to the room's IM
 * group, then adds it to the local message list.
 */
package com.raldario.winwin.ui.room.publicscreen

import com.google.gson.reflect.TypeToken
import com.raldario.base.ext.GsonExt
import com.raldario.winwin.model.room.LiveRoomPublicScreenBean
import com.raldario.winwin.model.room.RoomMsgFilterBean
import com.raldario.winwin.service.IMServiceProvider
import com.raldario.winwin.ui.room.base.model.LiveRoomEventType

internal class EmojiChatMsgFilterHandler(
    private val model: LiveRoomPublicScreenViewModel,
    private val emojiUrl: String,
) : suspend (RoomMsgFilterBean?) -> Unit {
    override suspend fun invoke(filterBean: RoomMsgFilterBean?) {
        // The emoji message is built from the current user's info
        val json = GsonExt.toJson(model.liveRoomViewModel?.currentUserInfo)
        // The JSON round trip copies the user's same-named fields into a public-screen bean; if
        // parsing throws or returns null, the call ends and nothing is sent or shown.
        val bean = runCatching {
            val type = object : TypeToken<LiveRoomPublicScreenBean>() {}.type
            GsonExt.gson.fromJson<LiveRoomPublicScreenBean>(json, type)
        }.getOrNull() ?: return
        bean.msg = "[emoji]"
        bean.emojiUrl = emojiUrl
        // This msgType makes the adapter bind the item with its emoji item listener.
        bean.msgType = LiveRoomEventType.PUBLIC_SCREEN_CHAT_EMOJI_MSG.type
        IMServiceProvider.sendGroupMessage(GsonExt.toJson(bean), model.liveRoomViewModel?.roomId)
        model.addMessage(bean)
    }
}
