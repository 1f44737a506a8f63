// Stand-in for Tencent TUIChat's ChatInfo (com.tencent.qcloud.tuikit.tuichat.bean): which conversation a chat page shows.
package com.tencent.qcloud.tuikit.tuichat.bean;

import com.tencent.imsdk.v2.V2TIMGroupAtInfo;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

import java.io.Serializable;
import java.util.List;

public class ChatInfo implements Serializable {
    private int type;
    private String id;
    private String chatName;
    private DraftInfo draft;
    private boolean topChat;
    private TUIMessageBean locateMessage;
    private List<V2TIMGroupAtInfo> atInfoList;
    private String faceUrl;
    private boolean enableAudioCall = true;
    private boolean enableVideoCall = true;
    private boolean enableRoom = true;

    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getChatName() { return chatName; }
    public void setChatName(String chatName) { this.chatName = chatName; }
    public DraftInfo getDraft() { return draft; }
    public void setDraft(DraftInfo draft) { this.draft = draft; }
    public boolean isTopChat() { return topChat; }
    public void setTopChat(boolean topChat) { this.topChat = topChat; }
    public TUIMessageBean getLocateMessage() { return locateMessage; }
    public void setLocateMessage(TUIMessageBean locateMessage) { this.locateMessage = locateMessage; }
    public List<V2TIMGroupAtInfo> getAtInfoList() { return atInfoList; }
    public void setAtInfoList(List<V2TIMGroupAtInfo> atInfoList) { this.atInfoList = atInfoList; }
    public String getFaceUrl() { return faceUrl; }
    public void setFaceUrl(String faceUrl) { this.faceUrl = faceUrl; }
    public boolean isEnableAudioCall() { return enableAudioCall; }
    public void setEnableAudioCall(boolean enable) { this.enableAudioCall = enable; }
    public boolean isEnableVideoCall() { return enableVideoCall; }
    public void setEnableVideoCall(boolean enable) { this.enableVideoCall = enable; }
    public boolean isEnableRoom() { return enableRoom; }
    public void setEnableRoom(boolean enable) { this.enableRoom = enable; }

    @Override
    public String toString() { return getClass().getSimpleName() + "{type=" + type + ", id='" + id + "', chatName='" + chatName + "'}"; }
}
