// Stand-in for Tencent TUIKit's TUIMessageBean (com.tencent.qcloud.tuikit.timcommon.bean): a chat message wrapping a V2TIMMessage.
package com.tencent.qcloud.tuikit.timcommon.bean;

import com.tencent.imsdk.v2.V2TIMMessage;

import java.io.Serializable;

public class TUIMessageBean implements Serializable {
    private V2TIMMessage v2TIMMessage;

    public void setCommonAttribute(V2TIMMessage message) { this.v2TIMMessage = message; }

    /** Reads the message's own content; subclasses parse their element. */
    public void onProcessMessage(V2TIMMessage message) { }

    public V2TIMMessage getV2TIMMessage() { return v2TIMMessage; }

    public String getId() { return v2TIMMessage == null ? null : v2TIMMessage.getMsgID(); }

    public String getSender() { return v2TIMMessage == null ? null : v2TIMMessage.getSender(); }

    public boolean isSelf() { return v2TIMMessage != null && v2TIMMessage.isSelf(); }

    public long getMessageTime() { return v2TIMMessage == null ? 0 : v2TIMMessage.getTimestamp(); }

    /** Text shown in the chat list for this message. */
    public String onGetDisplayString() { return ""; }
}
