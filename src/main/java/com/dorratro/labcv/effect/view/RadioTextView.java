/*
 * Shows a text label with a colored dot as a radio-style item. Selected shows the dot and white
 * text; unselected hides the dot and dims the text. initView inflates the layout and finds both
 * children, initAttributes applies the XML text, dot color and initial state, and setState
 * switches between the two looks. The one-argument constructor skips initAttributes, so such an
 * instance keeps whatever the inflated layout sets until setState is called.
 */
package com.dorratro.labcv.effect.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.raldario.rtc.R;

public class RadioTextView extends FrameLayout {
    public TextView textView;
    public View dotView;

    public boolean selected = false;

    public RadioTextView(Context context) {
        super(context);
        initView(context);
    }

    public RadioTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        initAttributes(context, attrs);
    }

    public RadioTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        initAttributes(context, attrs);
    }

    public RadioTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
        initAttributes(context, attrs);
    }

    public final void initView(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.cv_layout_radio_text, this, true);
        dotView = contentView.findViewById(R.id.img_dot);
        textView = contentView.findViewById(R.id.tv_item);
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RadioTextView);
        selected = array.getBoolean(R.styleable.RadioTextView_selected, false);
        String text = array.getString(R.styleable.RadioTextView_text);
        // An absent color attribute gives a fully transparent dot (alpha 0). mutate() gives this
        // view its own drawable state, so coloring it does not affect other views sharing that
        // background. The cast requires the dot's background to be a GradientDrawable.
        int dotColor = array.getColor(R.styleable.RadioTextView_color, 0x00FFFFFF);
        ((GradientDrawable) dotView.getBackground().mutate()).setColor(dotColor);
        textView.setText(text);
        // Applies the XML selected state so the dot and text color match it from the first frame.
        setState(selected);
        array.recycle();
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    public void setState(boolean selected) {
        this.selected = selected;
        if (selected) {
            dotView.setVisibility(View.VISIBLE);
            textView.setTextColor(getResources().getColor(R.color.colorWhite));
        } else {
            // INVISIBLE rather than GONE keeps the dot's space, so the text does not shift when
            // the state changes.
            dotView.setVisibility(View.INVISIBLE);
            textView.setTextColor(getResources().getColor(R.color.transparent_white));
        }

    }
}
