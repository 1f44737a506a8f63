package com.raldario.winwin.ui.room.publicscreen

import com.raldario.winwin.model.room.LiveRoomGoldBagBean
import com.google.gson.reflect.TypeToken

/**
 * 将金包 Bean 独立为具名类型，供反序列化使用。
 *
 * @see RoomMessage.RoomGoldBagSend
 */
class GoldBagTypeToken : TypeToken<LiveRoomGoldBagBean>()
