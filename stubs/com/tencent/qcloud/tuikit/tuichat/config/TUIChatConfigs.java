// Stand-in for Tencent TUIChat's TUIChatConfigs (com.tencent.qcloud.tuikit.tuichat.config): the chat event listener and the custom message registry.
package com.tencent.qcloud.tuikit.tuichat.config;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.interfaces.ChatEventListener;

import java.util.HashMap;
import java.util.Map;

public class TUIChatConfigs {
    public static class ChatEventConfig {
        private ChatEventListener chatEventListener;

        public ChatEventListener getChatEventListener() { return chatEventListener; }

        public void setChatEventListener(ChatEventListener listener) { this.chatEventListener = listener; }
    }

    private static final ChatEventConfig CHAT_EVENT_CONFIG = new ChatEventConfig();
    private static final Map<String, Class<? extends TUIMessageBean>> BEANS = new HashMap<>();
    private static final Map<Class<?>, Class<?>> HOLDERS = new HashMap<>();

    public static ChatEventConfig getChatEventConfig() { return CHAT_EVENT_CONFIG; }

    /** Custom messages whose JSON has this businessID are built as beanClass and shown by holderClass. */
    public static synchronized void registerCustomMessage(String businessID, Class<? extends TUIMessageBean> beanClass,
                                                          Class<?> holderClass) {
        BEANS.put(businessID, beanClass);
        HOLDERS.put(beanClass, holderClass);
    }

    public static synchronized Class<? extends TUIMessageBean> getCustomBeanClass(String businessID) {
        return BEANS.get(businessID);
    }

    public static synchronized Class<?> getCustomHolderClass(Class<?> beanClass) {
        return HOLDERS.get(beanClass);
    }
}
