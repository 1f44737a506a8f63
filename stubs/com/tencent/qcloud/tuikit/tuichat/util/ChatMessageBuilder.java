// Stand-in for Tencent TUIChat's ChatMessageBuilder (com.tencent.qcloud.tuikit.tuichat.util): builds message beans from V2TIM messages.
package com.tencent.qcloud.tuikit.tuichat.util;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TextMessageBean;
import com.tencent.qcloud.tuikit.tuichat.config.TUIChatConfigs;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public class ChatMessageBuilder {
    public static TUIMessageBean buildTextMessage(String text) {
        return buildMessage(V2TIMManager.getMessageManager().createTextMessage(text));
    }

    public static TUIMessageBean buildMessage(V2TIMMessage message) {
        if (message == null) return null;
        TUIMessageBean bean;
        if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
            bean = new TextMessageBean();
        } else {
            bean = customBean(message);
        }
        bean.setCommonAttribute(message);
        bean.onProcessMessage(message);
        return bean;
    }

    private static TUIMessageBean customBean(V2TIMMessage message) {
        if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM && message.getCustomElem().getData() != null) {
            try {
                String businessID = new JSONObject(new String(message.getCustomElem().getData(), StandardCharsets.UTF_8))
                        .optString("businessID");
                Class<? extends TUIMessageBean> beanClass = TUIChatConfigs.getCustomBeanClass(businessID);
                if (beanClass != null) return beanClass.getDeclaredConstructor().newInstance();
            } catch (JSONException | ReflectiveOperationException ignored) {
                // an unknown payload stays a plain message
            }
        }
        return new TUIMessageBean();
    }
}
