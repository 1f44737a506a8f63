// Stand-in for AppsFlyer's OAID add-on (device advertising id of some vendors; not served): this device has none.
package com.appsflyer.oaid;

import android.content.Context;

public final class OaidClient {
    public static final class Info {
        public String getId() { return null; }

        public Boolean getLat() { return null; }
    }

    public OaidClient(Context context) {
    }

    public void setLogging(boolean logging) {
    }

    /** No vendor id service here: no id. */
    public Info fetch() {
        return null;
    }
}
