package app.effect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.blankj.utilcode.util.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.board.EffectPanel;
import beauty.effect.LocalParamManager;
import scene.ValueNode;

import java.util.Collections;

/** The beauty panel's stored filter and the parameter store's rules. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BeautyPanelStoreTest {

    @Before
    public void setUp() {
        Utils.init(ApplicationProvider.<Application>getApplicationContext());
        LocalParamManager.sInstance = null; // a fresh database per test
    }

    @Test
    public void chosenFilterIsRestoredAndTheOneBeforeItIsNot() {
        EffectPanel panel = new EffectPanel();
        panel.initialize(new EffectDataProvider(), new EffectDataConfig(), Collections.emptyList());
        ValueNode[] filters = (ValueNode[]) panel.effectData.getFilterRoot().getChildren();
        panel.onItemSelected(filters[1], 1);
        panel.onItemSelected(filters[3], 3);
        assertEquals(1, LocalParamManager.getInstance().getAll().size());

        EffectPanel reopened = new EffectPanel();
        reopened.initialize(new EffectDataProvider(), new EffectDataConfig(), Collections.emptyList());
        reopened.restoreFilter();
        ValueNode root = reopened.effectData.getFilterRoot();
        assertSame(root.getChildren()[3], root.getNextSibling());
        assertEquals(filters[3].getText(), reopened.config.getFilterPath());
        assertEquals(EffectDataProvider.FILTER_INTENSITY, reopened.config.getFilterIntensity(), 1e-6);

        // "none" leaves nothing to restore
        reopened.onItemSelected((ValueNode) root.getChildren()[0], 0);
        EffectPanel third = new EffectPanel();
        third.initialize(new EffectDataProvider(), new EffectDataConfig(), Collections.emptyList());
        third.restoreFilter();
        assertEquals("", third.config.getFilterPath());
    }

    @Test
    public void loadingAnotherFeatureDropsTheStoredParameters() {
        LocalParamManager manager = LocalParamManager.getInstance();
        manager.saveComposerNode2("beauty_lite", "smooth", 0.7f, 0, -1, true, true);
        manager.loadFeature("feature_beauty_lite");
        assertEquals(1, manager.getAll().size());
        manager.loadFeature("feature_other");
        assertTrue(manager.getAll().isEmpty());
    }
}
