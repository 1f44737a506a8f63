package com.raldario.winwin.model.room.external

import com.google.gson.reflect.TypeToken

// Type token used to parse the ext JSON into LiveRoomExternalChatExtBean
class LiveRoomExternalChatMsgBeanExtTypeToken :
    TypeToken<LiveRoomExternalChatMsgBean.LiveRoomExternalChatExtBean>()
