/*
 * Holds the drawable, title and summary resource ids used to show an item, and TreeNode extends it
 * with tree structure. The no-argument constructor leaves all three ids at 0, and setDrawableRes
 * returns this so calls can be chained.
 */
package scene;

import androidx.annotation.DrawableRes;

public class IconSpec {
    @DrawableRes
    public int drawableRes;
    public int summaryRes;
    public int titleRes;

    public IconSpec() {
    }

    public IconSpec(int titleRes, int drawableRes, int summaryRes) {
        this.titleRes = titleRes;
        this.drawableRes = drawableRes;
        this.summaryRes = summaryRes;
    }

    public int getDrawableRes() {
        return drawableRes;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public int getSummaryRes() {
        return summaryRes;
    }

    public IconSpec setDrawableRes(@DrawableRes int drawableRes) {
        this.drawableRes = drawableRes;
        return this;
    }
}
