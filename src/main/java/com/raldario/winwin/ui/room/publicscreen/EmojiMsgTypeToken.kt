package com.raldario.winwin.ui.room.publicscreen

import com.raldario.winwin.model.room.LiveRoomPublicScreenBean
import com.google.gson.reflect.TypeToken

/**
 * 将 Bean 独立为具名类型，供反序列化使用。
 */
class EmojiMsgTypeToken : TypeToken<LiveRoomPublicScreenBean>()
