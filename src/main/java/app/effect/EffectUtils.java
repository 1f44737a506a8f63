/*
 * Static helpers that keep a TreeNode effect tree in step with parameters stored through
 * LocalParamManager. applyEffect walks the tree and sets sibling links on inner nodes. For leaves
 * it copies stored values, depth and parent links back into the node, or restores defaults from
 * EffectDataProvider when nothing is stored. registerEffect, applyEffectParams and updateSticker
 * write a node out, registerEffectTree does this for every leaf, and removeEffect and clearEffects
 * delete entries. When the static enabled flag is false these calls do nothing; getEffectList,
 * isEffectListEmpty and resetEffect do not check it.
 */
package app.effect;

import android.text.TextUtils;

import com.dorratro.labcv.effect.model.EffectType;

import beauty.effect.ConfigDbHelper;
import beauty.effect.LocalParamManager;
import app.logging.AppLogger;
import scene.TreeNode;
import scene.ValueNode;

import java.util.ArrayList;

public class EffectUtils {
    /**
     * Public and mutable; read through isEnabled.
     */
    public static boolean enabled = true;

    public static ArrayList<ConfigDbHelper.EffectDataItem> getEffectList() {
        return LocalParamManager.getInstance().getAll();
    }

    public static boolean isEffectListEmpty() {
        return LocalParamManager.getInstance().getAll().isEmpty();
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void applyEffect(TreeNode node, EffectType effectType) {
        if (isEnabled()) {
            if (node.hasChildren()) {
                if (node.getChildren() != null && node.getChildren().length > 0) {
                    node.setMarked(false);
                    if (node.isVisible()) {
                        /**
                         * 当某个父亲节点不属于叶子节点：
                         * 1）其visible属性为true，认为它为注定显示，设置其nextSibling为空；
                         * 2）其visible属性为false，将其nextSibling赋值为其第一个孩子；
                         */
                        node.setNextSibling(null);
                    } else {
                        node.setNextSibling(node.getChildren()[0]);
                    }
                }
                // Each child is processed recursively, so one call restores a whole subtree.
                for (TreeNode child : node.getChildren()) {
                    applyEffect(child, effectType);
                }
            } else {
                ArrayList<ConfigDbHelper.EffectDataItem> dataItems = new ArrayList<>();
                // A leaf with no property or an empty key queries nothing, so it falls through to
                // the default-value branch below.
                if (node.getProperty() != null && !TextUtils.isEmpty(node.getProperty().getKey())) {
                    if (node instanceof ValueNode) {
                        dataItems = LocalParamManager.getInstance().getNodesByPath(node.getProperty().getKey());
                    } else {
                        // Nodes with several values fetch every row stored under the key; a
                        // single-valued node fetches only the row for its first property string.
                        if (node.getValues().length > 1) {
                            dataItems = LocalParamManager.getInstance().getNodesByPath(node.getProperty().getKey());
                        } else {
                            dataItems = LocalParamManager.getInstance().getNodesByPathAndKey(node.getProperty().getKey(), node.getProperty().getStrings()[0]);
                        }
                    }
                }

                //有结果说明选过，没结果说明没有选过,重置为默认值
                if (dataItems != null && dataItems.size() > 0) {
                    ConfigDbHelper.EffectDataItem effectDataItem = dataItems.get(0);
                    AppLogger.log("q: " + effectDataItem.path + "|" + effectDataItem.key + "|" + effectDataItem.value);
                    // Each stored row is matched to a value slot by key on the node returned by
                    // findNodeWithProperty. With strings {"a", "b"} and a row keyed "b" with value
                    // 0.5, values[1] becomes 0.5; a row whose key matches no string changes
                    // nothing.
                    for (int i = 0; i < dataItems.size(); i++) {
                        for (int j = 0; j < node.findNodeWithProperty().getProperty().getStrings().length; j++) {
                            if (node.findNodeWithProperty().getProperty().getStrings()[j].equals(dataItems.get(i).key)) {
                                node.findNodeWithProperty().getValues()[j] = dataItems.get(i).value;
                            }
                        }
                    }
                    //将所有子marked的连接到父
                    if (node.getParent() != null) {
                        // When the first row is marked parentLinked, each marked sibling links its
                        // parent chain with true, then the parent links its own chain with false
                        // and takes the stored depth; otherwise only this node links to its parent
                        // with false.
                        if (effectDataItem.parentLinked) {
                            for (TreeNode nc : node.getParent().getChildren()) {
                                if (nc.isMarked()) {
                                    nc.linkParentChain(true);
                                }
                            }
                            node.getParent().linkParentChain(false);
                            node.getParent().setDepth((int) effectDataItem.depth);
                        } else {
                            node.linkParent(false);
                        }
                    }
                    node.setDepth((int) effectDataItem.depth);
                } else {
                    //叶子节点  没有选中过的重置
                    node.setNextSibling(null);
                    if (node.getParent() != null) {
                        node.linkParent(false);
                    }
                    // Defaults depend on the node's level, the effect type and whether the node is
                    // selected.
                    node.setValues(EffectDataProvider.getDefaultValues(node.getLevel(), effectType,
                            node.isSelected()));
                }
            }
        }
    }

    /**
     * Recurses down to the leaves and stores each one through registerEffect; inner nodes are
     * never saved themselves.
     */
    public static void registerEffectTree(final TreeNode tree) {
        if (isEnabled()) {
            if (tree.hasChildren()) {
                for (TreeNode child : tree.getChildren()) {
                    registerEffectTree(child);
                }
            } else {
                registerEffect(tree);
            }
        }
    }

    public static void removeEffect(TreeNode node) {
        if (!isEnabled()) {
            return;
        }
        if (node == null || node.getProperty() == null || TextUtils.isEmpty(node.getProperty().getKey())) {
            return;
        }
        // Deletes stored data by property key alone; null nodes, missing properties and empty keys
        // return early.
        LocalParamManager.getInstance().removeComposerNode2(node.getProperty().getKey());
    }

    /**
     * 清除所有特效
     */
    public static void clearEffects() {
        if (isEnabled()) {
            LocalParamManager.getInstance().clearAll();
        }
    }

    /**
     * 重置effect系列的数据
     */
    public static void resetEffect(TreeNode node, EffectType effectType) {
        // Children are reset first and then the node itself, so every node in the subtree, inner
        // ones included, gets default values; this runs even when enabled is false.
        if (node.hasChildren()) {
            for (TreeNode child : node.getChildren()) {
                resetEffect(child, effectType);
            }
        }
        node.setNextSibling(null);
        node.setMarked(false);

        node.setValues(EffectDataProvider.getDefaultValues(node.getLevel(), effectType,
                node.isSelected()));
    }

    public static void registerEffect(TreeNode node) {
        if (!isEnabled()) {
            return;
        }
        if (node == null || node.getProperty() == null || TextUtils.isEmpty(node.getProperty().getKey())) {
            return;
        }
        // Saves one row per property string, pairing strings[i] with values[i]; the selected state
        // is sent as 1 or 0, and a missing parent is sent as depth -1. The last flag is false when
        // there is no parent. Under a visible parent it is the node's own renderable state; under
        // a hidden parent it is true only for the first child of a renderable parent.
        for (int index = 0; index < node.getProperty().getStrings().length; index++) {
            LocalParamManager.getInstance().saveComposerNode2(
                    node.getProperty().getKey(),
                    node.getProperty().getStrings()[index],
                    node.getValues()[index],
                    node.isSelected() ? 1 : 0,
                    node.getParent() == null ? -1 : node.getParent().getDepth(),
                    node.isFirstChild(), node.getParent() == null ? false :
                            (node.getParent().isVisible() ? node.isRenderable() : node.isFirstChild() & node.getParent().isRenderable()));
        }
    }

    public static void updateSticker(ValueNode node) {
        if (!isEnabled()) {
            return;
        }
        // Stickers are keyed by the node's text and send only the first value; the last flag
        // follows the same parent rule as registerEffect.
        if (node == null || TextUtils.isEmpty(node.getText())) {
            return;
        }
        LocalParamManager.getInstance().updateFilter2(node.getText(), node.getFirstValue(),
                node.isFirstChild(), node.getParent() == null ? false :
                        (node.getParent().isVisible() ? node.isRenderable() : node.isFirstChild() & node.getParent().isRenderable()));
    }

    public static void applyEffectParams(TreeNode node) {
        if (!isEnabled()) {
            return;
        }
        if (node == null || node.getProperty() == null || TextUtils.isEmpty(node.getProperty().getKey())) {
            return;
        }
        // Sends the same per-string arguments as registerEffect, but through updateComposerNode2.
        for (int index = 0; index < node.getProperty().getStrings().length; index++) {
            LocalParamManager.getInstance().updateComposerNode2(
                    node.getProperty().getKey(),
                    node.getProperty().getStrings()[index],
                    node.getValues()[index],
                    node.isSelected() ? 1 : 0,
                    node.getParent() == null ? -1 : node.getParent().getDepth(),
                    node.isFirstChild(), node.getParent() == null ? false :
                            (node.getParent().isVisible() ? node.isRenderable() : node.isFirstChild() & node.getParent().isRenderable()));
        }
    }
}
