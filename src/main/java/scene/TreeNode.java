/*
 * Builds a tree of items, each with resource ids, an optional PropertyValue of floats, a color
 * list and several flags. Constructors that take children call linkChildren so each child points
 * back to this node as its parent. nextSibling holds the child this node has chosen, set through
 * linkParent and linkParentChain. Lookups such as findSelectedNode, findNodeWithProperty and
 * getEffectiveValues follow that chosen-child chain downward, while isMarked, hasVisibleValue and
 * isRenderable combine results from all children recursively.
 */
package scene;

import app.common.FloatUtils;
import app.logging.AppLogger;
import java.util.ArrayList;

public class TreeNode extends IconSpec {
    public int level;
    public PropertyValue property;
    /**
     * Array constructors store the array as given and call linkChildren, which reads its length,
     * so it must not be null.
     */
    public TreeNode[] children;
    public ArrayList<ColorState> colors;
    public TreeNode parent;
    /**
     * Not a neighbouring node: holds the child this node has chosen, and null means no choice.
     */
    public TreeNode nextSibling;
    public int depth;
    public boolean visible = true;
    public boolean selected;
    public boolean enabled = true;
    /**
     * Only this node's own flag; isMarked also reports true when any descendant has it set.
     */
    public boolean marked;

    public TreeNode(int level) {
        this.level = level;
        children = new TreeNode[]{};
    }

    public TreeNode(int level, int drawableRes, int titleRes) {
        super(titleRes, drawableRes, 0);

        this.level = level;
        children = new TreeNode[]{};
    }

    public TreeNode(int level, int drawableRes, int titleRes, int summaryRes) {
        super(titleRes, drawableRes, summaryRes);

        this.level = level;
        children = new TreeNode[]{};
    }

    public TreeNode(int level, int drawableRes, int titleRes, TreeNode[] children) {
        super(titleRes, drawableRes, 0);

        this.level = level;
        this.children = children;
        linkChildren();
    }

    public TreeNode(int level, int drawableRes, int titleRes, int summaryRes, PropertyValue property) {
        super(titleRes, drawableRes, summaryRes);

        children = new TreeNode[]{};
        this.level = level;
        this.property = property;
    }

    public TreeNode(int level, int drawableRes, int titleRes, PropertyValue property) {
        super(titleRes, drawableRes, 0);

        children = new TreeNode[]{};
        this.level = level;
        this.property = property;
    }

    public TreeNode(int level, int drawableRes, int titleRes, int summaryRes, PropertyValue property, boolean marked) {
        super(titleRes, drawableRes, summaryRes);
        children = new TreeNode[]{};
        this.level = level;
        this.property = property;
        this.selected = marked;
    }

    public TreeNode(int level, int drawableRes, int titleRes, PropertyValue property, boolean marked) {
        super(titleRes, drawableRes, 0);
        children = new TreeNode[]{};
        this.level = level;
        this.property = property;
        this.selected = marked;
    }

    public TreeNode(int level, int drawableRes, int titleRes, int summaryRes, PropertyValue property, ArrayList<ColorState> colors) {
        super(titleRes, drawableRes, summaryRes);

        children = new TreeNode[]{};
        this.level = level;
        this.property = property;
        this.colors = colors;
    }

    public TreeNode(int level, int drawableRes, int titleRes, PropertyValue property, ArrayList<ColorState> colors) {
        super(titleRes, drawableRes, 0);
        children = new TreeNode[]{};
        this.level = level;
        this.property = property;
        this.colors = colors;
    }

    public TreeNode(int level, TreeNode[] children) {
        this.level = level;
        this.children = children;
        linkChildren();
    }

    public TreeNode(int level, TreeNode[] children, boolean visible) {
        this.level = level;
        this.children = children;
        this.visible = visible;
        linkChildren();
    }

    public TreeNode(int level, int drawableRes, int titleRes, TreeNode[] children, boolean visible) {
        super(titleRes, drawableRes, 0);
        this.level = level;
        this.children = children;
        this.visible = visible;
        linkChildren();
    }

    public TreeNode(int level, TreeNode[] children, ArrayList<ColorState> colors) {
        this.level = level;
        this.children = children;
        this.colors = colors;
        linkChildren();
    }

    /**
     * The children array is copied, but the child nodes are the same objects and still have the
     * original as their parent. Colors are shared; the property is copied with its own values.
     */
    @Override
    public TreeNode clone() {
        AppLogger.debug("clone invoked");
        TreeNode clone = new TreeNode(level, drawableRes, titleRes, summaryRes);
        // The unit constructor leaves floats empty; the next line fills them from a copy, and
        // setValues does nothing when the property is null.
        clone.setProperty(property == null ? null : new PropertyValue(property.getKey(), property.getStrings(), property.getUnit()));
        clone.setValues(getValues().clone());
        clone.setChildren(children.clone());
        clone.setDepth(depth);
        clone.setColors(colors);
        clone.setSelected(selected);
        // The parent's children and chosen child are left as they were, so the clone is not
        // reachable from the parent.
        clone.setParent(parent);
        clone.setEnabled(enabled);
        clone.setVisible(visible);
        clone.setMarked(marked);
        clone.setNextSibling(nextSibling);

        return clone;
    }

    /**
     * Depth-first in child order: returns the first non-empty list from any child subtree,
     * otherwise this node's own list, which may be null. A matching child's findColors runs up to
     * three times.
     */
    public ArrayList<ColorState> findColors() {
        if (hasChildren()) {
            for (TreeNode child : this.getChildren()) {
                if (child.findColors() != null && child.findColors().size() > 0) {
                    return child.findColors();
                }
            }
        }
        return colors;
    }

    /**
     * A leaf returns itself if it has a property; an inner node ignores its own property and asks
     * only its chosen child, so an inner node with no choice returns null.
     */
    public TreeNode findNodeWithProperty() {
        TreeNode node = null;
        if (!hasChildren()) {
            if (property != null) {
                node = this;
            }
        } else {
            if (nextSibling != null) {
                node = nextSibling.findNodeWithProperty();
            }
        }

        return node;
    }

    /**
     * Descends through chosen children to a leaf and returns it only when its parent has chosen
     * it; a leaf with no parent returns null.
     */
    public TreeNode findSelectedNode() {
        TreeNode node = null;

        if (!hasChildren()) {
            if ((parent != null) && isFirstChild()) {
                node = this;
            }
        } else {
            if (nextSibling != null) {
                node = nextSibling.findSelectedNode();
            }
        }

        return node;
    }

    /**
     * Compares against the parent's chosen child, not the first array slot, and throws
     * NullPointerException when there is no parent.
     */
    public boolean isFirstChild() {
        return getParent().getNextSibling() == this;
    }

    public TreeNode[] getChildren() {
        return children;
    }

    public int getLevel() {
        return level;
    }

    /**
     * Returns the property's own array, so writes into it change the property; a node without a
     * property gets a new empty array on each call.
     */
    public float[] getValues() {
        return property == null ? new float[]{} : property.getFloats();
    }

    public PropertyValue getProperty() {
        return property;
    }

    public TreeNode getParent() {
        return parent;
    }

    public TreeNode getNextSibling() {
        return nextSibling;
    }

    public int getDepth() {
        return depth;
    }

    /**
     * A selected node counts when its first float is not near 0.5, an unselected one when that
     * float is above 0. A child counts only if it is marked and passes this test itself. Example:
     * selected at 0.5 with no marked children gives false, and unselected at 0.2 gives true.
     */
    public boolean hasVisibleValue() {
        boolean first = false;

        boolean prop = false;

        if (getValues().length > 0) {
            if (isSelected()) {
                first = !FloatUtils.isNearlyEqual(getValues()[0], 0.5f);
            } else {
                prop = getValues()[0] > 0;
            }
        }
        boolean children = false;

        for (TreeNode child : getChildren()) {
            if (child.hasVisibleValue() && child.marked) {
                children = true;
            }
        }

        return prop || children || first;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * True when this node or any descendant has its marked field set; every child is visited even
     * after a match.
     */
    public boolean isMarked() {
        boolean marked = false;
        for (TreeNode child : getChildren()) {
            if (child.isMarked()) {
                marked = true;
            }
        }

        return this.marked || marked;
    }

    /**
     * Follows the chosen-child chain to its last node and returns that node's floats, ignoring
     * properties along the way; the result is empty when the last node has none.
     */
    public float[] getEffectiveValues() {
        return nextSibling == null ? (property == null ? new float[]{} : property.getFloats()) : nextSibling.getEffectiveValues();
    }

    public void setChildren(TreeNode[] children) {
        this.children = children;
    }

    public TreeNode setColors(ArrayList<ColorState> colors) {
        this.colors = colors;
        return this;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * Sets selected; despite its name, the parameter does not touch the marked field.
     */
    public TreeNode setSelected(boolean marked) {
        this.selected = marked;
        return this;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * Ignored without a property, so a node built without one cannot hold values.
     */
    public void setValues(float[] values) {
        if (property == null) {
            return;
        }

        property.setFloats(values);
    }

    public void setProperty(PropertyValue property) {
        this.property = property;
    }

    public void setParent(TreeNode parent) {
        this.parent = parent;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setNextSibling(TreeNode nextSibling) {
        this.nextSibling = nextSibling;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    public TreeNode setMarked(boolean marked) {
        this.marked = marked;
        return this;
    }

    public boolean hasChildren() {
        return children != null && children.length > 0;
    }

    /**
     * Marking makes this node the parent's chosen child. Unmarking clears the choice only if this
     * node held it, leaving the parent with no chosen child.
     */
    public TreeNode linkParent(boolean marked) {
        if (getParent() != null) {
            if (marked) {
                getParent().setNextSibling(this);
            } else {
                if (getParent().getNextSibling() == this) {
                    getParent().setNextSibling(null);
                }
            }
        }
        return this;
    }

    /**
     * Does what linkParent does, then sets the parent's marked field and runs linkParent on the
     * parent so the grandparent chooses or drops it. It reaches only two levels up and leaves this
     * node's own marked field unchanged.
     */
    public TreeNode linkParentChain(boolean marked) {
        if (getParent() != null) {
            if (marked) {
                getParent().setNextSibling(this);
            } else {
                if (getParent().getNextSibling() == this) {
                    getParent().setNextSibling(null);
                }
            }
            getParent().setMarked(marked).linkParent(marked);
        }
        return this;
    }

    /**
     * Sets only parent links, so no child is chosen until linkParent or setNextSibling runs. It is
     * final because constructors call it, which keeps a subclass override from running on an
     * unfinished object.
     */
    public final void linkChildren() {
        int length = children.length;
        TreeNode node;
        for (int i = 0; i < length; i++) {
            node = children[i];
            node.setParent(this);
        }
    }

    /**
     * A leaf needs a parent, or NullPointerException follows, and requires that parent to be
     * visible and itself to be marked with a visible value. This node's own visible flag is never
     * read here, only its parent's.
     */
    public boolean isRenderable() {
        boolean renderable = false;
        if (!hasChildren()) {
            return getParent().isVisible() && isMarked() && hasVisibleValue();
        }

        // Once one child is renderable, the short-circuit skips the remaining children's checks.
        for (TreeNode child : getChildren()) {
            renderable = renderable || child.isRenderable();
        }

        // A root skips the parent-visible check; otherwise an inner node passes the same test as a
        // leaf.
        if (getParent() == null) {
            return renderable || (isMarked() && hasVisibleValue());
        } else {
            return renderable || (getParent().isVisible() && isMarked() && hasVisibleValue());
        }

    }
}
