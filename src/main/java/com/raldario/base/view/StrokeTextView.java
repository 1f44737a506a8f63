/*
 * A text view that draws an outline around its glyphs. onDraw first paints the layout's text in
 * stroke style with the configured colour and width. It then restores the paint and lets the
 * normal text draw on top. The stroke pass translates the canvas by offsets worked out from
 * gravity and padding. onMeasure adds strokeWidth pixels to the measured width.
 */
package com.raldario.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.raldario.base.R;

public class StrokeTextView extends AppCompatTextView {
    public @ColorInt
    int strokeColor = 0;
    public int strokeWidth = 3;

    public StrokeTextView(Context context) {
        this(context, null);
    }

    public StrokeTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public StrokeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StrokeTextView, defStyleAttr, 0);
        try {
            strokeColor = typedArray.getColor(R.styleable.StrokeTextView_strokeTextColor, 0);
            // The dimension is rounded up to whole pixels. When the attribute is absent, the width
            // is 1, not the field's initial 3.
            strokeWidth = (int) Math.ceil(typedArray.getDimension(R.styleable.StrokeTextView_strokeTextWidth, 1));
        } finally {
            typedArray.recycle();
        }
    }

    public final int getTextOffsetX() {
        int textWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int modelTextWidth = getLayout().getWidth();
        int gravity = getGravity();
        // Only exact CENTER gravity matches here. It skips the centring term and adds only half
        // the stroke width.
        if (gravity == Gravity.CENTER) {
            return getPaddingLeft() + strokeWidth / 2;
        }
        if ((gravity & Gravity.CENTER_HORIZONTAL) == Gravity.CENTER_HORIZONTAL) {
            // For example, with width 200, padding 10 on each side, layout width 100 and stroke 3,
            // this gives 10 + 40 + 1 = 51.
            return getPaddingLeft() + (textWidth - modelTextWidth) / 2 + strokeWidth / 2;
        }
        if ((gravity & Gravity.RIGHT) == Gravity.RIGHT) {
            return getWidth() - getPaddingRight() - modelTextWidth;
        }
        return getPaddingLeft();
    }


    public final int getTextOffsetY() {
        int textHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        int modelTextHeight = getLayout().getHeight();
        int gravity = getGravity();
        // This masks the vertical bits, so CENTER gravity is centred vertically here as well.
        if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.CENTER_VERTICAL) {
            return getPaddingTop() + (textHeight - modelTextHeight) / 2;
        }
        if ((gravity & Gravity.BOTTOM) == Gravity.BOTTOM) {
            return getHeight() - getPaddingBottom() - modelTextHeight;
        }
        return getPaddingTop();
    }


    @Override
    public void onDraw(Canvas canvas) {
        //translate：按文字的偏移量平移画布
        canvas.save();
        canvas.translate(getTextOffsetX(), getTextOffsetY());

        // The layout draws with this same Paint object. Its colour and style are saved here so
        // they can be put back before super.onDraw draws the fill.
        Paint modelTextPaint = getLayout().getPaint();
        int modelCurrentTextColor = modelTextPaint.getColor();
        Paint.Style modelPaintStyle = modelTextPaint.getStyle();

        modelTextPaint.setColor(strokeColor);
        modelTextPaint.setStrokeWidth(strokeWidth);
        modelTextPaint.setStyle(Paint.Style.STROKE);
        //先用描边样式通过Layout绘制一遍文字
        getLayout().draw(canvas);
        canvas.restore();

        modelTextPaint.setColor(modelCurrentTextColor);
        // The stroke width is reset to 0, not to a saved value.
        modelTextPaint.setStrokeWidth(0);
        modelTextPaint.setStyle(modelPaintStyle);
        super.onDraw(canvas);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        //宽度额外加上描边宽度
        setMeasuredDimension(width + strokeWidth, height);
    }
}
