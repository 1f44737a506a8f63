/*
 * Lists the children of rootNode, or rootNode alone when it has none, in a horizontal sticker row
 * and forwards each tap to an optional listener before rebinding. selectPosition moves the
 * adapter's highlight and then takes the same path as a tap. setRootNode and applyType reload the
 * items once the view exists. releaseResources clears the root's recorded sibling and releases the
 * helper when one is assigned.
 */
package app.board;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.dorratro.labcv.effect.model.EffectType;
import com.raldario.rtc.R;

import app.adapter.PanelAdapter;
import app.adapter.StickerItemAdapter;
import app.effect.EffectDataConfig;
import app.effect.EffectUtils;
import scene.ValueNode;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class StickerPanelFragment
        extends BaseRecyclerFragment<StickerItemAdapter>
        implements PanelAdapter.ItemClickListener<ValueNode> {

    public interface StickerSelectListener {
        void onItemSelected(ValueNode selected, int position);
    }

    public ValueNode rootNode;
    public StickerSelectListener listener = null;
    public EffectDataConfig stickerHelper = null;

    /**
     * The array cast holds only when getChildren's runtime array type is ValueNode[]; otherwise it
     * throws ClassCastException.
     */
    private List<ValueNode> getNodeList() {
        return rootNode.hasChildren()
                ? Arrays.asList((ValueNode[]) rootNode.getChildren())
                : Collections.singletonList(rootNode);
    }

    public ValueNode getRootNode() {
        return rootNode;
    }

    @Override
    public void onItemClick(ValueNode item, int position) {
        if (listener == null) return;
        listener.onItemSelected(item, position);
        refresh();
    }

    public void releaseResources() {
        if (this.rootNode != null) {
            this.rootNode.setNextSiblingAndIndex(null);
        }
        if (stickerHelper != null) {
            stickerHelper.release();
        }
    }

    public StickerPanelFragment setRootNode(ValueNode rootNode) {
        this.rootNode = rootNode;
        if (getRecyclerView() != null && getAdapter() != null) {
            getRecyclerView().scrollToPosition(0);
            getAdapter().setItems(getNodeList());
        }
        return this;
    }

    public StickerPanelFragment setListener(StickerSelectListener listener) {
        this.listener = listener;
        return this;
    }

    public StickerPanelFragment onNodeUpdated(ValueNode node) {
        refresh();
        return this;
    }

    /**
     * Positions outside 0 to size minus 1 are ignored; with 3 items, position 3 or -1 does
     * nothing.
     */
    public void selectPosition(int position) {
        if (adapter == null) return;
        if (position < 0
                || position >= adapter.getItems().size()) return;

        adapter.setSelectedPosition(position);
        onItemClick(adapter.getItems().get(position), position);
    }

    public void applyType(EffectType effectType) {
        EffectUtils.applyEffect(this.rootNode, effectType);
        if (getRecyclerView() != null && getAdapter() != null) {
            getRecyclerView().scrollToPosition(0);
            getAdapter().setItems(getNodeList());
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // With no root, no adapter is made and super.onViewCreated is skipped, so the list is
        // never found or set up.
        if (rootNode == null) return;

        setAdapter(new StickerItemAdapter(getNodeList(), this));
        // The padding is set before the base setup, so the default decoration subtracts it from
        // every margin.
        setPadding(getResources().getDimensionPixelSize(R.dimen.select_padding));

        super.onViewCreated(view, savedInstanceState);
    }
}
