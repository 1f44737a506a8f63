package com.raldario.winwin.model.room.external

import e0.bbbb_2

// Type token used to parse the ext JSON into LiveRoomExternalChatExtBean
class LiveRoomExternalChatMsgBeanExtTypeToken :
    bbbb_2<LiveRoomExternalChatMsgBean.LiveRoomExternalChatExtBean>()
