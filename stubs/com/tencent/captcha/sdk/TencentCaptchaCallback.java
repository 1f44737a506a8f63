// Stand-in for Tencent Captcha's TencentCaptchaCallback (com.tencent.captcha.sdk).
package com.tencent.captcha.sdk;

import org.json.JSONObject;

public interface TencentCaptchaCallback {
    void finish(RetCode code, JSONObject resultObject);

    void exception(Throwable e);
}
