package com.raldario.winwin.ui.room.users

import com.raldario.winwin.model.room.LiveRoomUserInfoBean
import com.google.gson.reflect.TypeToken

/** [LiveRoomUserInfoBean] 的 [TypeToken]，供 Gson 反序列化使用。 */
class LiveRoomUserInfoType : TypeToken<LiveRoomUserInfoBean>()
