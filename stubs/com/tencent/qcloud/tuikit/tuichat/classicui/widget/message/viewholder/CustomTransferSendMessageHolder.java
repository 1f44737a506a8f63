// Stand-in for the app's TUIChat holder CustomTransferSendMessageHolder (com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder): a transfer with accept/refuse for its receiver.
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomTransferSendMessageBean;

import java.util.HashMap;
import java.util.Map;

public class CustomTransferSendMessageHolder extends MessageBaseHolder {
    public CustomTransferSendMessageHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void layoutVariableViews(TUIMessageBean msg, int position) {
        msgContentFrame.removeAllViews();
        LinearLayout box = new LinearLayout(itemView.getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        TextView amount = new TextView(itemView.getContext());
        box.addView(amount);
        if (msg instanceof CustomTransferSendMessageBean) {
            amount.setText(((CustomTransferSendMessageBean) msg).getTransfer().getCoin());
            if (!msg.isSelf()) {
                box.addView(button("Accept", "event_transfer_accept", msg));
                box.addView(button("Refuse", "event_transfer_refuse", msg));
            }
        }
        msgContentFrame.addView(box);
    }

    private Button button(String label, String subKey, TUIMessageBean msg) {
        Button b = new Button(itemView.getContext());
        b.setText(label);
        b.setOnClickListener(v -> {
            Map<String, Object> param = new HashMap<>();
            param.put("data", msg);
            TUICore.notifyEvent("event_custom", subKey, param);
        });
        return b;
    }
}
