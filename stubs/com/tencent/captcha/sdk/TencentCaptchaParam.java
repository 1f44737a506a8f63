// Stand-in for Tencent Captcha's TencentCaptchaParam (com.tencent.captcha.sdk): where and how to show a captcha.
package com.tencent.captcha.sdk;

import android.webkit.WebView;

public class TencentCaptchaParam {
    public interface ICaptchaOptionsCallback {
        void onOptionsCallback(String optFuncName, String data);
    }

    final WebView webView;
    final boolean loading;
    final String type;
    final ICaptchaOptionsCallback optionsCallback;
    final String captchaAppid;

    private TencentCaptchaParam(Builder b) {
        webView = b.webView;
        loading = b.loading;
        type = b.type;
        optionsCallback = b.optionsCallback;
        captchaAppid = b.captchaAppid;
    }

    public static class Builder {
        private WebView webView;
        private boolean loading;
        private String type;
        private ICaptchaOptionsCallback optionsCallback;
        private String captchaAppid;

        public Builder setWebView(WebView webView) { this.webView = webView; return this; }
        public Builder setLoading(boolean loading) { this.loading = loading; return this; }
        public Builder setType(String type) { this.type = type; return this; }
        public Builder setOptionsCallback(ICaptchaOptionsCallback callback) { this.optionsCallback = callback; return this; }
        public Builder setCaptchaAppid(String appid) { this.captchaAppid = appid; return this; }
        public TencentCaptchaParam build() { return new TencentCaptchaParam(this); }
    }
}
