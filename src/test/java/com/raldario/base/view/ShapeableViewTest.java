/*
 * Checks how ShapeableView handles its stroke and padding. A stroke without a background must
 * still be drawn. shapeBounds must follow stroke width and padding changes made after layout.
 * Content padding set in code must replace the start content padding that came from attributes.
 * Views are built from Robolectric attribute sets, so the constructor's attribute reading is
 * exercised too.
 */
package com.raldario.base.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.util.AttributeSet;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.raldario.base.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** ShapeableView as a layout declares it: a stroke without a background, 2px wide. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShapeableViewTest {

    /**
     * A red 2 px stroke with no background, the case where drawing could otherwise be skipped.
     */
    private ShapeableView strokedView() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.sv_strokeColor, "#FFFF0000")
                .addAttribute(R.attr.sv_strokeWidth, "2px")
                .build();
        return new ShapeableView(ApplicationProvider.getApplicationContext(), attrs);
    }

    /** Left to right, 8px start content padding from attributes, measured once so it is applied. */
    private ShapeableView measuredWithContentPaddingStart() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.sv_contentPaddingStart, "8px")
                .build();
        ShapeableView view = new ShapeableView(ApplicationProvider.getApplicationContext(), attrs);
        // Left to right is set explicitly so that start maps to left, which the last test relies
        // on when it reads getPaddingLeft.
        view.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        int exactly100 = View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY);
        // The start content padding from attributes takes effect only after a measure pass, so the
        // view is measured once at 100 by 100 px.
        view.measure(exactly100, exactly100);
        return view;
    }

    @Test
    public void strokeWithoutBackgroundIsDrawn() {
        // willNotDraw must be false, or onDraw would be skipped and the stroke never painted.
        assertFalse(strokedView().willNotDraw());
    }

    @Test
    public void strokeWidthSetAfterLayoutMovesTheShape() {
        ShapeableView view = strokedView();
        view.layout(0, 0, 100, 100);
        // Widening the stroke from 2 to 6 after layout is expected to move shapeBounds.left to 6,
        // the full stroke width, without a new layout pass.
        view.setStrokeWidth(6);
        assertEquals(6f, view.shapeBounds.left, 0f);
    }

    @Test
    public void paddingSetAfterLayoutMovesTheShape() {
        ShapeableView view = strokedView();
        view.layout(0, 0, 100, 100);
        // Padding of 10 plus the 2 px stroke gives the expected left edge of 12.
        view.setPadding(10, 10, 10, 10);
        assertEquals(12f, view.shapeBounds.left, 0f);
    }

    @Test
    public void contentPaddingRelativeReplacesStartFromAttributes() {
        ShapeableView view = measuredWithContentPaddingStart();
        // The new start value of 4 is expected to replace the 8 from attributes rather than add to
        // it (not 12), and to leave the view's own start padding at 0.
        view.setContentPaddingRelative(4, 0, 0, 0);
        assertEquals(4, view.getContentPaddingStart());
        assertEquals(0, view.getPaddingStart());
    }

    @Test
    public void contentPaddingReplacesStartFromAttributes() {
        ShapeableView view = measuredWithContentPaddingStart();
        // With left to right layout, setting left content padding to 4 is expected to leave the
        // view's own left padding at 0 instead of keeping the 8 px from attributes.
        view.setContentPadding(4, 0, 0, 0);
        assertEquals(0, view.getPaddingLeft());
    }
}
