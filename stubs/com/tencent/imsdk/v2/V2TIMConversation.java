// Stand-in for Tencent IM SDK's V2TIMConversation (com.tencent.imsdk.v2): conversation type constants.
package com.tencent.imsdk.v2;

public class V2TIMConversation {
    public static final int V2TIM_C2C = 1;
    public static final int V2TIM_GROUP = 2;
}
