// Stand-in for the app's TUIChat custom message CustomTransferReceiveMessageBean (com.tencent.qcloud.tuikit.tuichat.bean.message): a transfer message, businessID "reply".
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public class CustomTransferReceiveMessageBean extends TUIMessageBean {
    private TransferInfo transfer = new TransferInfo(new JSONObject());

    @Override
    public void onProcessMessage(V2TIMMessage message) {
        if (message == null || message.getCustomElem() == null || message.getCustomElem().getData() == null) return;
        try {
            transfer = new TransferInfo(new JSONObject(new String(message.getCustomElem().getData(), StandardCharsets.UTF_8)));
        } catch (JSONException ignored) {
            // not a transfer payload: keeps the empty one
        }
    }

    public TransferInfo getTransfer() { return transfer; }

    @Override
    public String onGetDisplayString() { return transfer.getFinalAmount(); }
}
