// Stand-in for the ByteDance effect SDK layer's resource provider (com.dorratro.labcv.core.effect): where the effect resources live.
package com.dorratro.labcv.core.effect;

import android.content.Context;

import java.io.File;

public class EffectManagerConfig {
    private final File resourceDir;

    public EffectManagerConfig(Context context) {
        File base = context.getExternalFilesDir("assets");
        if (base == null) base = new File(context.getFilesDir(), "assets");
        resourceDir = new File(base, "resource");
    }

    public File getModelDir() { return new File(resourceDir, "ModelResource.bundle"); }
}
