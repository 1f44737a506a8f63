// Stand-in for Tencent Captcha's RetCode (com.tencent.captcha.sdk): result codes with a message.
package com.tencent.captcha.sdk;

public enum RetCode {
    OK(0, "ok"),
    NOT_INIT(-1, "captcha is not initialised"),
    PRIVACY_NOT_AGREED(-2, "privacy policy not agreed"),
    INVALID_PARAM(-3, "invalid parameter"),
    SERVICE_UNAVAILABLE(-4, "captcha service is not available in this build");

    private final int code;
    private final String msg;

    RetCode(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() { return code; }

    public String getMsg() { return msg; }
}
