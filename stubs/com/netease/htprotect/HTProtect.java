// Stand-in for NetEase HTProtect (com.netease.htprotect; native anti-cheat): no protection service here, so init fails and tokens come back empty with an error code.
package com.netease.htprotect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.netease.htprotect.result.AntiCheatResult;

public class HTProtect {
    public static final int INIT_FAILED = -1;

    public static void init(Context context, String productId, HTPCallback callback, HTProtectConfig config) {
        if (callback == null) return;
        new Handler(Looper.getMainLooper()).post(() ->
                callback.onReceive(INIT_FAILED, "HTProtect is not available in this build"));
    }

    public static AntiCheatResult getToken() {
        return new AntiCheatResult(AntiCheatResult.NOT_INIT, "");
    }
}
