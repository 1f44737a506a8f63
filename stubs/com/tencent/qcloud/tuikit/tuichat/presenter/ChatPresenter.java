// Stand-in for Tencent TUIChat's ChatPresenter (com.tencent.qcloud.tuikit.tuichat.presenter): loads, receives and sends one C2C conversation's messages through the IM hub.
package com.tencent.qcloud.tuikit.tuichat.presenter;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChatPresenter {
    public interface MessageListListener {
        void onMessagesChanged(List<TUIMessageBean> messages);
    }

    private static final int PAGE = 20;

    private final ChatInfo chatInfo;
    private final List<TUIMessageBean> messages = new ArrayList<>();
    private MessageListListener listener;

    private final V2TIMAdvancedMsgListener receiver = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            if (msg != null && msg.getGroupID() == null && chatInfo.getId() != null
                    && chatInfo.getId().equals(msg.getUserID())) {
                add(ChatMessageBuilder.buildMessage(msg));
            }
        }
    };

    public ChatPresenter(ChatInfo chatInfo) {
        this.chatInfo = chatInfo;
        V2TIMManager.getMessageManager().addAdvancedMsgListener(receiver);
    }

    public ChatInfo getChatInfo() { return chatInfo; }

    public List<TUIMessageBean> getMessages() { return Collections.unmodifiableList(messages); }

    public void setMessageListListener(MessageListListener listener) { this.listener = listener; }

    /** Loads the newest page of the conversation, oldest first. */
    public void loadMessages() {
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(chatInfo.getId(), PAGE, null,
                new V2TIMValueCallback<List<V2TIMMessage>>() {
                    @Override
                    public void onSuccess(List<V2TIMMessage> page) {
                        List<V2TIMMessage> ordered = new ArrayList<>(page);
                        Collections.reverse(ordered);
                        for (V2TIMMessage m : ordered) add(ChatMessageBuilder.buildMessage(m));
                    }

                    @Override
                    public void onError(int code, String desc) {
                        ToastUtil.toastShortMessage(desc);
                    }
                });
    }

    public void sendMessages(List<TUIMessageBean> beans) {
        if (beans == null) return;
        for (TUIMessageBean bean : beans) sendMessage(bean, false);
    }

    public void sendMessage(TUIMessageBean bean, boolean retry) {
        if (bean == null || bean.getV2TIMMessage() == null) return;
        V2TIMManager.getMessageManager().sendMessage(bean.getV2TIMMessage(), chatInfo.getId(), null,
                V2TIMManager.V2TIM_PRIORITY_NORMAL, false, new V2TIMValueCallback<V2TIMMessage>() {
                    @Override
                    public void onSuccess(V2TIMMessage message) {
                        add(bean);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        ToastUtil.toastShortMessage("send failed: " + desc);
                    }
                });
    }

    public void removeC2CChatEventListener() {
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(receiver);
    }

    private void add(TUIMessageBean bean) {
        if (bean == null) return;
        for (TUIMessageBean m : messages) {
            if (m.getId() != null && m.getId().equals(bean.getId())) return;
        }
        messages.add(bean);
        if (listener != null) listener.onMessagesChanged(getMessages());
    }
}
