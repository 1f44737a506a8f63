/*
 * Builds the panel's item catalog into trees: one composer tree per tab from ITEMS, each led by a
 * close item, and a filter tree from FILTERS, led by a close entry with empty text. Each item's
 * level is its tab id plus its position in that tree. The static DEFAULTS table is keyed the same
 * way, so default lookups match the nodes. The provider also owns the live selection set that the
 * panel's pages edit, and it can rebuild that set from LocalParamManager's stored rows or reset it
 * to defaults.
 */
package app.effect;

import com.dorratro.labcv.effect.model.EffectType;
import com.raldario.rtc.R;

import beauty.effect.LocalParamManager;
import kotlin.Pair;
import scene.PropertyValue;
import scene.TreeNode;
import scene.ValueNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The beauty panel's items: one tree per tab (beauty, reshape and palette composer nodes, the
 * filter list), the set of selected items and the default values per item level.
 * A tab's first item (level -1) clears the tab; an item's level is its tab id plus its position.
 */
public class EffectDataProvider {
    /**
     * Shared by the close item of every composer tab; it never collides with the positive item
     * levels.
     */
    public static final int LEVEL_CLOSE = -1;
    /**
     * Tab ids are multiples of 65536 (2, 3, 6 and 7 times), so tab id plus position stays distinct
     * across tabs while a tab holds fewer than 65536 items.
     */
    public static final int TAB_BEAUTY = 131072;
    public static final int TAB_RESHAPE = 196608;
    public static final int TAB_FILTER = 393216;
    public static final int TAB_PALETTE = 458752;
    public static final String NODE_BEAUTY = "beauty_lite";
    public static final String NODE_RESHAPE = "reshape_lite";
    public static final String NODE_PALETTE = "palette_lite";
    /**
     * Starting intensity of every filter node except the close entry.
     */
    public static final float FILTER_INTENSITY = 0.8f;

    /**
     * One catalog row: tab id, icon, title, composer node path, parameter key, whether the item is
     * two-way, and its default value.
     */
    private static final class Item {
        final int tab;
        final int drawable;
        final int title;
        final String path;
        final String key;
        final boolean bidirectional;
        final float value;

        Item(int tab, int drawable, int title, String path, String key, boolean bidirectional, float value) {
            this.tab = tab;
            this.drawable = drawable;
            this.title = title;
            this.path = path;
            this.key = key;
            this.bidirectional = bidirectional;
            this.value = value;
        }
    }

    /**
     * Order matters: a row's position within its tab sets its level, and the first appearance of
     * each tab sets tab order. This gives beauty (8 items), reshape (10) and palette (9).
     */
    private static final Item[] ITEMS = {
            new Item(TAB_BEAUTY, R.drawable.ic_beauty_smooth, R.string.beauty_face_smooth, NODE_BEAUTY, "smooth", false, 0.5f),
            new Item(TAB_BEAUTY, R.drawable.ic_beauty_whiten, R.string.beauty_face_whiten, NODE_BEAUTY, "whiten", false, 0.3f),
            new Item(TAB_BEAUTY, R.drawable.ic_beauty_sharpen, R.string.beauty_face_sharpen, NODE_BEAUTY, "sharp", false, 0.4f),
            new Item(TAB_BEAUTY, R.drawable.ic_beauty_clarity, R.string.beauty_face_clarity, NODE_BEAUTY, "clear", false, 0f),
            new Item(TAB_BEAUTY, R.drawable.ic_reshape_eye_brighten, R.string.beauty_face_brighten_eye, NODE_BEAUTY, "bright_eye", false, 0f),
            new Item(TAB_BEAUTY, R.drawable.ic_reshape_eye_remove_pouch, R.string.beauty_face_remove_pouch, NODE_BEAUTY, "remove_pouch", false, 0f),
            new Item(TAB_BEAUTY, R.drawable.ic_beauty_reshape_smile_folds, R.string.beauty_face_smile_folds, NODE_BEAUTY, "smile_folds", false, 0f),
            new Item(TAB_BEAUTY, R.drawable.ic_reshape_mouth_white_teeth, R.string.beauty_face_whiten_teeth, NODE_BEAUTY, "white_teeth", false, 0f),
            new Item(TAB_RESHAPE, R.drawable.ic_beauty_reshape_face_cut, R.string.beauty_reshape_face_overall, NODE_RESHAPE, "face_overall", false, 0.35f),
            new Item(TAB_RESHAPE, R.drawable.ic_beauty_reshape_face_small, R.string.beauty_reshape_face_small, NODE_RESHAPE, "face_small", false, 0f),
            new Item(TAB_RESHAPE, R.drawable.ic_beauty_reshape_face_v, R.string.beauty_reshape_face_v, NODE_RESHAPE, "face_v", false, 0f),
            new Item(TAB_RESHAPE, R.drawable.ic_beauty_reshape_cheek, R.string.beauty_reshape_face_cheek, NODE_RESHAPE, "cheek", false, 0f),
            new Item(TAB_RESHAPE, R.drawable.ic_beauty_reshape_jaw, R.string.beauty_reshape_face_jaw, NODE_RESHAPE, "jaw", false, 0f),
            new Item(TAB_RESHAPE, R.drawable.ic_beauty_reshape_chin, R.string.beauty_reshape_face_chin, NODE_RESHAPE, "chin", true, 0.5f),
            new Item(TAB_RESHAPE, R.drawable.ic_beauty_reshape_forehead, R.string.beauty_reshape_forehead, NODE_RESHAPE, "forehead", true, 0.5f),
            new Item(TAB_RESHAPE, R.drawable.ic_reshape_eye_size, R.string.beauty_reshape_eye_size, NODE_RESHAPE, "eye_size", false, 0.25f),
            new Item(TAB_RESHAPE, R.drawable.ic_reshape_nose_size, R.string.beauty_reshape_nose_deform, NODE_RESHAPE, "nose", false, 0f),
            new Item(TAB_RESHAPE, R.drawable.ic_reshape_mouth_zoom, R.string.beauty_reshape_mouth_zoom, NODE_RESHAPE, "mouth_zoom", true, 0.5f),
            new Item(TAB_PALETTE, R.drawable.icon_brightness, R.string.palette_brightness, NODE_PALETTE, "brightness", true, 0.5f),
            new Item(TAB_PALETTE, R.drawable.icon_contrast, R.string.palette_contrast, NODE_PALETTE, "contrast", true, 0.5f),
            new Item(TAB_PALETTE, R.drawable.icon_saturation, R.string.palette_saturation, NODE_PALETTE, "saturation", true, 0.5f),
            new Item(TAB_PALETTE, R.drawable.icon_temperature, R.string.palette_temperature, NODE_PALETTE, "temperature", true, 0.5f),
            new Item(TAB_PALETTE, R.drawable.icon_tone, R.string.palette_tone, NODE_PALETTE, "tone", true, 0.5f),
            new Item(TAB_PALETTE, R.drawable.icon_fading, R.string.palette_fade, NODE_PALETTE, "fade", false, 0f),
            new Item(TAB_PALETTE, R.drawable.icon_highlight, R.string.palette_highlight, NODE_PALETTE, "highlight", true, 0.5f),
            new Item(TAB_PALETTE, R.drawable.icon_shadow, R.string.palette_shadow, NODE_PALETTE, "shadow", true, 0.5f),
            new Item(TAB_PALETTE, R.drawable.icon_vignette, R.string.palette_vignetting, NODE_PALETTE, "vignetting", false, 0f),
    };

    /**
     * Each row holds a title string and an icon. FILTER_NAMES must have the same length and order,
     * since the constructor indexes both with the same i.
     */
    private static final int[][] FILTERS = {
            {R.string.filter_baixi, R.drawable.icon_filter_baixi},
            {R.string.filter_baixue, R.drawable.icon_filter_baixue},
            {R.string.filter_beihaidao, R.drawable.icon_filter_beihaidao},
            {R.string.filter_chujian, R.drawable.icon_filter_chujian},
            {R.string.filter_chulian, R.drawable.icon_filter_chulian},
            {R.string.filter_dongren, R.drawable.icon_filter_dongren},
            {R.string.filter_andiao, R.drawable.icon_filter_andiao},
            {R.string.filter_degula, R.drawable.icon_filter_degula},
    };
    private static final String[] FILTER_NAMES = {"baixi", "baixue", "beihaidao", "chujian", "chulian", "dongren", "andiao", "degula"};

    /** Default values by item level. */
    private static final Map<Integer, float[]> DEFAULTS = new HashMap<>();

    static {
        // merge returns the updated count, so a tab's first row gets tab + 1, matching the
        // constructor, where the close item takes position 0. Example: whiten, the second beauty
        // row, gets level 131074 with default 0.3.
        Map<Integer, Integer> counts = new HashMap<>();
        for (Item item : ITEMS) {
            int index = counts.merge(item.tab, 1, Integer::sum);
            DEFAULTS.put(item.tab + index, new float[]{item.value});
        }
    }

    private final Map<Integer, TreeNode> tabs = new LinkedHashMap<>();
    private final ValueNode filterRoot;
    private final Set<TreeNode> selectedNodes = new LinkedHashSet<>();

    public EffectDataProvider() {
        // Insertion order keeps tabs in catalog order.
        Map<Integer, List<TreeNode>> children = new LinkedHashMap<>();
        for (Item item : ITEMS) {
            List<TreeNode> list = children.get(item.tab);
            if (list == null) {
                list = new ArrayList<>();
                // Created once, when a tab is first seen, so every tab starts with exactly one
                // close item.
                list.add(new TreeNode(LEVEL_CLOSE, R.drawable.cv_clear, R.string.close));
                children.put(item.tab, list);
            }
            // Same formula as the static block: smooth gets 131072 + 1 = 131073.
            int level = item.tab + list.size();
            list.add(new TreeNode(level, item.drawable, item.title,
                    new PropertyValue(item.path, new String[]{item.key}, new float[]{item.value}), item.bidirectional));
        }
        for (Map.Entry<Integer, List<TreeNode>> e : children.entrySet()) {
            // Only composer tabs go into tabs; the filter tree is kept separately in filterRoot.
            tabs.put(e.getKey(), new TreeNode(e.getKey(), e.getValue().toArray(new TreeNode[0])));
        }
        // One extra slot holds the close entry at index 0, with level TAB_FILTER, empty text and
        // value 0.
        ValueNode[] filters = new ValueNode[FILTERS.length + 1];
        filters[0] = new ValueNode(TAB_FILTER, R.string.close, R.drawable.cv_clear, "", 0f);
        for (int i = 0; i < FILTERS.length; i++) {
            // Filter i takes level TAB_FILTER + i + 1 and the path "filter/" plus its name; for
            // example, i = 0 gives 393217 and "filter/baixi".
            filters[i + 1] = new ValueNode(TAB_FILTER + i + 1, FILTERS[i][0], FILTERS[i][1],
                    "filter/" + FILTER_NAMES[i], FILTER_INTENSITY);
        }
        filterRoot = new ValueNode(TAB_FILTER, filters);
    }

    /** The tree of a composer tab, or null for the filter tab and unknown ids. */
    public TreeNode getTab(int id) {
        return tabs.get(id);
    }

    /**
     * The live map, not a copy.
     */
    public Map<Integer, TreeNode> getTabs() {
        return tabs;
    }

    public ValueNode getFilterRoot() {
        return filterRoot;
    }

    /** The live selection; the panel's pages add and remove items in it. */
    public Set<TreeNode> getSelectedNodes() {
        return selectedNodes;
    }

    /** Selected items of the given level, with their values. */
    public Map<TreeNode, float[]> getChildNodes(int level) {
        // A level normally matches one item, but level -1 would match close items from any tab.
        Map<TreeNode, float[]> nodes = new LinkedHashMap<>();
        for (TreeNode node : selectedNodes) {
            if (node.getLevel() == level) nodes.put(node, node.getValues());
        }
        return nodes;
    }

    /**
     * Rebuilds the selection from the stored parameters: stored values go back into the items,
     * and an item is selected when its first key is stored.
     */
    public void resetSelection() {
        selectedNodes.clear();
        for (TreeNode tab : tabs.values()) {
            // Stored values are pushed into the tab's items with the fixed LITE_ASIA type before
            // the selection marks are set.
            EffectUtils.applyEffect(tab, EffectType.LITE_ASIA);
            for (TreeNode node : tab.getChildren()) {
                PropertyValue p = node.getProperty();
                // Close items have no property and are never selected. An item counts as stored
                // when rows exist for its path and its first key.
                boolean stored = p != null && !LocalParamManager.getInstance()
                        .getNodesByPathAndKey(p.getKey(), p.getStrings()[0]).isEmpty();
                node.setMarked(stored);
                if (stored) selectedNodes.add(node);
            }
        }
    }

    public Set<TreeNode> selectedEffects() {
        // A copy, so callers can keep it while pages go on editing the live set.
        return new LinkedHashSet<>(selectedNodes);
    }

    /** The items that are on by default, set back to their default values. */
    public Set<TreeNode> defaultEffects() {
        Set<TreeNode> items = new LinkedHashSet<>();
        for (TreeNode tab : tabs.values()) {
            for (TreeNode node : tab.getChildren()) {
                if (node.getProperty() == null) continue;
                // Values are overwritten with defaults for every item with a property, including
                // items that hasVisibleValue then leaves out of the result.
                node.setValues(getDefaultValues(node.getLevel(), EffectType.LITE_ASIA, node.isSelected()));
                if (node.hasVisibleValue()) items.add(node);
            }
        }
        return items;
    }

    /** The composer node paths of the items, each once, with their tags (the property unit, or ""). */
    public Pair<String[], String[]> toStringArrays(Set<TreeNode> items) {
        Map<String, String> nodes = new LinkedHashMap<>();
        for (TreeNode item : items) {
            PropertyValue p = item.getProperty();
            // Items without a path are skipped. A path seen again keeps the unit of its first
            // item, so smooth and whiten together yield one "beauty_lite" entry.
            if (p == null || p.getKey() == null || p.getKey().isEmpty()) continue;
            if (!nodes.containsKey(p.getKey())) nodes.put(p.getKey(), p.getUnit() == null ? "" : p.getUnit());
        }
        // Keys and units come from the same LinkedHashMap, so both arrays share order and index.
        return new Pair<>(nodes.keySet().toArray(new String[0]), nodes.values().toArray(new String[0]));
    }

    /** Default values of an item level: 0.5 (the neutral middle) for two-way items, else 0. */
    public static float[] getDefaultValues(int level, EffectType type, boolean selected) {
        // The table array is cloned, so callers may change the result without changing the
        // defaults.
        float[] values = DEFAULTS.get(level);
        if (values != null) return values.clone();
        // Levels missing from the table, such as -1, get 0.5 when selected and 0 otherwise.
        return new float[]{selected ? 0.5f : 0f};
    }

    /** Values for an item just picked: its defaults, or half strength when it is off by default. */
    public static float[] resolveValues(int level, EffectType type, boolean selected) {
        float[] values = getDefaultValues(level, type, selected);
        // Items that are off by default start at half strength when picked: clear (level 131076,
        // default 0) resolves to 0.5, while whiten keeps 0.3. Selected items keep their defaults
        // unchanged.
        if (!selected && values.length > 0 && values[0] <= 0f) values[0] = 0.5f;
        return values;
    }
}
