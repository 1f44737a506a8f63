// Stand-in for Tencent IM SDK's V2TIMMessage (com.tencent.imsdk.v2): a message with its sender, receiver or group, and first element.
package com.tencent.imsdk.v2;

public class V2TIMMessage implements java.io.Serializable {
    public static final int V2TIM_ELEM_TYPE_NONE = 0;
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;

    public static final int V2TIM_MSG_STATUS_SENDING = 1;
    public static final int V2TIM_MSG_STATUS_SEND_SUCC = 2;
    public static final int V2TIM_MSG_STATUS_SEND_FAIL = 3;

    String msgID;
    String sender;
    String nickName;
    String faceUrl;
    String userID;   // peer of a C2C message
    String groupID;  // group of a group message
    long timestamp;
    int status = V2TIM_MSG_STATUS_SENDING;
    boolean self;
    boolean broadcastMessage;
    int elemType = V2TIM_ELEM_TYPE_NONE;
    V2TIMTextElem textElem;
    V2TIMCustomElem customElem;

    public String getMsgID() { return msgID; }
    public String getSender() { return sender; }
    public String getNickName() { return nickName; }
    public String getFaceUrl() { return faceUrl; }
    public String getUserID() { return userID; }
    public String getGroupID() { return groupID; }
    public long getTimestamp() { return timestamp; }
    public int getStatus() { return status; }
    public boolean isSelf() { return self; }
    public boolean isBroadcastMessage() { return broadcastMessage; }
    public int getElemType() { return elemType; }
    public V2TIMTextElem getTextElem() { return textElem; }
    public V2TIMCustomElem getCustomElem() { return customElem; }

    V2TIMMessage copy() {
        V2TIMMessage m = new V2TIMMessage();
        m.msgID = msgID; m.sender = sender; m.nickName = nickName; m.faceUrl = faceUrl;
        m.userID = userID; m.groupID = groupID; m.timestamp = timestamp; m.status = status;
        m.self = self; m.broadcastMessage = broadcastMessage; m.elemType = elemType;
        m.textElem = textElem; m.customElem = customElem;
        return m;
    }

    @Override
    public String toString() {
        return "V2TIMMessage{msgID=" + msgID + ", sender=" + sender + ", userID=" + userID + ", groupID=" + groupID
                + ", elemType=" + elemType + "}";
    }
}
