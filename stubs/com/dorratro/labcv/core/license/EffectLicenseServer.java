// Stand-in for ByteDance's effect licence server (com.dorratro.labcv.core.license): there is no licence key here, so every request is refused.
package com.dorratro.labcv.core.license;

public final class EffectLicenseServer {
    public static final int REFUSED = -1;

    public static final class Reply {
        public final int code;
        public final String message;
        public final String licenseFile;

        Reply(int code, String message, String licenseFile) {
            this.code = code;
            this.message = message;
            this.licenseFile = licenseFile;
        }

        public boolean granted() { return code == 0 && licenseFile != null; }
    }

    private EffectLicenseServer() { }

    /** Always refuses: no key is configured and none is accepted. */
    public static Reply request(String packageName, String key) {
        return new Reply(REFUSED, "licence refused for " + packageName + ": no valid licence key", null);
    }
}
