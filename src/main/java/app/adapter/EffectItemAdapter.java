/*
 * Binds TreeNode items to FaceOptionViewHolder rows with an icon, a title, an optional description
 * and a selected state taken from the node's mark. Taps go through PanelAdapter.click. setExpanded
 * shows or hides the description on every row by rebinding all of them.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.raldario.rtc.R;

import app.ui.faceoptions.FaceOptionViewHolder;
import scene.TreeNode;

import java.util.List;

/**
 * Beauty, reshape and palette items: icon, title and a dot for items whose value shows. A marked
 * item is drawn selected.
 */
public class EffectItemAdapter extends PanelAdapter<TreeNode, FaceOptionViewHolder> {
    public boolean expanded = true;

    public EffectItemAdapter(List<TreeNode> items, ItemClickListener<TreeNode> listener) {
        super(items, listener);
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public FaceOptionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FaceOptionViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cv_view_holder_button, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FaceOptionViewHolder holder, int position) {
        TreeNode node = items.get(position);
        // A null entry returns early, so the recycled holder keeps whatever it showed from its
        // previous binding.
        if (node == null) return;
        holder.setIconResource(node.getDrawableRes());
        // A title resource of 0 means no title, so an empty string is shown and getString is never
        // called with 0.
        holder.setTitle(node.getTitleRes() == 0 ? "" : holder.itemView.getContext().getString(node.getTitleRes()));
        // The description line shows only while the list is expanded.
        holder.setDescription(expanded && node.getSummaryRes() != 0
                ? holder.itemView.getContext().getString(node.getSummaryRes()) : null);
        holder.setSelectedState(node.isMarked());
        // The dot needs three conditions: a level other than -1, the mark, and a visible value. A
        // marked node at level -1 is highlighted but gets no dot.
        holder.setDotVisible(node.getLevel() != -1 && node.isMarked() && node.hasVisibleValue());
        // click reads the holder's position when the tap happens, so no bind-time position is
        // captured.
        holder.itemView.setOnClickListener(v -> click(holder));
    }
}
