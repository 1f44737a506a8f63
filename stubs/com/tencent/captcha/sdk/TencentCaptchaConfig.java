// Stand-in for Tencent Captcha's TencentCaptchaConfig (com.tencent.captcha.sdk): context, privacy consent and device info for init.
package com.tencent.captcha.sdk;

import android.content.Context;

public class TencentCaptchaConfig {
    public interface ICaptchaPrivacyPolicy {
        boolean userAgreement();
    }

    public abstract static class ICaptchaDeviceInfoProvider {
        public String getAndroidId() { return ""; }
    }

    final Context context;
    final ICaptchaPrivacyPolicy privacyPolicy;
    final ICaptchaDeviceInfoProvider deviceInfoProvider;

    private TencentCaptchaConfig(Builder b) {
        context = b.context;
        privacyPolicy = b.privacyPolicy;
        deviceInfoProvider = b.deviceInfoProvider;
    }

    public static class Builder {
        private final Context context;
        private final ICaptchaPrivacyPolicy privacyPolicy;
        private final ICaptchaDeviceInfoProvider deviceInfoProvider;

        public Builder(Context context, ICaptchaPrivacyPolicy privacyPolicy, ICaptchaDeviceInfoProvider deviceInfoProvider) {
            this.context = context;
            this.privacyPolicy = privacyPolicy;
            this.deviceInfoProvider = deviceInfoProvider;
        }

        public TencentCaptchaConfig build() { return new TencentCaptchaConfig(this); }
    }
}
