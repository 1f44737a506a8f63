/*
 * Shows the children of selectedNode as a horizontal list and keeps a shared set of selected
 * TreeNodes in step with taps. Tapping a category entry deselects its parent's subtree and, under
 * an effect tab, the active nodes of the tab's current choice. Tapping a new leaf with a property
 * deselects the previous choice, fills the leaf's values from that choice, its property or
 * resolved defaults, then adds it to the set. Every tap records the node on selectedNode through
 * setNextSibling, notifies the listener, rebinds, and reapplies the children's effect parameters
 * when EffectUtils is enabled. The listener, set, helper and node are all supplied through chained
 * setters.
 */
package app.board;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.dorratro.labcv.effect.model.EffectType;

import app.adapter.EffectItemAdapter;
import app.adapter.PanelAdapter;
import app.effect.EffectDataProvider;
import app.effect.EffectUtils;
import scene.TreeNode;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public class EffectSelectFragment
        extends BaseRecyclerFragment<EffectItemAdapter>
        implements PanelAdapter.ItemClickListener<TreeNode> {

    public TreeNode selectedNode;

    public SelectionListener listener;
    public Set<TreeNode> selectedNodes;
    public EffectDataProvider effectHelper;

    /**
     * Returns a fixed-size list view over selectedNode's children, or a one-element list of
     * selectedNode itself when it has no children. A null selectedNode also ends up in the
     * one-element case.
     */
    public final List<TreeNode> getNodeList() {
        return (null != selectedNode && selectedNode.hasChildren())
                ? Arrays.asList(selectedNode.getChildren())
                : Collections.singletonList(selectedNode);
    }

    @Override
    public void onItemClick(TreeNode node, int position) {
        // level -1: category entry, level 65536: effect tab
        if (node.getLevel() == -1) {
            if (null != node.getParent()
                    && node.getParent().getLevel() == 65536) {
                // The parent's recorded next sibling is the tab's current choice. Every key of the
                // child-node map for its level is deselected before the parent itself is.
                final TreeNode next = node.getParent().getNextSibling();
                if (next != null) {
                    final TreeNode[] activeNodes = effectHelper
                            .getChildNodes(next.getLevel())
                            .keySet()
                            .toArray(new TreeNode[0]);

                    for (int i = 0; i < activeNodes.length; i++) {
                        updateSelection(selectedNodes, activeNodes[i], false);
                    }
                }
            }
            // Deselecting the parent recurses through its children, so the whole category is
            // cleared and onNodeRemoved fires for each node.
            updateSelection(selectedNodes, node.getParent(), false);
        } else if (selectedNodes.contains(node) || node.hasChildren()) {
        } else {
            // When selectedNode is hidden and already holds a choice, that choice is deselected.
            // If selectedNode is enabled and the old choice is not a category entry, its values
            // are cloned first, so the new node starts from an independent copy of them.
            float[] srcValues = null;
            if (!selectedNode.isVisible()
                    && selectedNode.getNextSibling() != null) {
                final TreeNode old = selectedNode.getNextSibling();
                if (selectedNode.isEnabled()
                        && old.getLevel() != -1)
                    srcValues = old
                            .getValues()
                            .clone();

                updateSelection(selectedNodes, old, false);
            }

            if (null != node.getProperty()) {
                // The inherited values are kept only when selectedNode is enabled and hidden.
                // Otherwise they come from a clone of the property's floats or, when those are
                // null, from resolveValues.
                if (srcValues == null
                        || !selectedNode.isEnabled()
                        || selectedNode.isVisible()) {
                    srcValues = (node.getProperty().getFloats() != null)
                            ? node.getProperty().getFloats().clone()
                            : EffectDataProvider
                            .resolveValues(
                                    node.getLevel(),
                                    listener.getType(),
                                    node.isSelected());
                }

                // Slots 1 to 3 are overwritten with the red, green and blue of the color found at
                // the node's depth.
                if (node.findColors() != null) {
                    srcValues[1] = node.findColors().get(node.getDepth()).getRed();
                    srcValues[2] = node.findColors().get(node.getDepth()).getGreen();
                    srcValues[3] = node.findColors().get(node.getDepth()).getBlue();
                }

                // Copies into the node's existing array up to the shorter length. For example, 4
                // source values into a 3-element array fill indices 0 to 2 and drop the fourth.
                if (srcValues != null && node.getValues() != null) {
                    for (int i = 0; i < srcValues.length && i < node.getValues().length; i++) {
                        node.getValues()[i] = srcValues[i];
                    }
                }

                selectedNode.setNextSibling(node);
                updateSelection(selectedNodes, node, true);
            }
        }

        // Runs for every tap, including category entries and nodes that are already selected or
        // have children. Those nodes skip the value setup above and come straight here.
        selectedNode.setNextSibling(node);
        listener.onNodeSelected(node);
        refresh();
        if (EffectUtils.isEnabled()) {
            for (TreeNode item : selectedNode.getChildren()) {
                EffectUtils.applyEffectParams(item);
            }
        }
    }


    /**
     * Marked nodes keep their recorded choice; only an unmarked selectedNode is cleared.
     */
    public void resetSelection() {
        if (!selectedNode.isMarked()) {
            selectedNode.setNextSibling(null);
        }
    }

    /**
     * Selecting changes nothing unless findNodeWithProperty finds a node; in that case the node is
     * added, marked, linked to its parent and registered. Deselecting clears the node's recorded
     * choice, removes and unmarks it, and reapplies the parameters of leaf nodes. It then notifies
     * the listener before recursing into the children. A null node is ignored.
     */
    public final void updateSelection(Set<TreeNode> source, TreeNode node, boolean selected) {
        if (node == null) return;
        if (selected) {
            if (node.findNodeWithProperty() != null) {
                source.add(node);
                node.setMarked(true)
                        .linkParent(true);
                if (EffectUtils.isEnabled()) {
                    EffectUtils.registerEffect(node);
                }
            }
        } else {
            node.setNextSibling(null);
            source.remove(node);
            node.setMarked(false)
                    .linkParent(false);

            if (!node.hasChildren() && EffectUtils.isEnabled()) {
                EffectUtils.applyEffectParams(node);
            }

            listener.onNodeRemoved(node);

            if (node.hasChildren()) {
                for (TreeNode child : node.getChildren()) {
                    updateSelection(source, child, false);
                }
            }

            if (null != node.getParent() && node.getParent().getLevel() == 65536) {
                EffectUtils.removeEffect(node);
            }
        }
    }

    public EffectSelectFragment setListener(SelectionListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Before the view exists this only stores the node. Afterwards it scrolls to the start,
     * collapses the adapter for nodes that have a parent, and reloads the items.
     */
    public EffectSelectFragment setSelectedNode(TreeNode selectedNode) {
        this.selectedNode = selectedNode;

        if (getRecyclerView() != null && getAdapter() != null) {
            getRecyclerView().scrollToPosition(0);

            if (this.selectedNode != null && this.selectedNode.getParent() != null) {
                getAdapter().setExpanded(false);
            }
            getAdapter().setItems(getNodeList());
        }
        return this;
    }

    public EffectSelectFragment setEffectHelper(EffectDataProvider effectHelper) {
        this.effectHelper = effectHelper;
        return this;
    }

    public EffectSelectFragment setSelectedNodes(Set<TreeNode> selectedNodes) {
        this.selectedNodes = selectedNodes;
        return this;
    }

    /**
     * The fallback reads index 0, so an effect tab that reaches it must have at least one child.
     */
    public void applyType(EffectType effectType) {
        EffectUtils.applyEffect(selectedNode, effectType);

        // on an effect tab with nothing selected, select its first child
        if (selectedNode.getLevel() == 65536
                && selectedNode.getNextSibling() == null) {
            selectedNode.setNextSibling(selectedNode.getChildren()[0]);
        }
    }

    /**
     * Builds or refills the adapter before super.onViewCreated, so the base class finds it and
     * sets up the list. Until the base class finds the list, refresh does nothing.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (getAdapter() == null) {
            setAdapter(new EffectItemAdapter(getNodeList(), this));
        } else {
            getAdapter().setItems(getNodeList());
        }
        if (this.selectedNode != null && this.selectedNode.getParent() != null) {
            getAdapter().setExpanded(false);
        }
        refresh();
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * onNodeRemoved fires once for each deselected node, children included. getType feeds
     * resolveValues when default values are built.
     */
    public interface SelectionListener {

        void onNodeSelected(TreeNode node);

        void onNodeRemoved(TreeNode node);

        EffectType getType();
    }
}
