/*
 * Wraps the auth API for SMS login, SMS code sending with a captcha ticket, third-party login,
 * TikTok token exchange, the splash ad, country codes and the IM signature. Each method forwards
 * its arguments as a string map or as plain parameters and returns the service's Flow as is; none
 * of them collects, caches or transforms the result. Only the TikTok exchange returns a raw
 * Retrofit Response, which leaves HTTP status and body handling to the caller.
 */
package com.raldario.winwin.data

import com.raldario.base.net.RetrofitClient
import com.raldario.winwin.model.im.ImSigDTO
import com.raldario.winwin.model.login.LoginCountryCodeBean
import com.raldario.winwin.model.profile.UserInfoBean
import com.raldario.winwin.model.splash.ADBean
import com.raldario.winwin.ui.login.tiktok.TikTokAccessToken
import com.raldario.winwin.ui.login.tiktok.TikTokBean
import api.AuthApi
import kotlinx.coroutines.flow.Flow
import retrofit2.Response

/** 登录/验证码/三方登录/开屏广告/区号/IM 签名等数据仓库。 */
class LoginRepository(private val api: AuthApi = RetrofitClient.createService(AuthApi::class.java)) {

    /**
     * The country code is sent under the key countryCode here but under areaCode in sendSmsCode,
     * so the two requests name the same kind of value differently.
     */
    fun loginBySms(
        countryCode: String,
        phoneNumber: String,
        smsCode: String
    ): Flow<UserInfoBean> {
        return api.login(
            mutableMapOf(
                "countryCode" to countryCode,
                "phoneNumber" to phoneNumber,
                "smsCode" to smsCode
            )
        )
    }

    /** 发验证码 */
    fun sendSmsCode(
        areaCode: String,
        mobile: String,
        captchaAppId: String,
        ticket: String?,
        randStr: String?
    ): Flow<Any> {
        // ticket and randStr are nullable and stay in the map even when they are null.
        return api.sendSmsCode(
            mutableMapOf(
                "areaCode" to areaCode,
                "mobile" to mobile,
                "captchaAppId" to captchaAppId,
                "ticket" to ticket,
                "randStr" to randStr
            )
        )
    }

    fun getSplashAd(): Flow<ADBean> {
        return api.getScreenAd()
    }

    fun getCountryCodes(): Flow<LoginCountryCodeBean> = api.listCountryCodes()

    fun getImSig(): Flow<ImSigDTO> = api.getImUserSig()

    //三方登录
    fun loginWithThirdParty(
        type: String,
        clientId: String,
        accessToken: String,
        captchaAppId: String,
        ticket: String?,
        randStr: String?
    ): Flow<UserInfoBean> {
        // Carries the same captcha fields as sendSmsCode, including the nullable ticket and
        // randStr, alongside the provider type string, client ID and access token.
        return api.loginWithThirdParty(
            mutableMapOf(
                "type" to type,
                "clientId" to clientId,
                "accessToken" to accessToken,
                "captchaAppId" to captchaAppId,
                "ticket" to ticket,
                "randStr" to randStr
            )
        )
    }

    //tiktok登录：换取 access token
    fun requestTikTokAccessToken(data: TikTokBean): Flow<Response<TikTokAccessToken>> {
        // The six TikTokBean fields are passed by position in this order, so reordering them here
        // or in the service method would silently swap values.
        return api.requestTikTokAccessToken(
            data.code,
            data.clientKey,
            data.clientSecret,
            data.grantType,
            data.redirectUri,
            data.codeVerifier
        )
    }
}
