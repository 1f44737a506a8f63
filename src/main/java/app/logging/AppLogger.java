package app.logging;

import android.util.Log;

/**
 * The app's log line writer.
 */
public final class AppLogger {
    public static final String TAG = "AppLogger";

    private AppLogger() {
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }
}
