package com.raldario.winwin.widgit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel picker: the items are drawn as rows with the selected one in the middle; dragging moves
 * the wheel and letting go settles on the nearest row and reports it to the listener.
 */
public class PickerView extends View {

    /** A row of the wheel. */
    public interface PickerItem {
        String getText();
    }

    public interface OnItemSelectedListener<T extends PickerItem> {
        void onItemSelected(T item);
    }

    private static final int VISIBLE_ROWS = 5;

    private final List<PickerItem> items = new ArrayList<>();
    private OnItemSelectedListener<PickerItem> listener;
    private int selectedItemPosition;
    private float scrollOffset;
    private float lastY;
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().scaledDensity;
        selectedPaint.setTextAlign(Paint.Align.CENTER);
        selectedPaint.setTextSize(18 * density);
        selectedPaint.setColor(Color.BLACK);
        selectedPaint.setFakeBoldText(true);
        normalPaint.setTextAlign(Paint.Align.CENTER);
        normalPaint.setTextSize(15 * density);
        normalPaint.setColor(Color.GRAY);
    }

    @SuppressWarnings("unchecked")
    public <T extends PickerItem> void setItems(List<T> items, OnItemSelectedListener<T> listener) {
        this.items.clear();
        if (items != null) this.items.addAll(items);
        this.listener = (OnItemSelectedListener<PickerItem>) listener;
        selectedItemPosition = clamp(selectedItemPosition);
        scrollOffset = 0;
    }

    /** Redraws after the items or the selection changed. */
    public void refresh() {
        selectedItemPosition = clamp(selectedItemPosition);
        invalidate();
    }

    public int getSelectedItemPosition() {
        return selectedItemPosition;
    }

    /** Out-of-range positions are clamped to the first or last item. */
    public void setSelectedItemPosition(int position) {
        selectedItemPosition = clamp(position);
        scrollOffset = 0;
        invalidate();
    }

    @SuppressWarnings("unchecked")
    public <T extends PickerItem> T getSelectedItem(Class<T> type) {
        if (items.isEmpty()) return null;
        PickerItem item = items.get(clamp(selectedItemPosition));
        return type.isInstance(item) ? (T) item : null;
    }

    private int clamp(int position) {
        if (items.isEmpty()) return 0;
        return Math.max(0, Math.min(items.size() - 1, position));
    }

    private float rowHeight() {
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        return h > 0 ? h / (float) VISIBLE_ROWS : selectedPaint.getTextSize() * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int desired = (int) (selectedPaint.getTextSize() * 2 * VISIBLE_ROWS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(desired, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (items.isEmpty()) return;
        float row = rowHeight();
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float centerX = getWidth() / 2f;
        for (int i = 0; i < items.size(); i++) {
            float y = centerY + (i - selectedItemPosition) * row + scrollOffset;
            if (y < -row || y > getHeight() + row) continue;
            boolean selected = i == selectedItemPosition && Math.abs(scrollOffset) < row / 2;
            Paint paint = selected ? selectedPaint : normalPaint;
            String text = items.get(i).getText();
            float baseline = y - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(text == null ? "" : text, centerX, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollOffset += event.getY() - lastY;
                lastY = event.getY();
                float row = rowHeight();
                // Whole rows dragged past move the selection, keeping the offset under one row.
                while (scrollOffset > row / 2 && selectedItemPosition > 0) {
                    selectedItemPosition--;
                    scrollOffset -= row;
                }
                while (scrollOffset < -row / 2 && selectedItemPosition < items.size() - 1) {
                    selectedItemPosition++;
                    scrollOffset += row;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                scrollOffset = 0;
                invalidate();
                if (listener != null) listener.onItemSelected(items.get(selectedItemPosition));
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
