package com.raldario.winwin.model.login

import androidx.annotation.Keep

/** 第三方登录方式 */
@Keep
enum class LoginType(val value: String) {
    GOOGLE("google"),
    FACEBOOK("facebook"),
    TIKTOK("tiktok"),
    PHONE("phone");

    /** The method name reported to AppsFlyer. */
    fun loginMethod(): String = value
}
