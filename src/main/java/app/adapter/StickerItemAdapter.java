/*
 * Binds ValueNode items to FaceSelectViewHolder rows with an icon and a title. The chosen look
 * comes from the node, not from selectedPosition: a node is drawn chosen when it has a parent and
 * is its first child. Taps go through PanelAdapter.click.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.raldario.rtc.R;

import app.ui.faceoptions.FaceSelectViewHolder;
import scene.ValueNode;

import java.util.List;

/**
 * Sticker and filter items: icon and title on a background that marks the parent's chosen item.
 */
public class StickerItemAdapter extends PanelAdapter<ValueNode, FaceSelectViewHolder> {

    public StickerItemAdapter(List<ValueNode> items, ItemClickListener<ValueNode> listener) {
        super(items, listener);
    }

    @NonNull
    @Override
    public FaceSelectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FaceSelectViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cv_view_holder_select_status, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FaceSelectViewHolder holder, int position) {
        ValueNode node = items.get(position);
        holder.setIconResource(node.getDrawableRes());
        holder.setTitle(node.getTitleRes() == 0 ? "" : holder.itemView.getContext().getString(node.getTitleRes()));
        // A node with no parent is never drawn chosen, whatever its position in the list.
        boolean chosen = node.getParent() != null && node.isFirstChild();
        holder.setSelectedState(chosen);
        // Only the chosen item can show the dot, and only when its value is visible.
        holder.setDotVisible(chosen && node.hasVisibleValue());
        holder.itemView.setOnClickListener(v -> click(holder));
    }
}
