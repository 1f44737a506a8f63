/*
 * Draws a filled color swatch whose view size exactly fits its circle. When unselected it shows
 * one large disc; when selected it shows a smaller disc inside a stroked ring. Sizes and ring
 * color come from XML attributes in initAttributes. From these, onMeasure derives the view size,
 * onLayout derives the center and ring bounds, and onDraw paints from those fields. setInnerColor
 * must be called before the first draw, because onDraw reads innerColor's ARGB on every frame.
 */
package com.dorratro.labcv.effect.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.raldario.rtc.R;

import scene.ColorState;

public class ColorCircleView extends View {
    public int centerX;
    public int centerY;
    public Paint paint;
    public ColorState innerColor;

    public float radius;
    public float ringWidth;
    public float ringPadding;
    public int ringColor;

    public RectF ringRect;
    public final String TAG = "ColorCircleView";
    public boolean selected = false;

    public ColorCircleView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public ColorCircleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public ColorCircleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    public ColorCircleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(context, attrs);
    }

    /**
     * Copies the shared paint so that switching to stroke style here does not leak into the fill
     * paint onDraw reuses for the disc. The 360 degree sweep makes the arc a full circle.
     */
    public final void drawRing(Canvas canvas) {
        Paint mRingPaint = new Paint(paint);
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(ringWidth);
        mRingPaint.setColor(ringColor);
        canvas.drawArc(ringRect, 360f, 360f, false, mRingPaint);
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ColorCircleView);
        // getDimension returns pixels, so these fallbacks are used as raw pixel values when the
        // attribute is absent.
        radius = array.getDimension(R.styleable.ColorCircleView_circle_radius, 18.f);
        ringPadding = array.getDimension(R.styleable.ColorCircleView_ring_padding, 4.f);
        ringWidth = array.getDimension(R.styleable.ColorCircleView_ring_width, 1.5f);
        ringColor = array.getColor(R.styleable.ColorCircleView_ring_color, context.getResources().getColor(R.color.colorWhite));
        array.recycle();

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(innerColor.toArgb());
        // Both branches reach the same outer edge. Unselected fills radius + padding + width.
        // Selected fills only radius and leaves the padding gap before the ring stroke.
        if (selected) {
            canvas.drawCircle(centerX, centerY, radius, paint);
            drawRing(canvas);
        } else {
            canvas.drawCircle(centerX, centerY, radius + ringPadding + ringWidth, paint);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int w = getMeasuredWidth();
        int h = getMeasuredHeight();
        centerX = w / 2;
        centerY = h / 2;
        // The stroke is centered on the rect edge, so half the ring width is added to put its
        // outer edge at radius + padding + width. With defaults 18, 4 and 1.5 the half-size is
        // 22.75, and the stroke spans 22 to 23.5 from the center.
        ringRect = new RectF(centerX - radius - ringWidth / 2 - ringPadding,
                centerY - radius - ringWidth / 2 - ringPadding,
                centerX + radius + ringWidth / 2 + ringPadding,
                centerY + radius + ringWidth / 2 + ringPadding);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Sets a fixed diameter regardless of the measure specs. With the defaults, (int) 23.5 is
        // 23, which doubles to 46 pixels.
        int w = (int) (radius + ringPadding + ringWidth) * 2;
        int h = (int) (radius + ringPadding + ringWidth) * 2;
        setMeasuredDimension(w, h);
    }

    public void setInnerColor(ColorState innerColor) {
        this.innerColor = innerColor;
        invalidate();
    }

    @Override
    public void setSelected(boolean selected) {
        // Stores the flag in this view's own field, which onDraw reads, instead of passing it to
        // View's selection state, then redraws.
        this.selected = selected;
        this.invalidate();
    }
}
