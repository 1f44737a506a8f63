// Stand-in for Tencent Captcha (com.tencent.captcha.sdk; a web service): init checks its config; start always ends with SERVICE_UNAVAILABLE and no ticket.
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
            if (param.optionsCallback != null) param.optionsCallback.onOptionsCallback("error", "{\"ret\":-4}");
            callback.finish(RetCode.SERVICE_UNAVAILABLE, null);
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
