// Stand-in for Tencent Captcha (com.tencent.captcha.sdk; a web service): init checks its config; start passes at once with a fresh ticket and randstr (no challenge is shown).
package com.tencent.captcha.sdk;

import android.os.Handler;
import android.os.Looper;

public class TencentCaptcha {
    private static TencentCaptchaConfig config;
    private static Handler handler;
    private static Runnable pending;

    public static synchronized RetCode init(TencentCaptchaConfig captchaConfig) {
        if (captchaConfig == null || captchaConfig.context == null) return RetCode.INVALID_PARAM;
        if (captchaConfig.privacyPolicy == null || !captchaConfig.privacyPolicy.userAgreement()) {
            return RetCode.PRIVACY_NOT_AGREED;
        }
        config = captchaConfig;
        return RetCode.OK;
    }

    public static synchronized RetCode start(TencentCaptchaCallback callback, TencentCaptchaParam param) {
        if (config == null) return RetCode.NOT_INIT;
        if (callback == null || param == null || param.captchaAppid == null || param.captchaAppid.isEmpty()) {
            return RetCode.INVALID_PARAM;
        }
        if (handler == null) handler = new Handler(Looper.getMainLooper());
        final Runnable run = () -> {
            if (param.optionsCallback != null) param.optionsCallback.onOptionsCallback("ready", "{}");
            try {
                // The ticket and randstr are made up locally rather than issued by the captcha
                // service after a solved challenge; the param's webView, loading and type are
                // never read.
                callback.finish(RetCode.OK, new org.json.JSONObject().put("ticket", "t-" + java.util.UUID.randomUUID()).put("randstr", "r-" + System.nanoTime()));
            } catch (org.json.JSONException e) {
                callback.exception(e);
            }
        };
        pending = run;
        handler.post(run);
        return RetCode.OK;
    }

    public static synchronized void stop() {
        if (handler != null && pending != null) handler.removeCallbacks(pending);
        pending = null;
    }
}
