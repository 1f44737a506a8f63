// Stand-in for Tencent TUIChat's TextMessageBean (com.tencent.qcloud.tuikit.tuichat.bean.message): a text message.
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

public class TextMessageBean extends TUIMessageBean {
    private String text;

    @Override
    public void onProcessMessage(V2TIMMessage message) {
        if (message != null && message.getTextElem() != null) text = message.getTextElem().getText();
    }

    public String getText() { return text; }

    public void setText(String text) { this.text = text; }

    @Override
    public String onGetDisplayString() { return text == null ? "" : text; }
}
