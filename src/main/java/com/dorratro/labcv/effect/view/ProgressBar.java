/*
 * Draws a horizontal seek bar whose progress, a fraction from 0 to 1, maps to an x position
 * between minX and viewWidth - rightPadding. Touches set progress from the finger's x and report
 * it to the listener. A press also posts showTextRunnable after a delay; it turns on animating, so
 * each draw calls updateAnimation to lift the thumb and grow the percentage text above it, and
 * after release the lift shrinks back until animating turns off. updateLayout, called from
 * onSizeChanged, must run before drawing, since every drawing method uses the track bounds and
 * baseline it computes. In negativeable mode the filled segment grows from the track's center and
 * the label reads from -50 to 50.
 */
package com.dorratro.labcv.effect.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.raldario.rtc.R;

public class ProgressBar extends View {
    public static final int DEFAULT_LINE_HEIGHT = 8;
    public static final int DEFAULT_CIRCLE_RADIUS = 25;
    public static final int DEFAULT_ACTIVE_LINE_COLOR = Color.parseColor("#BBFFFFFF");
    public static final int DEFAULT_INACTIVE_LINE_COLOR = Color.parseColor("#30000000");
    public static final int DEFAULT_CIRCLE_COLOR = Color.parseColor("#FFFFFF");
    public static final int DEFAULT_TEXT_COLOR = Color.parseColor("#555555");
    public static final int DEFAULT_TEXT_HEIGHT = 50;
    public static final int DEFAULT_TEXT_SIZE = 30;
    public static final int DEFAULT_TEXT_PADDING = 8;
    public static final int DEFAULT_ANIMATION_TIME = 0;
    public static final int DEFAULT_MAX_PROGRESS = 100;
    public static final int DEFAULT_DELAY_SHOW_TEXT = 0;
    /**
     * Posted on press. Running it is what starts the lift animation, so a touch released before it
     * runs shows no text.
     */
    public Runnable showTextRunnable;

    public Paint paint;
    public int lineHeight = DEFAULT_LINE_HEIGHT;
    public int activeLineColor = DEFAULT_ACTIVE_LINE_COLOR;
    public int inactiveLineColor = DEFAULT_INACTIVE_LINE_COLOR;
    public int circleRadius = DEFAULT_CIRCLE_RADIUS;
    public int circleColor = DEFAULT_CIRCLE_COLOR;
    public int textColor = DEFAULT_TEXT_COLOR;
    /**
     * Fraction of the track; every setter keeps it within 0 to 1.
     */
    public float progress = 0f;

    public OnProgressChangedListener listener;

    public boolean negativeable = false;
    public int viewWidth;

    public int delayShowText = DEFAULT_DELAY_SHOW_TEXT;
    public int textHeight = DEFAULT_TEXT_HEIGHT;
    public int textSize = DEFAULT_TEXT_SIZE;
    public int textPadding = DEFAULT_TEXT_PADDING;
    public int animationTime = DEFAULT_ANIMATION_TIME;
    /**
     * Animated state: while touching, currentTextSize grows from 0 to textSize and currentLift
     * from 0 to textHeight, by textSizeStep and liftStep per drawn frame, and both shrink back
     * after release.
     */
    public float currentTextSize;
    public float currentLift;
    public float textSizeStep;
    public float liftStep;

    /**
     * minX and rightPadding bound the track horizontally, and baselineY is the track's y; all
     * three are set in updateLayout. animatedRadius is set in both updateLayout and
     * updateAnimation.
     */
    public int minX;
    public int rightPadding;
    public int baselineY;
    public int animatedRadius;

    /**
     * closePadding drops the room reserved for the thumb and text at the track ends. closeText
     * disables both the label and the lift animation.
     */
    public boolean closePadding = false;
    public boolean closeText = false;

    public boolean touching;
    public boolean animating;

    public float getProgress() {
        return progress;
    }

    public interface OnProgressChangedListener {
        void onProgressChanged(ProgressBar seekBar, float progress, boolean bFromUser);
        void onStopTrackingTouch(ProgressBar seekBar, float progress, boolean bFromUser);
    }

    public ProgressBar(Context context) {
        super(context);
        initPaint();
    }

    public ProgressBar(Context context, @Nullable AttributeSet attrs) {
        // Delegates so XML attributes are read; the one-argument constructor keeps the field
        // defaults instead.
        this(context, attrs, 0);
    }

    public ProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
        initPaint();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Order matters: the thumb is drawn over the line and the text over the thumb.
        // drawCircleIndicator also advances the animation that drawText then uses.
        drawProgressLine(canvas);
        drawCircleIndicator(canvas);
        if (!closeText) {
            drawText(canvas);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Track bounds depend on the size, so they are recomputed before the superclass is told of
        // the change.
        updateLayout(w, h);
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true below claims the whole gesture, so move and up events keep arriving.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                postDelayed(showTextRunnable, delayShowText);
                setProgressFromX((int) event.getX());
                break;

            case MotionEvent.ACTION_MOVE:
                setProgressFromX((int) event.getX());
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                if (listener != null) {
                    listener.onStopTrackingTouch(this, progress, false);
                }
                // If the delay has not elapsed, the pending runnable is removed so a quick tap
                // never pops the label. Once animating, the label is left to shrink back through
                // updateAnimation.
                if (!animating) {
                    removeCallbacks(showTextRunnable);
                }
                postInvalidate();
                break;

            default:
                break;
        }

        return true;
    }

    public void setNegativeable(boolean negativeable) {
        // Only stores the mode; no redraw is requested here.
        if (this.negativeable == negativeable) return;
        this.negativeable = negativeable;
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.listener = listener;
    }

    public void setProgress(float newProgress) {
        // The listener is told bFromUser false, marking a programmatic change.
        progress = clampProgress(newProgress);
        invalidate();
        if (listener != null)
            listener.onProgressChanged(this, newProgress, false);
    }

    public final void setProgressFromX(int x) {
        // Clamping x to the track ends keeps the result within 0 to 1. With viewWidth 300 and both
        // paddings 30, x 150 gives 120 / 240 = 0.5, and x 10 clamps to 30, giving 0.
        if (x < minX) {
            x = minX;
        } else if (x > viewWidth - rightPadding) {
            x = viewWidth - rightPadding;
        }

        progress = (x - minX) * 1.0f / (viewWidth - minX - rightPadding);
        if (listener != null) {
            listener.onProgressChanged(this, progress, true);
        }
        postInvalidate();
    }

    public final void updateAnimation() {
        // Each drawn frame moves lift and text size one step toward full while touching, or toward
        // zero after release. animating turns off only once both reach zero, which ends the frame
        // loop.
        if (touching && currentLift < textHeight) {
            currentLift += liftStep;
            currentTextSize += textSizeStep;
        } else if (!touching && currentLift > 0) {
            currentLift -= liftStep;
            currentTextSize -= textSizeStep;
            if (currentLift <= 0 && currentTextSize <= 0) {
                animating = false;
            }
        }

        // Steps can overshoot, so both values are clamped back into their ranges.
        if (currentTextSize > textSize) {
            currentTextSize = textSize;
        } else if (currentTextSize < 0) {
            currentTextSize = 0;
        }

        if (currentLift > textHeight) {
            currentLift = textHeight;
        } else if (currentLift < 0) {
            currentLift = 0;
        }

        // Requests the next frame, so the animation keeps advancing as long as animating stays
        // true.
        postInvalidate();

        // Shrinks the extra thumb radius as the text grows. With circleRadius 25 and textPadding
        // 8, it is 25 at text size 0 and 8 at full size; halfway it is 8 + 0.5 * 17, truncated to
        // 16.
        animatedRadius = (int) (textPadding + (1.f - currentTextSize * 1.0f / textSize) * (circleRadius - textPadding));
    }

    public final float clampProgress(float value) {
        if (value > 1.f) {
            return 1.f;
        } else if (value < 0.f) {
            return 0f;
        } else {
            return value;
        }
    }

    public final void drawProgressLine(Canvas canvas) {
        Paint linePaint = this.paint;
        float y = baselineY;
        linePaint.setStrokeWidth(lineHeight);
        // The full track is drawn inactive first, and the active segment is overlaid between the
        // center and the thumb. At progress 0.3 it covers 0.3 to 0.5 of the track width; at 0.8 it
        // covers 0.5 to 0.8.
        if (negativeable) {
            float startX = minX;
            float endX = viewWidth - rightPadding;
            linePaint.setColor(inactiveLineColor);
            canvas.drawLine(startX, y, endX, y, linePaint);

            linePaint.setColor(activeLineColor);
            if (progress < 0.5) { /// 进度条在左侧更新时
                startX = minX + (viewWidth - minX - rightPadding) * progress;
                endX = minX + (viewWidth - minX - rightPadding) * 0.5f;
            } else { /// 进度条在右侧更新时
                startX = minX + (viewWidth - minX - rightPadding) * 0.5f;
                endX = minX + (viewWidth - minX - rightPadding) * progress;
            }
            canvas.drawLine(startX, y, endX, y, linePaint);
        } else {
            /// 绘制进度条
            linePaint.setColor(activeLineColor);
            // The active part runs from the left end to the thumb, and the inactive part from the
            // thumb to the right end.
            float startX = minX;
            float endX = minX + (viewWidth - minX - rightPadding) * progress;
            canvas.drawLine(startX, y, endX, y, linePaint);

            startX = endX;
            endX = viewWidth - rightPadding;
            linePaint.setColor(inactiveLineColor);
            canvas.drawLine(startX, y, endX, y, linePaint);
        }

    }

    public final void drawCircleIndicator(Canvas canvas) {
        // Advancing the animation here, before font metrics are read, makes the thumb and the text
        // drawn after it use the same frame's size and lift.
        if (animating && !closeText) {
            updateAnimation();
        }

        Paint circlePaint = this.paint;
        circlePaint.setStrokeWidth(0);
        circlePaint.setTextAlign(Paint.Align.CENTER);
        // The shared paint keeps this text size for drawText, which only changes the color.
        circlePaint.setTextSize(currentTextSize);
        circlePaint.setColor(circleColor);

        float cx = minX + (viewWidth - minX - rightPadding) * progress;
        Paint.FontMetrics fm = circlePaint.getFontMetrics();
        int height = (int) (fm.bottom - fm.top);
        // Centers the circle on the label's glyph box, whose baseline sits currentLift above
        // baselineY. Adding half the font height to animatedRadius lets the circle grow around the
        // text, and as the text shrinks toward size 0 the circle returns toward circleRadius on
        // the line.
        float cy = baselineY - currentLift + fm.bottom - height / 2.0f;

        canvas.drawCircle(cx, cy, animatedRadius + height / 2.0f, circlePaint);
    }

    public final void drawText(Canvas canvas) {
        // The label is drawn only while animating, that is, from the delayed press until the lift
        // has fully shrunk.
        if (animating) {
            Paint textPaint = this.paint;
            textPaint.setColor(textColor);

            float textProgress;
            if (negativeable) {
                textProgress = (progress - 0.5f) * 100; /// 取值范围(-50, 50)
                // Values strictly between -1 and 0 are set to 0, so "%.0f" prints "0" rather than
                // "-0".
                if (textProgress < 0 && textProgress > -1) {
                    textProgress = 0;
                }
            } else {
                textProgress = progress * 100; /// 取值范围(0, 100)
            }
            String progressText = String.format("%.0f", textProgress);
            float cx = minX + (viewWidth - minX - rightPadding) * progress;
            canvas.drawText(progressText, cx, baselineY - currentLift, textPaint);
        }
    }

    public final void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);

        // Runs on the UI thread through postDelayed. Setting animating lets the next draw start
        // stepping the animation.
        showTextRunnable = new Runnable() {
            @Override
            public void run() {
                animating = true;
                postInvalidate();
            }
        };
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ProgressBar);
        activeLineColor = array.getColor(R.styleable.ProgressBar_activeLineColor, DEFAULT_ACTIVE_LINE_COLOR);
        inactiveLineColor = array.getColor(R.styleable.ProgressBar_inactiveLineColor, DEFAULT_INACTIVE_LINE_COLOR);
        circleColor = array.getColor(R.styleable.ProgressBar_circleColor, DEFAULT_CIRCLE_COLOR);
        textColor = array.getColor(R.styleable.ProgressBar_textColor, DEFAULT_TEXT_COLOR);

        lineHeight = array.getDimensionPixelSize(R.styleable.ProgressBar_lineHeight, DEFAULT_LINE_HEIGHT);
        circleRadius = array.getDimensionPixelSize(R.styleable.ProgressBar_circleRadius, DEFAULT_CIRCLE_RADIUS);
        delayShowText = array.getDimensionPixelSize(R.styleable.ProgressBar_delayShowText, DEFAULT_DELAY_SHOW_TEXT);
        textPadding = array.getDimensionPixelSize(R.styleable.ProgressBar_textPadding, DEFAULT_TEXT_PADDING);
        animationTime = array.getInt(R.styleable.ProgressBar_animationTime, DEFAULT_ANIMATION_TIME);
        textSize = array.getDimensionPixelSize(R.styleable.ProgressBar_textSize, DEFAULT_TEXT_SIZE);
        textHeight = array.getDimensionPixelSize(R.styleable.ProgressBar_textHeight, DEFAULT_TEXT_HEIGHT);
        // A progress given in XML is clamped into 0 to 1.
        progress = Math.max(0.0f, Math.min(1.0f, array.getFloat(R.styleable.ProgressBar_progressv1, 0.0f)));
        textHeight = array.getDimensionPixelSize(R.styleable.ProgressBar_textHeight, DEFAULT_TEXT_HEIGHT);
        closePadding = array.getBoolean(R.styleable.ProgressBar_closePadding, false);
        closeText = array.getBoolean(R.styleable.ProgressBar_closeText, false);
        array.recycle();
    }

    public final void updateLayout(int w, int h) {
        viewWidth = w;
        paint.setTextSize(textSize);
        // Reserves, at each end, half the width of "100" at full text size or the thumb radius,
        // whichever is larger. This lets the thumb and its label fit inside the view at progress 0
        // and 1.
        int padding = Math.max((int) paint.measureText(String.valueOf(DEFAULT_MAX_PROGRESS)) / 2, circleRadius);

        if (closePadding) {
            minX = getPaddingStart();
            rightPadding = getPaddingEnd();
        } else {
            minX = getPaddingStart() + padding;
            rightPadding = padding + getPaddingEnd();
        }

        // Steps are per frame: with textHeight 50 and animationTime 10, the lift rises 5 pixels
        // each frame, so a full lift takes 10 frames.
        liftStep = textHeight * 1.f / animationTime;
        textSizeStep = textSize * 1.f / animationTime;
        animatedRadius = (int) (textPadding + (1.f - currentTextSize * 1.0f / textSize) * (circleRadius - textPadding));

        // Rests the thumb so its bottom edge touches the bottom padding.
        baselineY = h - circleRadius - getPaddingBottom();
    }
}
