// Stand-in for the ByteDance effect SDK layer's EffectLicenseHelper (com.dorratro.labcv.core.license): gets the licence from the licence-server stand-in, which refuses.
package com.dorratro.labcv.core.license;

import android.content.Context;

public class EffectLicenseHelper {
    private static EffectLicenseHelper instance;

    private final Context context;

    private EffectLicenseHelper(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized EffectLicenseHelper getInstance(Context context) {
        if (instance == null) instance = new EffectLicenseHelper(context);
        return instance;
    }

    /** Path of a granted licence file, or "" when the server refused. */
    public synchronized String getLicensePath() {
        EffectLicenseServer.Reply reply = EffectLicenseServer.request(context.getPackageName(), null);
        return reply.granted() ? reply.licenseFile : "";
    }

    public synchronized boolean checkLicense() {
        return !getLicensePath().isEmpty();
    }
}
