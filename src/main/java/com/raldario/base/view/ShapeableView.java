package com.raldario.base.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.Dimension;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleableRes;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.CornerFamily;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.RelativeCornerSize;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.ShapeAppearancePathProvider;
import com.google.android.material.shape.Shapeable;
import com.raldario.base.R;

/**
 * describe：支持圆角、描边与内容内边距的ConstraintLayout
 */
public class ShapeableView extends ConstraintLayout implements Shapeable{

    /**
     * Marks start or end content padding that was never set. A real padding equal to
     * Integer.MIN_VALUE would also read as unset.
     */
    public static final int UNSET_PADDING = Integer.MIN_VALUE;

    /**
     * One path provider is shared by every instance. It is created when the holder class is first
     * used.
     */
    public static class PathProviderHolder {
        public static final ShapeAppearancePathProvider instance =
                new ShapeAppearancePathProvider();
    }



    /**
     * The ShapeAppearanceModel which defines the shape of this view, built from the corner
     * attributes.
     */
    public ShapeAppearanceModel shapeAppearanceModel;

    @Dimension public float strokeWidth;

    @Nullable public ColorStateList strokeColor;

    /**
     * The MaterialShapeDrawable used to build the view outline. Created lazily when the outline is
     * first requested.
     */
    @Nullable public MaterialShapeDrawable materialShapeDrawable;

    public final ShapeAppearancePathProvider pathProvider = PathProviderHolder.instance;

    /**
     * shapeBounds is the view inset by outer padding and stroke width. contentBounds always spans
     * the whole view.
     */
    public final RectF shapeBounds = new RectF();
    public final RectF contentBounds = new RectF();

    public final Paint strokePaint = new Paint();
    public final Paint clearPaint = new Paint();

    /**
     * Holds the shape outline plus a full-view rectangle and is rebuilt in updateShapePath. onDraw
     * paints it with clearPaint, so the area its fill covers is erased, and that fill depends on
     * both subpaths' directions.
     */
    public Path clipPath;

    public final Path shapePath = new Path();

    /**
     * Content padding is kept here separately. The padding stored in View is the outer padding
     * plus these values.
     */
    @Dimension public int contentPaddingRight;
    @Dimension public int contentPaddingLeft;
    @Dimension public int contentPaddingTop;
    @Dimension public int contentPaddingBottom;
    @Dimension public int contentPaddingEnd;
    @Dimension public int contentPaddingStart;

    // We may need to defer adjusting non-relative padding to relative padding as our layout direction
    // may not have been resolved yet.
    public boolean paddingApplied = false;

    public ShapeableView(Context context) {
        this(context, null, 0);
    }

    public ShapeableView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShapeableView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // DST_OUT erases what is already drawn wherever this paint covers; the opaque white only
        // supplies full alpha. The hardware layer set below keeps the erasing inside this view's
        // own layer.
        clearPaint.setAntiAlias(true);
        clearPaint.setColor(Color.WHITE);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        clipPath = new Path();

        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.ShapeableView, defStyleAttr, 0);
        // 开启硬件加速
        setLayerType(View.LAYER_TYPE_HARDWARE, null);

        this.strokeColor =
                resolveStrokeColor(context, attributes, R.styleable.ShapeableView_sv_strokeColor);
        // Stored in whole pixels. It is 0 when the attribute is absent, which turns the stroke off
        // in drawStroke.
        this.strokeWidth =
                attributes.getDimensionPixelSize(R.styleable.ShapeableView_sv_strokeWidth, 0);

        int contentPadding = attributes.getDimensionPixelSize(R.styleable.ShapeableView_sv_contentPadding, 0);
        this.contentPaddingLeft = this.contentPaddingTop = this.contentPaddingRight = this.contentPaddingBottom = contentPadding;
        // Each side falls back to sv_contentPadding. For example, contentPadding 8 with only left
        // 4 gives left 4, top 8, right 8, bottom 8.
        contentPaddingLeft = attributes.getDimensionPixelSize(R.styleable.ShapeableView_sv_contentPaddingLeft, contentPadding);
        contentPaddingTop = attributes.getDimensionPixelSize(R.styleable.ShapeableView_sv_contentPaddingTop, contentPadding);
        contentPaddingRight =
                attributes.getDimensionPixelSize(R.styleable.ShapeableView_sv_contentPaddingRight, contentPadding);
        contentPaddingBottom =
                attributes.getDimensionPixelSize(
                        R.styleable.ShapeableView_sv_contentPaddingBottom, contentPadding);
        // Start and end stay UNSET_PADDING unless given, so they override left or right only when
        // present.
        contentPaddingStart =
                attributes.getDimensionPixelSize(R.styleable.ShapeableView_sv_contentPaddingStart, UNSET_PADDING);
        contentPaddingEnd =
                attributes.getDimensionPixelSize(R.styleable.ShapeableView_sv_contentPaddingEnd, UNSET_PADDING);


        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);

        // Corners default to ROUNDED, and each corner falls back to sv_cornerFamily.
        int defaultCornerFamily = attributes.getInt(R.styleable.ShapeableView_sv_cornerFamily, CornerFamily.ROUNDED);
        int cornerFamilyTopLeft = attributes.getInt(R.styleable.ShapeableView_sv_cornerFamilyTopLeft, defaultCornerFamily);
        int cornerFamilyTopRight = attributes.getInt(R.styleable.ShapeableView_sv_cornerFamilyTopRight, defaultCornerFamily);
        int cornerFamilyBottomRight = attributes.getInt(R.styleable.ShapeableView_sv_cornerFamilyBottomRight, defaultCornerFamily);
        int cornerFamilyBottomLeft = attributes.getInt(R.styleable.ShapeableView_sv_cornerFamilyBottomLeft, defaultCornerFamily);
        // The default size is 0, so corners stay square until a size is given.
        CornerSize defaultCornerSize = resolveCornerSize(attributes, R.styleable.ShapeableView_sv_cornerSize, new AbsoluteCornerSize(0));
        CornerSize cornerSizeTopLeft = resolveCornerSize(attributes, R.styleable.ShapeableView_sv_cornerSizeTopLeft, defaultCornerSize);
        CornerSize cornerSizeTopRight = resolveCornerSize(attributes, R.styleable.ShapeableView_sv_cornerSizeTopRight, defaultCornerSize);
        CornerSize cornerSizeBottomRight = resolveCornerSize(attributes, R.styleable.ShapeableView_sv_cornerSizeBottomRight, defaultCornerSize);
        CornerSize cornerSizeBottomLeft = resolveCornerSize(attributes, R.styleable.ShapeableView_sv_cornerSizeBottomLeft, defaultCornerSize);

        ShapeAppearanceModel.Builder builder = new ShapeAppearanceModel.Builder()
                .setTopLeftCorner(cornerFamilyTopLeft, cornerSizeTopLeft)
                .setTopRightCorner(cornerFamilyTopRight, cornerSizeTopRight)
                .setBottomRightCorner(cornerFamilyBottomRight, cornerSizeBottomRight)
                .setBottomLeftCorner(cornerFamilyBottomLeft, cornerSizeBottomLeft);
        // In RTL the left and right corners are mirrored. The direction is read from the resource
        // configuration only here, and setRadius does not mirror later.
        if (context.getResources().getConfiguration().getLayoutDirection() == LAYOUT_DIRECTION_RTL) {
            builder.setTopRightCorner(cornerFamilyTopLeft, cornerSizeTopLeft)
                    .setTopLeftCorner(cornerFamilyTopRight, cornerSizeTopRight)
                    .setBottomLeftCorner(cornerFamilyBottomRight, cornerSizeBottomRight)
                    .setBottomRightCorner(cornerFamilyBottomLeft, cornerSizeBottomLeft);
        }

        this.shapeAppearanceModel = builder.build();

        // Recycled after the last read; the array must not be used past this point.
        attributes.recycle();
        // Children and background are clipped to the outline from ShapeOutlineProvider, which
        // follows shapeBounds.
        setClipToOutline(true);
        setOutlineProvider(new ShapeOutlineProvider());
        // A ViewGroup skips onDraw unless it has a background; the clearing and stroke are drawn there.
        setWillNotDraw(false);
    }

    /**
     * Applies the same size to all four corners and keeps the corner families.
     */
    public void setRadius(float radius) {
        setShapeAppearanceModel(shapeAppearanceModel.withCornerSize(radius));
    }

    /**
     * Arguments run top-left, top-right, bottom-left, bottom-right, and the sides are not mirrored
     * for RTL.
     */
    public void setRadius(float topLeft, float topRight, float bottomLeft, float bottomRight) {
        setShapeAppearanceModel(
                shapeAppearanceModel.toBuilder()
                        .setTopLeftCornerSize(topLeft)
                        .setTopRightCornerSize(topRight)
                        .setBottomRightCornerSize(bottomRight)
                        .setBottomLeftCornerSize(bottomLeft)
                        .build());
    }

    /**
     * Leaves the outline empty while no model exists and creates the drawable on first use. The
     * outline uses shapeBounds as last computed by updateShapePath.
     */
    public class ShapeOutlineProvider extends ViewOutlineProvider {
        public final Rect bounds = new Rect();

        @Override
        public void getOutline(View view, Outline outline) {
            if (shapeAppearanceModel == null) {
                return;
            }
            if (materialShapeDrawable == null) {
                materialShapeDrawable = new MaterialShapeDrawable(shapeAppearanceModel);
            }
            shapeBounds.round(bounds);
            materialShapeDrawable.setBounds(bounds);
            materialShapeDrawable.getOutline(outline);
        }
    }

    /**
     * The stroke is centred on shapePath, so half its width falls inside the strokeWidth inset
     * around shapeBounds.
     */
    public final void drawStroke(@NonNull Canvas canvas) {
        // Bail out if we have no stroke.
        if (strokeColor == null) {
            return;
        }
        strokePaint.setStrokeWidth(strokeWidth);
        int strokeColorForState =
                strokeColor.getColorForState(getDrawableState(), strokeColor.getDefaultColor());
        // Only draw when the stroke has a width and is not transparent.
        if (strokeWidth > 0 && strokeColorForState != Color.TRANSPARENT) {
            strokePaint.setColor(strokeColorForState);
            canvas.drawPath(shapePath, strokePaint);
        }
    }

    /**
     * Helper method that returns true if relative content padding (start or end) is set on this
     * view.
     */
    public final boolean hasRelativePadding() {
        return contentPaddingStart != UNSET_PADDING || contentPaddingEnd != UNSET_PADDING;
    }



    /**
     * Updates {@link #shapeBounds}, {@link #shapePath} and {@link #clipPath} with the given view
     * dimensions. Called whenever the shape or the view size has changed.
     */
    public final void updateShapePath(int w, int h) {
        // Only outer padding and stroke width shrink the shape, because the overridden getters
        // subtract content padding. For example, with w 100, View left and right padding 10,
        // content padding 4 and stroke 2, left is 10 - 4 + 2 = 8 and right is 100 - 6 - 2 = 92.
        shapeBounds.set(0f + getPaddingLeft() + strokeWidth,
                0f + getPaddingTop() + strokeWidth,
                w - getPaddingRight() - strokeWidth,
                h - getPaddingBottom() - strokeWidth);

        // An interpolation of 1.0 gives the full modelled shape.
        pathProvider.calculatePath(
                shapeAppearanceModel, 1.0f, shapeBounds, shapePath);
        clipPath.rewind();
        clipPath.addPath(shapePath);
        contentBounds.set(0, 0, w, h);
        clipPath.addRect(contentBounds, Path.Direction.CCW);
    }

    /** Returns the bottom content padding. */
    @Dimension
    public int getContentPaddingBottom() {
        return this.contentPaddingBottom;
    }

    /**
     * Returns the end content padding; if no end content padding is set, the left or right content
     * padding depending on the layout direction.
     */
    @Dimension
    public final int getContentPaddingEnd() {
        // Falls back by layout direction: end is the left side in RTL and the right side in LTR.
        if (contentPaddingEnd != UNSET_PADDING) {
            return contentPaddingEnd;
        }
        return isRtl() ? contentPaddingLeft : contentPaddingRight;
    }

    /**
     * Returns the left content padding, taking relative content padding into account according to
     * the layout direction.
     */
    @Dimension
    public int getContentPaddingLeft() {
        // Relative padding wins over left when set: end in RTL, start in LTR.
        if (hasRelativePadding() && isRtl() && contentPaddingEnd != UNSET_PADDING) {
            return contentPaddingEnd;
        }
        if (hasRelativePadding() && !isRtl() && contentPaddingStart != UNSET_PADDING) {
            return contentPaddingStart;
        }
        return contentPaddingLeft;
    }

    /**
     * Returns the right content padding, taking relative content padding into account according to
     * the layout direction.
     */
    @Dimension
    public int getContentPaddingRight() {
        // Mirrors getContentPaddingLeft: start in RTL, end in LTR.
        if (hasRelativePadding() && isRtl() && contentPaddingStart != UNSET_PADDING) {
            return contentPaddingStart;
        }
        if (hasRelativePadding() && !isRtl() && contentPaddingEnd != UNSET_PADDING) {
            return contentPaddingEnd;
        }
        return contentPaddingRight;
    }

    /**
     * Returns the start content padding; if no start content padding is set, the right or left
     * content padding depending on the layout direction.
     */
    @Dimension
    public final int getContentPaddingStart() {
        if (contentPaddingStart != UNSET_PADDING) {
            return contentPaddingStart;
        }
        return isRtl() ? contentPaddingRight : contentPaddingLeft;
    }

    /** Returns the top content padding. */
    @Dimension
    public int getContentPaddingTop() {
        return this.contentPaddingTop;
    }

    /** Returns the bottom padding without the content padding. */
    @Override
    @Dimension
    public int getPaddingBottom() {
        // View stores outer plus content padding, so subtracting returns the outer part. For
        // example, setPadding 10 with content 4 stores 14 and this returns 10.
        return super.getPaddingBottom() - getContentPaddingBottom();
    }

    /** Returns the end padding without the content padding. */
    @Override
    @Dimension
    public int getPaddingEnd() {
        return super.getPaddingEnd() - getContentPaddingEnd();
    }

    /** Returns the left padding without the content padding. */
    @Override
    @Dimension
    public int getPaddingLeft() {
        return super.getPaddingLeft() - getContentPaddingLeft();
    }

    /** Returns the right padding without the content padding. */
    @Override
    @Dimension
    public int getPaddingRight() {
        return super.getPaddingRight() - getContentPaddingRight();
    }

    /** Returns the start padding without the content padding. */
    @Override
    @Dimension
    public int getPaddingStart() {
        return super.getPaddingStart() - getContentPaddingStart();
    }

    /** Returns the top padding without the content padding. */
    @Override
    @Dimension
    public int getPaddingTop() {
        return super.getPaddingTop() - getContentPaddingTop();
    }

    @Override
    @NonNull
    public ShapeAppearanceModel getShapeAppearanceModel() {
        return shapeAppearanceModel;
    }


    /** Returns the stroke color. */
    @Nullable
    public ColorStateList getStrokeColor() {
        return strokeColor;
    }

    /** Returns the stroke width. */
    @Dimension
    public float getStrokeWidth() {
        return strokeWidth;
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // clear
        canvas.drawPath(clipPath, clearPaint);
        drawStroke(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Content padding from attributes is added to View's padding here, once. This waits until
        // layout direction is resolved so relative values land on the correct sides. Before that,
        // View holds only outer padding, and the overridden getters can return less than it.
        if (paddingApplied) {
            return;
        }
        if (!isLayoutDirectionResolved()) {
            // If the layout direction hasn't been resolved yet, don't apply the extra padding.
            return;
        }
        paddingApplied = true;
        // The relative setter is used when either View or content padding is relative, so start
        // and end resolve against the layout direction.
        if (!isPaddingRelative() && !hasRelativePadding()) {
            // No relative padding is set, apply absolute padding.
            setPadding(super.getPaddingLeft(), super.getPaddingTop(), super.getPaddingRight(), super.getPaddingBottom());
        } else {
            // Some kind of relative padding is set, apply relative padding.
            setPaddingRelative(super.getPaddingStart(), super.getPaddingTop(), super.getPaddingEnd(), super.getPaddingBottom());
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The path is also rebuilt in setShapeAppearanceModel, setStrokeWidth, setPadding and
        // setPaddingRelative. The content padding setters leave the outer padding, and with it the
        // shape, unchanged.
        updateShapePath(w, h);
    }


    /**
     * Sets the given content padding in pixels by changing <b>absolute</b> padding. Clears any
     * relative start and end content padding.
     *
     * @param absoluteLeft Desired left content padding in pixels
     * @param absoluteTop Desired top content padding in pixels
     * @param absoluteRight Desired right content padding in pixels
     * @param absoluteBottom Desired bottom content padding in pixels
     */
    public void setContentPadding(
            @Dimension int absoluteLeft,
            @Dimension int absoluteTop,
            @Dimension int absoluteRight,
            @Dimension int absoluteBottom) {
        // Super padding is shifted by the difference between old and new content padding, so the
        // old values (left and right through the getters, where start or end may win) must be read
        // before the fields are overwritten or cleared below. For example, left 14 with old
        // content 4 and new 6 becomes 16.
        super.setPadding(
                super.getPaddingLeft() - getContentPaddingLeft() + absoluteLeft,
                super.getPaddingTop() - contentPaddingTop + absoluteTop,
                super.getPaddingRight() - getContentPaddingRight() + absoluteRight,
                super.getPaddingBottom() - contentPaddingBottom + absoluteBottom);
        this.contentPaddingStart = UNSET_PADDING;
        this.contentPaddingEnd = UNSET_PADDING;
        this.contentPaddingLeft = absoluteLeft;
        this.contentPaddingTop = absoluteTop;
        this.contentPaddingRight = absoluteRight;
        this.contentPaddingBottom = absoluteBottom;
    }

    /**
     * Sets the given <b>relative</b> content padding in pixels by changing <b>relative</b> padding.
     *
     * @param start Desired start content padding in pixels.
     * @param top Desired top content padding in pixels.
     * @param end Desired end content padding in pixels.
     * @param bottom Desired bottom content padding in pixels.
     *
     * @see #setContentPadding(int, int, int, int)
     */
    public void setContentPaddingRelative(
            @Dimension int start, @Dimension int top, @Dimension int end, @Dimension int bottom) {
        // Old start and end come from the getters, which fall back to left or right. The fields
        // change only after super is updated.
        super.setPaddingRelative(
                super.getPaddingStart() - getContentPaddingStart() + start,
                super.getPaddingTop() - contentPaddingTop + top,
                super.getPaddingEnd() - getContentPaddingEnd() + end,
                super.getPaddingBottom() - contentPaddingBottom + bottom);
        // Start and end are stored as given, and as left and right for the current direction.
        contentPaddingStart = start;
        contentPaddingEnd = end;
        contentPaddingLeft = !isRtl() ? start : end;
        contentPaddingTop = top;
        contentPaddingRight = !isRtl() ? end : start;
        contentPaddingBottom = bottom;
    }

    /**
     * Sets the provided padding in pixels as <b>absolute</b> values, on top of the content padding.
     *
     * @param left left padding
     * @param top top padding
     * @param right right padding
     * @param bottom bottom padding
     *
     * @see #setContentPadding(int, int, int, int)
     */
    @Override
    public void setPadding(
            @Dimension int left, @Dimension int top, @Dimension int right, @Dimension int bottom) {
        // Caller values are outer padding; content padding is added before storing.
        super.setPadding(
                left + getContentPaddingLeft(),
                top + getContentPaddingTop(),
                right + getContentPaddingRight(),
                bottom + getContentPaddingBottom());
        updateShapePath(getWidth(), getHeight());
        invalidate();
        invalidateOutline();
    }

    /**
     * Sets the provided padding in pixels as <b>relative</b> values, on top of the content padding.
     *
     * @param start start padding
     * @param top top padding
     * @param end end padding
     * @param bottom bottom padding
     *
     * @see #setContentPaddingRelative(int, int, int, int)
     */
    @Override
    public void setPaddingRelative(
            @Dimension int start,
            @Dimension int top,
            @Dimension int end,
            @Dimension int bottom) {
        super.setPaddingRelative(start + getContentPaddingStart()
                , top + getContentPaddingTop()
                , end + getContentPaddingEnd()
                , bottom + getContentPaddingBottom());
        updateShapePath(getWidth(), getHeight());
        invalidate();
        invalidateOutline();
    }


    @Override
    public void setShapeAppearanceModel(@NonNull ShapeAppearanceModel shapeAppearanceModel) {
        // The path is rebuilt from the current size. Before the first layout, width and height are
        // 0, leaving a degenerate path until onSizeChanged.
        this.shapeAppearanceModel = shapeAppearanceModel;
        if (materialShapeDrawable != null) {
            materialShapeDrawable.setShapeAppearanceModel(shapeAppearanceModel);
        }

        updateShapePath(getWidth(), getHeight());
        invalidate();
        invalidateOutline();
    }

    /** Sets the stroke color as a {@link ColorStateList}. */
    public void setStrokeColor(@Nullable ColorStateList strokeColor) {
        this.strokeColor = strokeColor;
        invalidate();
    }

    /** Sets the stroke color from a color resource id. */
    public void setStrokeColorResource(@ColorRes int strokeColorId) {
        setStrokeColor(AppCompatResources.getColorStateList(getContext(), strokeColorId));
    }

    /** Sets the stroke width in pixels. */
    public void setStrokeWidth(@Dimension float strokeWidth) {
        if (this.strokeWidth != strokeWidth) {
            this.strokeWidth = strokeWidth;
            updateShapePath(getWidth(), getHeight());
            invalidate();
            invalidateOutline();
        }
    }

    /** Equivalent to {@link #setStrokeWidth(float)} with a resource id. */
    public void setStrokeWidthResource(@DimenRes int strokeWidthId) {
        setStrokeWidth(getResources().getDimensionPixelSize(strokeWidthId));
    }


    /**
     * Prefers a color resource loaded through AppCompatResources, otherwise the attribute's own
     * color list. Returns null when the attribute is absent.
     */
    @Nullable
    public static ColorStateList resolveStrokeColor(
            @NonNull Context context, @NonNull TypedArray attributes, @StyleableRes int index) {
        if (attributes.hasValue(index)) {
            int strokeColorResourceId = attributes.getResourceId(index, Resources.ID_NULL);
            if (strokeColorResourceId != Resources.ID_NULL) {
                @Nullable
                ColorStateList strokeColorStateList =
                        AppCompatResources.getColorStateList(context, strokeColorResourceId);
                if (strokeColorStateList != null) {
                    return strokeColorStateList;
                }
            }
        }

        return attributes.getColorStateList(index);
    }

    /**
     * A dimension gives an absolute pixel corner, and a fraction gives a corner relative to the
     * shape, where 50% becomes 0.5. Missing values and other value types use the default.
     */
    @NonNull
    public static CornerSize resolveCornerSize(
            TypedArray attributes, int index, @NonNull CornerSize defaultCornerSize) {
        TypedValue value = attributes.peekValue(index);
        if (value == null) {
            return defaultCornerSize;
        }
        if (value.type == TypedValue.TYPE_DIMENSION) {
            return new AbsoluteCornerSize(
                    TypedValue.complexToDimensionPixelSize(
                            value.data, attributes.getResources().getDisplayMetrics()));
        }
        if (value.type == TypedValue.TYPE_FRACTION) {
            return new RelativeCornerSize(value.getFraction(1, 1));
        }

        return defaultCornerSize;
    }


}
