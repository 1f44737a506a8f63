/*
 * Base for panel list adapters. It holds the item list, the tap listener and a selectedPosition.
 * Subclasses bind rows and send taps to click, which checks the position, records it and calls the
 * listener.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter of a beauty panel page: items, the highlighted position and the tap listener.
 */
public abstract class PanelAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public interface ItemClickListener<T> {
        void onItemClick(T item, int position);
    }

    public List<T> items;
    public final ItemClickListener<T> listener;
    public int selectedPosition = 0;

    public PanelAdapter(List<T> items, ItemClickListener<T> listener) {
        // A null list becomes an empty one, so getItemCount returns 0.
        this.items = items == null ? new ArrayList<>() : items;
        this.listener = listener;
    }

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        this.items = items == null ? new ArrayList<>() : items;
        notifyDataSetChanged();
    }

    /**
     * Rebinds every row, because the previous highlight position is not kept.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Runs the tap for the holder's current position: highlight, then the listener.
     */
    public final void click(RecyclerView.ViewHolder holder) {
        int position = holder.getBindingAdapterPosition();
        // A position at or past the list end is ignored along with NO_POSITION. For example,
        // position 5 with 5 items does nothing.
        if (position == RecyclerView.NO_POSITION || position >= items.size()) return;
        // Only records the position and notifies nothing. Rows redraw only if something calls a
        // notify method later.
        selectedPosition = position;
        if (listener != null) listener.onItemClick(items.get(position), position);
    }
}
