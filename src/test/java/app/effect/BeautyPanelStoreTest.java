/*
 * Runs the beauty effect panel inside a Robolectric activity at a phone's screen size and taps its
 * filter list as a user would. It then opens new panels to check that the chosen filter comes back
 * from LocalParamManager's store. Each test starts from a new store, because setUp drops the
 * singleton. showPanel builds and attaches a panel, and tapFilter switches to the filter tab,
 * scrolls the filter into view and taps it. Two further tests use the store and the scene tree
 * directly: loading a different feature clears stored entries, and cloning a node keeps its
 * selection but copies its values.
 */
package app.effect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.blankj.utilcode.util.Utils;
import com.raldario.faceunity.bytedance.TabList;
import com.raldario.stubserver.CoreStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

import app.board.EffectPanel;
import app.board.ThumbnailPanelFragment;
import beauty.effect.LocalParamManager;
import scene.TreeNode;
import scene.ValueNode;

/** The beauty panel's stored filter, picked by taps on the panel at a phone's size, and the parameter store's rules. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w360dp-h640dp-xxhdpi")
public class BeautyPanelStoreTest {

    @Before
    public void setUp() {
        // Utils needs the application before the panel or the store uses it.
        Utils.init(ApplicationProvider.<Application>getApplicationContext());
        LocalParamManager.sInstance = null; // a fresh database per test
    }

    /** A new beauty panel with the app's tabs, shown at the bottom of an activity's window as the room shows it. */
    private EffectPanel showPanel(boolean stored) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        EffectPanel panel = new EffectPanel();
        panel.initialize(new EffectDataProvider(), new EffectDataConfig(), new TabList());
        // The flag is inverted: the first panel opens in the empty state, while reopened panels
        // pass true and are expected to apply what was stored.
        panel.setEmptyState(!stored);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, panel).commitNow();
        // Runs the posted work of the commit, so the tabs, pager and lists exist before any tap.
        shadowOf(Looper.getMainLooper()).idle();
        return panel;
    }

    /** Taps the filter tab, then the filter at [position] where it shows (scrolled to, as a swipe would). */
    private void tapFilter(EffectPanel panel, int position) {
        CoreStandIn.INSTANCE.tap(panel.tabLayout.getTabAt(2).view);
        // The pager moves to the filter page asynchronously, so this waits up to 30 seconds for
        // it.
        assertTrue(CoreStandIn.INSTANCE.awaitMain(30_000, () -> panel.viewPager.getCurrentItem() == 2));
        RecyclerView list = ((ThumbnailPanelFragment) panel.getFragment(2)).recyclerView;
        list.scrollToPosition(position);
        // A tap only lands on a row that is attached, shown and at least partly on screen, so this
        // waits for all three.
        assertTrue(CoreStandIn.INSTANCE.awaitMain(30_000, () -> {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            return holder != null && holder.itemView.isShown() && holder.itemView.getGlobalVisibleRect(new Rect());
        }));
        CoreStandIn.INSTANCE.tap(list.findViewHolderForAdapterPosition(position).itemView);
    }

    @Test
    public void chosenFilterIsRestoredAndTheOneBeforeItIsNot() {
        EffectPanel panel = showPanel(false);
        ValueNode[] filters = (ValueNode[]) panel.effectData.getFilterRoot().getChildren();
        tapFilter(panel, 1);
        tapFilter(panel, 3);
        // The filter root's next sibling holds its current choice, here the last filter tapped.
        assertSame(filters[3], panel.effectData.getFilterRoot().getNextSibling());
        // Two taps leave one stored entry, because the second choice replaces the first instead of
        // adding to it.
        assertEquals(1, LocalParamManager.getInstance().getAll().size());

        EffectPanel reopened = showPanel(true);
        ValueNode root = reopened.effectData.getFilterRoot();
        assertSame(root.getChildren()[3], root.getNextSibling());
        // The restored config takes the filter's text as its path and the provider's
        // FILTER_INTENSITY as its intensity.
        assertEquals(filters[3].getText(), reopened.config.getFilterPath());
        assertEquals(EffectDataProvider.FILTER_INTENSITY, reopened.config.getFilterIntensity(), 1e-6);

        // "none" leaves nothing to restore
        tapFilter(reopened, 0);
        EffectPanel third = showPanel(true);
        // An empty path shows that choosing position 0 removed the stored filter.
        assertEquals("", third.config.getFilterPath());
    }

    @Test
    public void loadingAnotherFeatureDropsTheStoredParameters() {
        LocalParamManager manager = LocalParamManager.getInstance();
        manager.saveComposerNode2("beauty_lite", "smooth", 0.7f, 0, -1, true, true);
        manager.loadFeature("feature_beauty_lite");
        // An entry saved under beauty_lite survives loading feature_beauty_lite, but not loading
        // another feature.
        assertEquals(1, manager.getAll().size());
        manager.loadFeature("feature_other");
        assertTrue(manager.getAll().isEmpty());
    }

    @Test
    public void clonedItemKeepsItsTitleAndChoiceAndHasItsOwnValues() {
        TreeNode tab = new EffectDataProvider().getTab(EffectDataProvider.TAB_BEAUTY);
        TreeNode smooth = tab.getChildren()[1].linkParent(true);
        // linkParent(true) makes smooth its tab's choice, and a clone of the tab points at that
        // same node object.
        assertSame(smooth, tab.clone().getNextSibling());
        TreeNode clone = smooth.clone();
        assertEquals(smooth.getTitleRes(), clone.getTitleRes());
        // Changing the clone's first value leaves the original at 0.5, so the values array is
        // copied.
        clone.getValues()[0] = 0.9f;
        assertEquals(0.5f, smooth.getValues()[0], 1e-6);
    }
}
