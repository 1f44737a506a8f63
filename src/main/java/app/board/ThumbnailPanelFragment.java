/*
 * Shows the children of rootNode, or rootNode alone when it has none, as a horizontal thumbnail
 * row and passes each tap to an optional listener, then rebinds. selectPosition highlights an
 * adapter position and reuses the tap path. setRootNode reloads the items once the view exists.
 */
package app.board;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.raldario.rtc.R;

import app.adapter.PanelAdapter;
import app.adapter.ThumbnailItemAdapter;
import app.effect.EffectDataConfig;
import scene.ValueNode;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ThumbnailPanelFragment
        extends BaseRecyclerFragment<ThumbnailItemAdapter>
        implements PanelAdapter.ItemClickListener<ValueNode> {

    public interface ThumbnailSelectListener {
        void onItemSelected(ValueNode selected, int position);
    }

    public ValueNode rootNode;
    public ThumbnailSelectListener listener = null;
    public EffectDataConfig stickerHelper = null;

    private List<ValueNode> getNodeList() {
        return rootNode.hasChildren()
                ? Arrays.asList((ValueNode[]) rootNode.getChildren())
                : Collections.singletonList(rootNode);
    }

    @Override
    public void onItemClick(ValueNode item, int position) {
        if (listener == null) return;
        listener.onItemSelected(item, position);
        refresh();
    }


    public ThumbnailPanelFragment setRootNode(ValueNode rootNode) {
        this.rootNode = rootNode;
        if (getRecyclerView() != null && getAdapter() != null) {
            getRecyclerView().scrollToPosition(0);
            getAdapter().setItems(getNodeList());
        }
        return this;
    }

    public ThumbnailPanelFragment setListener(ThumbnailSelectListener listener) {
        this.listener = listener;
        return this;
    }

    public ThumbnailPanelFragment onNodeUpdated(ValueNode node) {
        refresh();
        return this;
    }

    /**
     * Out-of-range positions are ignored; in a 5-item list, position 5 does nothing.
     */
    public void selectPosition(int position) {
        if (adapter == null) return;
        if (position < 0
                || position >= adapter.getItems().size()) return;

        adapter.setSelectedPosition(position);
        onItemClick(adapter.getItems().get(position), position);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // getNodeList dereferences rootNode without a null check, so setRootNode must run before
        // the view is created.
        setAdapter(new ThumbnailItemAdapter(getNodeList(), this));
        setPadding(getResources().getDimensionPixelSize(R.dimen.select_padding));
        super.onViewCreated(view, savedInstanceState);
    }
}
