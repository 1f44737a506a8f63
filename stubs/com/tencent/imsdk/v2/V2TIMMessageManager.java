// Stand-in for Tencent IM SDK's V2TIMMessageManager (com.tencent.imsdk.v2; a server): creates, sends and pages messages through the in-process hub.
package com.tencent.imsdk.v2;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMMessageManager {
    private final V2TIMManager hub;
    private final List<V2TIMAdvancedMsgListener> advancedListeners = new CopyOnWriteArrayList<>();

    V2TIMMessageManager(V2TIMManager hub) { this.hub = hub; }

    List<V2TIMAdvancedMsgListener> advancedListeners() { return advancedListeners; }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (listener != null && !advancedListeners.contains(listener)) advancedListeners.add(listener);
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) { advancedListeners.remove(listener); }

    public V2TIMMessage createTextMessage(String text) {
        V2TIMMessage m = new V2TIMMessage();
        m.elemType = V2TIMMessage.V2TIM_ELEM_TYPE_TEXT;
        m.textElem = new V2TIMTextElem();
        m.textElem.text = text;
        return m;
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        V2TIMMessage m = new V2TIMMessage();
        m.elemType = V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM;
        m.customElem = new V2TIMCustomElem();
        m.customElem.data = data;
        return m;
    }

    /** Sends to receiver (C2C) or groupID; returns the message id, null on failure. */
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority,
                              boolean onlineUserOnly, V2TIMValueCallback<V2TIMMessage> callback) {
        if (message == null) {
            hub.post(() -> { if (callback != null) callback.onError(V2TIMManager.ERR_INVALID_PARAMETERS, "message is null"); });
            return null;
        }
        // This stub never reads priority or onlineUserOnly, so every message is sent and stored
        // alike; in the real SDK, onlineUserOnly set to true delivers only to receivers who are
        // online and keeps the message out of the stored history.
        int code = hub.send(message, receiver, groupID);
        if (code != V2TIMManager.ERR_SUCC) message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
        hub.post(() -> {
            if (callback == null) return;
            if (code == V2TIMManager.ERR_SUCC) callback.onSuccess(message);
            else callback.onError(code, V2TIMManager.describe(code));
        });
        return code == V2TIMManager.ERR_SUCC ? message.msgID : null;
    }

    /** Pages a C2C conversation, newest first, from before lastMsg (null: from the newest). */
    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg,
                                         V2TIMValueCallback<List<V2TIMMessage>> callback) {
        List<V2TIMMessage> page = hub.history(V2TIMManager.c2cKey(hub.getLoginUser(), userID), count, lastMsg);
        hub.post(() -> { if (callback != null) callback.onSuccess(page); });
    }

    public void getGroupHistoryMessageList(String groupID, int count, V2TIMMessage lastMsg,
                                           V2TIMValueCallback<List<V2TIMMessage>> callback) {
        List<V2TIMMessage> page = hub.history(V2TIMManager.groupKey(groupID), count, lastMsg);
        hub.post(() -> { if (callback != null) callback.onSuccess(page); });
    }
}
