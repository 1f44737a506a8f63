/*
 * Static helpers that write a message to the Android log under the single tag TAG, at error, debug
 * or info priority.
 */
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

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void log(String message) {
        Log.i(TAG, message);
    }
}
