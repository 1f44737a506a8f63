// Stand-in for Tencent TUIChat's C2CChatInfo (com.tencent.qcloud.tuikit.tuichat.bean): a one-to-one conversation.
package com.tencent.qcloud.tuikit.tuichat.bean;

import com.tencent.imsdk.v2.V2TIMConversation;

public class C2CChatInfo extends ChatInfo {
    public C2CChatInfo() { setType(V2TIMConversation.V2TIM_C2C); }
}
