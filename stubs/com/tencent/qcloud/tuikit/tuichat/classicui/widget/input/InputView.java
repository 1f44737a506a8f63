// Stand-in for Tencent TUIChat's InputView (com.tencent.qcloud.tuikit.tuichat.classicui.widget.input): a text box, a send button and the extension button area.
// The extension button is a 40dp square showing the framework's "add" icon, so that a finger can reach it.
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.input;

import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class InputView extends LinearLayout {
    public interface OnSendListener {
        void onSend(String text);
    }

    public final EditText et_input;
    public final Button btn_send;
    public final LinearLayout ll_extension;
    public final ImageView iv_extension;
    private OnSendListener onSendListener;

    public InputView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        ll_extension = new LinearLayout(context);
        iv_extension = new ImageView(context);
        iv_extension.setImageResource(android.R.drawable.ic_input_add);
        iv_extension.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        int size = Math.round(40 * context.getResources().getDisplayMetrics().density);
        ll_extension.addView(iv_extension, new LayoutParams(size, size));
        et_input = new EditText(context);
        btn_send = new Button(context);
        btn_send.setText("Send");
        addView(ll_extension, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(et_input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(btn_send, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        btn_send.setOnClickListener(v -> {
            String text = et_input.getText().toString();
            if (text.trim().isEmpty() || onSendListener == null) return;
            et_input.setText("");
            onSendListener.onSend(text);
        });
    }

    public void setOnSendListener(OnSendListener listener) { this.onSendListener = listener; }
}
