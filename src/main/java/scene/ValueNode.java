/*
 * Specializes TreeNode for items whose property key serves as display text and whose first float
 * is the single value. Visibility follows only the chosen child, and the selection helpers keep
 * index equal to that child's position.
 */
package scene;

import app.common.FloatUtils;

public class ValueNode extends TreeNode {
    public int index = 0;

    public ValueNode(int level, ValueNode[] children) {
        super(level, children);
    }

    public ValueNode(int level, ValueNode[] children, boolean visible) {
        super(level, children, visible);
    }

    public ValueNode(int level, int titleRes, int drawableRes) {
        super(level, drawableRes, titleRes);
    }

    public ValueNode(int level, int titleRes, int drawableRes, String value) {
        super(level, drawableRes, titleRes, new PropertyValue(value, "", 0));
    }

    public ValueNode(int level, int titleRes, int drawableRes, ValueNode[] children, boolean visible) {
        super(level, drawableRes, titleRes, children, visible);
    }

    public ValueNode(int level, int titleRes, int drawableRes, String value, float val) {
        super(level, drawableRes, titleRes, new PropertyValue(value, "", val));
    }

    /**
     * Uses the same own-value test as TreeNode, but consults only the chosen child and ignores its
     * marked flag. Example: an unselected node at 0 whose chosen child is unselected at 0.3
     * returns true.
     */
    @Override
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
        TreeNode sibling = getNextSibling();
        boolean here = sibling != null && sibling.hasVisibleValue();

        return prop || here || first;
    }

    /**
     * A property with an empty float array, as PropertyValue's unit constructor makes, throws
     * ArrayIndexOutOfBoundsException here.
     */
    public float getFirstValue() {
        if (getProperty() != null) {
            return getValues()[0];
        }
        return 0;
    }

    public int getIndex() {
        return index;
    }

    public String getText() {
        return getProperty() != null ? getProperty().getKey() : "";
    }

    public void setValue(float value) {
        setValues(new float[]{value});
    }

    public void setText(String text) {
        if (getProperty() != null) {
            getProperty().setKey(text);
        }
    }

    /**
     * Index falls back to 0 when the sibling is not among the children, so 0 alone does not show
     * that the first child is chosen. No node class here overrides equals, so matching is by
     * identity.
     */
    public void setNextSiblingAndIndex(ValueNode sibling) {
        super.setNextSibling(sibling);
        TreeNode[] children = getChildren();
        for (int i = 0; i < children.length; i++) {
            if (children[i].equals(sibling)) {
                this.index = i;
                return;
            }
        }
        this.index = 0;
    }

    /**
     * The null check covers only a missing array; an empty array throws
     * ArrayIndexOutOfBoundsException.
     */
    public void selectFirstChild() {
        TreeNode[] children = getChildren();
        if (children != null) {
            super.setNextSibling(children[0]);

            index = 0;
        }
    }

}
