/*
 * Hosts the beauty board. It builds one page per configured tab, keeps the intensity slider
 * pointed at the chosen item of the visible page, and turns page events into stored values and
 * callback calls. initialize() must run before the view is created, because onViewCreated and
 * prepareFragments use effectData, config and buttonItems without null checks. On creation the
 * panel either marks the default items or rebuilds the selection and the chosen filter from stored
 * parameters. Composer pages share the provider's live selection set, and the filter root's next
 * sibling holds the chosen filter for both the filter handler and the slider.
 */
package app.board;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dorratro.labcv.effect.model.EffectType;
import com.dorratro.labcv.effect.view.ProgressBar;
import com.raldario.rtc.R;
import com.raldario.rtc.databinding.CvFragmentEffectBinding;

import app.effect.EffectDataConfig;
import app.effect.EffectDataProvider;
import app.effect.EffectUtils;
import beauty.effect.ConfigDbHelper;
import beauty.effect.LocalParamManager;
import scene.ColorState;
import scene.PropertyValue;
import scene.TreeNode;
import scene.ValueNode;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The beauty panel: one page per tab (composer items, or the filter list), the intensity slider
 * and the close/default buttons. Picks and slider changes are stored through EffectUtils and
 * reported to the callbacks, which hand them to the effect engine.
 */
public class EffectPanel extends BoardFragment
        implements EffectSelectFragment.SelectionListener, ThumbnailPanelFragment.ThumbnailSelectListener {

    /** A tab of the panel: its id (EffectDataProvider.TAB_*) and title. */
    public static class EffectButtonItem {
        public final int id;
        public final int titleRes;

        public EffectButtonItem(int id, int titleRes) {
            this.id = id;
            this.titleRes = titleRes;
        }
    }

    /**
     * Receives every change the panel makes. Each call site checks callbacks for null, so without
     * one the panel only updates its own state and the stored state. Board clicks arrive through
     * the inherited onClick.
     */
    public interface Callbacks extends View.OnClickListener {
        EffectType getEffectType();

        /**
         * Called with the composer node path, one parameter name and its new value.
         */
        void onEffectValueChanged(String key, String name, float value);

        /**
         * Receives the chosen filter path, or "" when the close entry is picked.
         */
        void onEffectPath(String path);

        void onEffectSelectionCleared(String name, String fileName);

        void onItemSelected(TreeNode item);

        void onItemsUpdated(Set<TreeNode> items);

        void onItemSetChanged(Set<TreeNode> items);

        void onColorChanged(int index, ColorState state);

        void onMirrorChanged(boolean enable);

        /**
         * onSlider passes the raw progress with a precision of 2 before it stores the value.
         */
        void onSliderPreview(float progress, int precision);

        void onIntensityChanged(float ratio);
    }

    public EffectDataProvider effectData;
    public EffectDataConfig config;
    public List<EffectButtonItem> buttonItems = new ArrayList<>();
    public Callbacks callbacks;
    /** True when nothing is stored yet: the panel then shows the default items. */
    public boolean emptyState = true;
    /**
     * Null until onCreateView runs; updateSlider and updateColors return early while it is null.
     */
    public CvFragmentEffectBinding effectBinding;

    /**
     * Must be called before the view is created; the tab list decides page order and titles.
     */
    public void initialize(EffectDataProvider effectData, EffectDataConfig config, List<EffectButtonItem> tabList) {
        this.effectData = effectData;
        this.config = config;
        this.buttonItems = tabList;
    }

    public void setCallback(Callbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void setEmptyState(boolean empty) {
        this.emptyState = empty;
    }

    /**
     * Falls back to LITE_ASIA when no callbacks are set, which is the same type the provider uses
     * when it rebuilds or resets values.
     */
    public EffectType getType() {
        return callbacks != null ? callbacks.getEffectType() : EffectType.LITE_ASIA;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The board with the slider block in its head and the button row below it.
        ViewGroup board = (ViewGroup) super.onCreateView(inflater, container, savedInstanceState);
        // Attached straight into the board's head container, so the slider and color list sit
        // above the pages; the bottom row is appended last and therefore ends up below them.
        effectBinding = CvFragmentEffectBinding.inflate(inflater, board.findViewById(R.id.fl_board_head), true);
        board.addView(inflater.inflate(R.layout.cv_view_board_bottom, board, false));
        return board;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // With nothing stored, only the default items are marked; otherwise the selection and the
        // filter are read back from the stored parameters.
        if (emptyState) {
            showDefaults();
        } else {
            effectData.resetSelection();
            restoreFilter();
        }
        super.onViewCreated(view, savedInstanceState);
        effectBinding.pb1.setOnProgressChangedListener(new ProgressBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(ProgressBar seekBar, float progress, boolean bFromUser) {
                // Only user drags are applied, so progress set from code in updateSlider is not
                // written back as a value.
                if (bFromUser) onSlider(progress);
            }

            @Override
            public void onStopTrackingTouch(ProgressBar seekBar, float progress, boolean bFromUser) {
                // Pages are redrawn once when the drag ends rather than on every step.
                refreshPage();
            }
        });
        // Sets the slider from the current page's chosen item once the view exists.
        updateSlider();
    }

    @Override
    public void prepareFragments() {
        List<Fragment> pages = new ArrayList<>();
        List<String> names = new ArrayList<>();
        // Titles and pages are added in the same loop, so index i of both lists belongs to the
        // same tab.
        for (EffectButtonItem tab : buttonItems) {
            names.add(getString(tab.titleRes));
            // The filter tab gets a thumbnail page over the filter root. Every other id gets a
            // selection page over its composer tree, which is null for ids the provider does not
            // hold.
            if (tab.id == EffectDataProvider.TAB_FILTER) {
                ThumbnailPanelFragment page = new ThumbnailPanelFragment()
                        .setRootNode(effectData.getFilterRoot())
                        .setListener(this);
                page.stickerHelper = config;
                pages.add(page);
            } else {
                // All selection pages receive the same live set, so a pick on one tab is visible
                // to the others.
                pages.add(new EffectSelectFragment()
                        .setSelectedNode(effectData.getTab(tab.id))
                        .setSelectedNodes(effectData.getSelectedNodes())
                        .setEffectHelper(effectData)
                        .setListener(this));
            }
        }
        setFragments(pages);
        setTitles(names);
    }

    @Override
    public void onBoardClick(View view) {
        if (callbacks != null) callbacks.onClick(view);
    }

    @Override
    public void onPageChosen(int index) {
        // The slider follows the page: a page with no usable chosen item hides it.
        updateSlider();
    }

    // ---- composer items ----

    @Override
    public void onNodeSelected(TreeNode node) {
        // Items without a property are not reported, but colors and slider still refresh.
        if (callbacks != null && node.getProperty() != null) {
            // The whole selection, as a copy, goes out before the single item that changed.
            callbacks.onItemsUpdated(effectData.selectedEffects());
            callbacks.onItemSelected(node);
        }
        updateColors(node);
        updateSlider();
    }

    @Override
    public void onNodeRemoved(TreeNode node) {
        PropertyValue p = node.getProperty();
        if (callbacks == null || p == null) return;
        // Off is the neutral middle for two-way items and zero for the others.
        for (String key : p.getStrings()) {
            callbacks.onEffectValueChanged(p.getKey(), key, node.isSelected() ? 0.5f : 0f);
        }
        callbacks.onItemsUpdated(effectData.selectedEffects());
    }

    // ---- filters ----

    @Override
    public void onItemSelected(ValueNode selected, int position) {
        ValueNode root = effectData.getFilterRoot();
        // The root's next sibling holds the previously chosen filter, or null when none was
        // chosen.
        ValueNode old = (ValueNode) root.getNextSibling();
        if (old != null) old.setMarked(false);
        // An empty text marks the close entry, which is recorded as chosen but left unmarked.
        boolean none = selected.getText().isEmpty();
        selected.setMarked(!none);
        root.setNextSiblingAndIndex(selected);
        // Storing the old filter unchosen keeps it from being restored.
        if (old != null && old != selected) EffectUtils.updateSticker(old);
        EffectUtils.updateSticker(selected);
        // The close entry stores path "" and intensity 0; a real filter stores its text as the
        // path and its first value as the intensity.
        config.setFilter(none ? "" : selected.getText(), none ? 0f : selected.getFirstValue());
        if (callbacks != null) {
            // Both values are read back from config, so the callbacks see exactly what was stored.
            callbacks.onEffectPath(config.getFilterPath());
            callbacks.onIntensityChanged(config.getFilterIntensity());
        }
        updateSlider();
    }

    // ---- slider ----

    /** The item the slider acts on: the chosen item of the current page, or null. */
    public TreeNode currentItem() {
        // Selection pages keep their chosen item as the next sibling of their tab tree; the filter
        // page uses the filter root's next sibling.
        Fragment page = getCurrentFragment();
        TreeNode chosen = null;
        if (page instanceof EffectSelectFragment) {
            chosen = ((EffectSelectFragment) page).selectedNode.getNextSibling();
        } else if (page instanceof ThumbnailPanelFragment) {
            chosen = effectData.getFilterRoot().getNextSibling();
        }
        // An item without a property or without values yields null, which hides the slider.
        return chosen != null && chosen.getProperty() != null && chosen.getValues().length > 0 ? chosen : null;
    }

    public void onSlider(float progress) {
        TreeNode item = currentItem();
        // Unmarked items, such as the filter close entry, ignore the slider.
        if (item == null || !item.isMarked()) return;
        // The preview goes out before the value is stored.
        if (callbacks != null) callbacks.onSliderPreview(progress, 2);
        // For filters, which are ValueNodes, the value, stored state, config and intensity
        // callback are updated, and the return skips the composer path below.
        if (item instanceof ValueNode) {
            ValueNode filter = (ValueNode) item;
            filter.setValue(progress);
            EffectUtils.updateSticker(filter);
            config.setFilter(filter.getText(), progress);
            if (callbacks != null) callbacks.onIntensityChanged(progress);
            return;
        }
        // Composer items carry one parameter each, so only slot 0 is written. Example: progress
        // 0.7 on the smooth item sets values[0] to 0.7 and reports ("beauty_lite", "smooth", 0.7).
        item.getValues()[0] = progress;
        EffectUtils.applyEffectParams(item);
        if (callbacks != null) {
            callbacks.onEffectValueChanged(item.getProperty().getKey(), item.getProperty().getStrings()[0], progress);
        }
    }

    public void updateSlider() {
        // Needs both the binding and the page adapter; before either exists there is nothing to
        // update.
        if (effectBinding == null || adapter == null) return;
        TreeNode item = currentItem();
        // INVISIBLE rather than GONE keeps the slider's space, so the layout does not jump as the
        // chosen item changes.
        effectBinding.pb1.setVisibility(item == null ? View.INVISIBLE : View.VISIBLE);
        if (item == null) return;
        // Items reporting isSelected get a slider that can go below its midpoint; the progress
        // shows the item's first value.
        effectBinding.pb1.setNegativeable(item.isSelected());
        effectBinding.pb1.setProgress(item.getValues()[0]);
    }

    public void updateColors(TreeNode node) {
        if (effectBinding == null) return;
        final List<ColorState> colors = node.findColors();
        // Without colors the list is hidden entirely.
        if (colors == null || colors.isEmpty()) {
            effectBinding.colorListAbove.setVisibility(View.GONE);
            return;
        }
        effectBinding.colorListAbove.setVisibility(View.VISIBLE);
        // Picking a color stores its position as the node's depth and reports the index with its
        // state; colors is final so the listener reads the same list it was built from.
        effectBinding.colorListAbove.setColors(colors, position -> {
            node.setDepth(position);
            if (callbacks != null) callbacks.onColorChanged(position, colors.get(position));
        });
    }

    // ---- state ----

    /** Marks the items that are on by default, without storing them. */
    public void showDefaults() {
        // defaultEffects also resets each item's values to its defaults; the live selection is
        // then refilled with exactly the returned items.
        Set<TreeNode> defaults = effectData.defaultEffects();
        effectData.getSelectedNodes().clear();
        for (TreeNode node : defaults) {
            node.setMarked(true);
            effectData.getSelectedNodes().add(node);
        }
    }

    /** Chooses the stored filter again, with its stored intensity. */
    public void restoreFilter() {
        ValueNode root = effectData.getFilterRoot();
        for (TreeNode child : root.getChildren()) {
            ValueNode filter = (ValueNode) child;
            // The close entry has no stored path and is skipped.
            if (filter.getText().isEmpty()) continue;
            // Each enabled filter row found for a path marks that filter chosen; when several
            // match, the last one visited stays chosen in the root and in config.
            for (ConfigDbHelper.EffectDataItem item : LocalParamManager.getInstance().getNodesByPath(filter.getText())) {
                if (ConfigDbHelper.TYPE_FILTER.equals(item.type) && item.isEnabled()) {
                    filter.setValue(item.value);
                    filter.setMarked(true);
                    root.setNextSiblingAndIndex(filter);
                    config.setFilter(filter.getText(), item.value);
                }
            }
        }
    }

    /** Drops the stored parameters and shows the default items again. */
    public void reset() {
        // Stored parameters are cleared first, then each composer tab is reset for the current
        // type and filters are unmarked and forgotten. Only then are defaults marked, pages
        // redrawn and the slider retargeted, so these last steps read the new values.
        EffectUtils.clearEffects();
        for (TreeNode tab : effectData.getTabs().values()) {
            EffectUtils.resetEffect(tab, getType());
        }
        ValueNode root = effectData.getFilterRoot();
        for (TreeNode child : root.getChildren()) child.setMarked(false);
        root.setNextSiblingAndIndex(null);
        config.release();
        showDefaults();
        refreshPage();
        updateSlider();
    }

    public void refreshPage() {
        // Null until pages are set; only recycler-based pages are redrawn.
        if (fragments == null) return;
        for (Fragment page : fragments) {
            if (page instanceof BaseRecyclerFragment) ((BaseRecyclerFragment<?>) page).refresh();
        }
    }
}
