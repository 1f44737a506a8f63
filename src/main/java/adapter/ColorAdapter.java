/*
 * Binds a list of ColorState values to swatch views and keeps one highlighted position. setData
 * swaps in the list and listener, then rebinds every row. A tap on a bound row moves the highlight
 * through setSelectedPosition, then passes the tapped color and its position to the listener.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorratro.labcv.effect.view.ColorCircleView;
import com.raldario.rtc.R;

import scene.ColorState;

import java.util.ArrayList;
import java.util.List;

/**
 * Color swatches; a tap highlights the swatch and reports its color and position.
 */
public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ViewHolder> {
    public interface OnItemClickListener {
        void onItemClick(Object model, int pos);
    }

    public final Context context;
    public List<ColorState> colors = new ArrayList<>();
    public OnItemClickListener listener;
    /**
     * Starts at 0, so the first swatch is drawn highlighted before any tap. No setter checks the
     * value against the list size.
     */
    public int selectedPosition = 0;

    public ColorAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<ColorState> colors, OnItemClickListener listener) {
        // A null list becomes an empty one, so getItemCount returns 0 instead of throwing.
        this.colors = colors == null ? new ArrayList<>() : colors;
        this.listener = listener;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        int old = selectedPosition;
        selectedPosition = position;
        // Only the old and new rows need redrawing. For example, moving from 2 to 5 rebinds rows 2
        // and 5. Choosing the same position notifies that row twice.
        notifyItemChanged(old);
        notifyItemChanged(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.cv_item_color_select, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ColorState color = colors.get(position);
        holder.circle.setInnerColor(color);
        holder.circle.setSelected(position == selectedPosition);
        holder.itemView.setOnClickListener(v -> {
            // The position is read when the tap happens, because rows can move after they are
            // bound. NO_POSITION means the row is no longer tied to the adapter's data.
            int pos = holder.getBindingAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) return;
            setSelectedPosition(pos);
            if (listener != null) listener.onItemClick(colors.get(pos), pos);
        });
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ColorCircleView circle;

        public ViewHolder(View view) {
            super(view);
            circle = view.findViewById(R.id.iv_item);
        }
    }
}
