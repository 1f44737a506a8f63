// Stand-in for Tencent TUIChat's text message holder (com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder): shows a message's display text.
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.view.View;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

public class TextMessageHolder extends MessageBaseHolder {
    public TextMessageHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void layoutVariableViews(TUIMessageBean msg, int position) {
        msgContentFrame.removeAllViews();
        TextView text = new TextView(itemView.getContext());
        text.setText(msg.onGetDisplayString());
        msgContentFrame.addView(text);
    }
}
