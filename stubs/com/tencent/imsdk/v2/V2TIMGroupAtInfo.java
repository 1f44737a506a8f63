// Stand-in for Tencent IM SDK's V2TIMGroupAtInfo (com.tencent.imsdk.v2): an @-mention in a group conversation.
package com.tencent.imsdk.v2;

public class V2TIMGroupAtInfo implements java.io.Serializable {
    public static final int TIM_AT_ME = 1;
    public static final int TIM_AT_ALL = 2;

    long seq;
    int atType;

    public long getSeq() { return seq; }
    public int getAtType() { return atType; }
}
