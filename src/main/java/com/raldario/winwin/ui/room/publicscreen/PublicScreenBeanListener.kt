package com.raldario.winwin.ui.room.publicscreen

import com.raldario.winwin.model.room.LiveRoomPublicScreenBean
import com.google.gson.reflect.TypeToken

/**
 * @desc 公屏消息 LiveRoomPublicScreenBean 的类型
 */
class PublicScreenBeanListener : TypeToken<LiveRoomPublicScreenBean>() {
}
