// Stand-in for the ByteDance effect SDK layer's EffectManager (com.dorratro.labcv.core.effect; a renderer): keeps the effect settings; rendering needs a licence, which is refused, so nothing renders.
package com.dorratro.labcv.core.effect;

import android.content.Context;

import com.dorratro.labcv.core.license.EffectLicenseHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EffectManager {
    public static final int BEF_RESULT_SUC = 0;
    public static final int BEF_RESULT_INVALID_LICENSE = -114;

    private static Context appContext;

    private final EffectManagerConfig config;
    private final EffectLicenseHelper licenseProvider;
    private boolean initialized;
    private final List<String> composerNodes = new ArrayList<>();
    private final List<String> composerTags = new ArrayList<>();
    private final Map<String, Float> nodeValues = new LinkedHashMap<>();
    private final Map<Integer, float[]> colors = new LinkedHashMap<>();
    private String effectPath = "";
    private float intensity;

    public EffectManager(Context context, EffectManagerConfig config, EffectLicenseHelper licenseProvider) {
        if (appContext == null) initialize(context);
        this.config = config;
        this.licenseProvider = licenseProvider;
    }

    /** Application-wide set-up, done once before the first manager. */
    public static synchronized void initialize(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Creates the render handle; fails with BEF_RESULT_INVALID_LICENSE unless a licence is granted. */
    public synchronized int init() {
        String license = licenseProvider == null ? "" : licenseProvider.getLicensePath();
        initialized = !license.isEmpty() && config.getModelDir().isDirectory();
        return initialized ? BEF_RESULT_SUC : BEF_RESULT_INVALID_LICENSE;
    }

    public synchronized boolean isInitialized() { return initialized; }

    public synchronized void applyPath(String path) { setEffectPath(path); }

    public synchronized void setEffectPath(String path) { effectPath = path == null ? "" : path; }

    public synchronized void setIntensity(float value) { intensity = value; }

    public synchronized void setEffectNames(String[] nodes, String[] tags) {
        composerNodes.clear();
        composerTags.clear();
        if (nodes != null) composerNodes.addAll(Arrays.asList(nodes));
        if (tags != null) composerTags.addAll(Arrays.asList(tags));
        nodeValues.keySet().removeIf(k -> !composerNodes.contains(k.substring(0, k.indexOf('\u0000'))));
    }

    public synchronized void setEffectNameList(String[] nodes) { setEffectNames(nodes, null); }

    public synchronized void setEffectValue(String node, String key, float value) {
        if (node == null || key == null) return;
        nodeValues.put(node + '\u0000' + key, value);
    }

    public synchronized void setColor(int index, float red, float green, float blue, float alpha) {
        colors.put(index, new float[]{red, green, blue, alpha});
    }

    /** Drops every effect setting, filter included. */
    public synchronized void clearAll() {
        clearEffectsAll();
        effectPath = "";
        intensity = 0f;
    }

    /** Drops the composer effects and their values. */
    public synchronized void clearEffectsAll() {
        composerNodes.clear();
        composerTags.clear();
        nodeValues.clear();
        colors.clear();
    }
}
