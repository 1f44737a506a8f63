/*
 * Wraps a horizontal RecyclerView of color items and turns item clicks into a position callback.
 * The layout, layout manager and adapter are created once in initView. setColors hands the list to
 * the adapter and routes each click through the listener field. setSelect forwards the highlighted
 * position to the adapter.
 */
package com.dorratro.labcv.effect.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldario.rtc.R;

import adapter.ColorAdapter;
import scene.ColorState;

import java.util.List;

public class ColorListView extends FrameLayout {
    public RecyclerView recyclerView;
    public List<ColorState> colors;
    public OnColorSelectedListener listener;
    public ColorAdapter adapter;

    /**
     * Receives the adapter position of the tapped item, which is an index into the list given to
     * setColors.
     */
    public interface OnColorSelectedListener {
        void onColorSelected(final int position);
    }

    public ColorListView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public ColorListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ColorListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public ColorListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    public final void initView(Context context) {
        // Inflated with attachToRoot true, so the content becomes this frame's child and the
        // recycler is looked up from it.
        View contentView = LayoutInflater.from(context).inflate(R.layout.cv_layout_color_list, this, true);
        recyclerView = contentView.findViewById(R.id.recycler_colors);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        adapter = new ColorAdapter(context);
        recyclerView.setAdapter(adapter);
    }

    public void setColors(List<ColorState> colors, OnColorSelectedListener listener) {
        // Passing the same list instance again returns at once. The adapter keeps its data, and
        // the listener given with this call is not stored.
        if (this.colors == colors) return;
        this.colors = colors;
        this.listener = listener;
        adapter.setData(colors, new ColorAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Object model, int pos) {
                // Reads the field at click time, so the listener stored by the latest accepted
                // setColors call receives the position.
                ColorListView.this.listener.onColorSelected(pos);
            }
        });
    }

    /**
     * Only changes the adapter's highlight; it does not fire the listener.
     */
    public void setSelect(int position) {
        adapter.setSelectedPosition(position);
    }
}
