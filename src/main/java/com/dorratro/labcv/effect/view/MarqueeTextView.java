package com.dorratro.labcv.effect.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Single-line label that scrolls its text while marquee is on; it reports itself focused then,
 * since a TextView only runs the marquee while focused.
 */
public class MarqueeTextView extends AppCompatTextView {
    public boolean marquee = false;

    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMarqueue(boolean marquee) {
        this.marquee = marquee;
        setSingleLine(true);
        setEllipsize(marquee ? TextUtils.TruncateAt.MARQUEE : TextUtils.TruncateAt.END);
        setMarqueeRepeatLimit(marquee ? -1 : 0);
        setSelected(marquee);
    }

    @Override
    public boolean isFocused() {
        return marquee || super.isFocused();
    }
}
