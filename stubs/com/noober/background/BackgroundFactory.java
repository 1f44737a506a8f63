// Stand-in for BackgroundLibrary's BackgroundFactory (com.noober.background): reads the bl_* layout attributes and sets the view's background.
package com.noober.background;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.noober.background.drawable.DrawableCreator;

/**
 * Reads only bl_solid_color, the corner radii, bl_stroke_width with bl_stroke_color, and the
 * gradient's start and end colours and angle; unlike the library, this stub ignores attributes
 * such as bl_shape, bl_gradient_centerColor, bl_gradient_type, stroke dashes, ripple and the
 * pressed or checked state colours, so views relying on those get a plain or missing background.
 */
public class BackgroundFactory {
    private static final String NS = "http://schemas.android.com/apk/res-auto";

    /** Sets a background built from the bl_* attributes, if any; returns whether one was set. */
    public static boolean setViewBackground(Context context, AttributeSet attrs, View view) {
        if (attrs == null || view == null) return false;
        boolean any = false;
        DrawableCreator.Builder builder = new DrawableCreator.Builder();
        Integer solid = color(context, attrs, "bl_solid_color");
        if (solid != null) { builder.setSolidColor(solid); any = true; }
        Float radius = dimen(context, attrs, "bl_corners_radius");
        if (radius != null) { builder.setCornersRadius(radius); any = true; }
        Float tl = dimen(context, attrs, "bl_corners_topLeftRadius");
        Float tr = dimen(context, attrs, "bl_corners_topRightRadius");
        Float bl = dimen(context, attrs, "bl_corners_bottomLeftRadius");
        Float br = dimen(context, attrs, "bl_corners_bottomRightRadius");
        if (tl != null || tr != null || bl != null || br != null) {
            builder.setCornersRadius(orZero(bl), orZero(br), orZero(tl), orZero(tr));
            any = true;
        }
        Float strokeWidth = dimen(context, attrs, "bl_stroke_width");
        Integer strokeColor = color(context, attrs, "bl_stroke_color");
        if (strokeWidth != null && strokeColor != null) {
            builder.setStrokeWidth(strokeWidth).setStrokeColor(strokeColor);
            any = true;
        }
        Integer start = color(context, attrs, "bl_gradient_startColor");
        Integer end = color(context, attrs, "bl_gradient_endColor");
        if (start != null && end != null) {
            builder.setGradientColor(start, end);
            String angle = attrs.getAttributeValue(NS, "bl_gradient_angle");
            if (angle != null) {
                try { builder.setGradientAngle(Integer.parseInt(angle)); } catch (NumberFormatException ignored) { }
            }
            any = true;
        }
        if (any) view.setBackground(builder.build());
        return any;
    }

    private static float orZero(Float f) { return f == null ? 0f : f; }

    private static Integer color(Context context, AttributeSet attrs, String name) {
        int res = attrs.getAttributeResourceValue(NS, name, 0);
        if (res != 0) {
            try { return context.getColor(res); } catch (RuntimeException e) { return null; }
        }
        String value = attrs.getAttributeValue(NS, name);
        if (value == null || !value.startsWith("#")) return null;
        try { return android.graphics.Color.parseColor(value); } catch (IllegalArgumentException e) { return null; }
    }

    private static Float dimen(Context context, AttributeSet attrs, String name) {
        int res = attrs.getAttributeResourceValue(NS, name, 0);
        if (res != 0) {
            try { return context.getResources().getDimension(res); } catch (RuntimeException e) { return null; }
        }
        String value = attrs.getAttributeValue(NS, name);
        if (value == null) return null;
        int unit = TypedValue.COMPLEX_UNIT_PX;
        String number = value;
        if (value.endsWith("dip")) { unit = TypedValue.COMPLEX_UNIT_DIP; number = value.substring(0, value.length() - 3); }
        else if (value.endsWith("dp")) { unit = TypedValue.COMPLEX_UNIT_DIP; number = value.substring(0, value.length() - 2); }
        else if (value.endsWith("sp")) { unit = TypedValue.COMPLEX_UNIT_SP; number = value.substring(0, value.length() - 2); }
        else if (value.endsWith("px")) { number = value.substring(0, value.length() - 2); }
        try {
            return TypedValue.applyDimension(unit, Float.parseFloat(number), context.getResources().getDisplayMetrics());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
