// Stand-in for the app's TUIChat holder CustomTransferReplyMessageHolder (com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder): a transfer reply; a click asks for confirmation.
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.view.View;
import android.widget.TextView;

import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomTransferReceiveMessageBean;

import java.util.HashMap;
import java.util.Map;

public class CustomTransferReplyMessageHolder extends MessageBaseHolder {
    public CustomTransferReplyMessageHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void layoutVariableViews(TUIMessageBean msg, int position) {
        msgContentFrame.removeAllViews();
        TextView text = new TextView(itemView.getContext());
        if (msg instanceof CustomTransferReceiveMessageBean) {
            text.setText(((CustomTransferReceiveMessageBean) msg).getTransfer().getFinalAmount());
        }
        text.setOnClickListener(v -> {
            Map<String, Object> param = new HashMap<>();
            param.put("data", msg);
            TUICore.notifyEvent("event_custom", "event_transfer_confirm", param);
        });
        msgContentFrame.addView(text);
    }
}
