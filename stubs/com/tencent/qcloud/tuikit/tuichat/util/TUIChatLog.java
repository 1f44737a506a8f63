// Stand-in for Tencent TUIChat's TUIChatLog (com.tencent.qcloud.tuikit.tuichat.util): logs through android.util.Log.
package com.tencent.qcloud.tuikit.tuichat.util;

import android.util.Log;

public class TUIChatLog {
    private static String tag(String tag) { return "TUIChat-" + tag; }

    public static void i(String tag, String msg) { Log.i(tag(tag), String.valueOf(msg)); }
    public static void d(String tag, String msg) { Log.d(tag(tag), String.valueOf(msg)); }
    public static void w(String tag, String msg) { Log.w(tag(tag), String.valueOf(msg)); }
    public static void e(String tag, String msg) { Log.e(tag(tag), String.valueOf(msg)); }
}
