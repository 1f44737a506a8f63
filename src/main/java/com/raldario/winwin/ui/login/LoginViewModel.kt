/*
 * Holds the login screens' shared state and requests. On creation it loads the sign-up reward and
 * the country codes, defaulting the selected code to the server's current one. Phone login sends
 * an SMS code, optionally after a captcha, then logs in with the selected code. Third-party login
 * passes Google or TikTok tokens through the same captcha step. Each successful login is emitted
 * once as the user paired with its login type. For TikTok, the PKCE verifier and AuthApi are kept
 * here across the authorization, and submitTikTokBean turns its result into an access token.
 */
package com.raldario.winwin.ui.login

import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialResponse
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.raldario.base.helper.AppEnvironmentHelper
import com.raldario.base.utils.ResourcesHelper
import com.raldario.winwin.R
import com.raldario.winwin.base.vm.BaseViewModel
import com.raldario.winwin.data.LoginRepository
import com.raldario.winwin.data.ProfileRepository
import com.raldario.winwin.data.RepositoryProvider
import com.raldario.winwin.model.login.LoginCountryCodeBean
import com.raldario.winwin.model.login.LoginType
import com.raldario.winwin.model.profile.ActivityRewardTaskBean
import com.raldario.winwin.model.profile.UserInfoBean
import com.raldario.winwin.net.sendReq
import com.raldario.winwin.ui.login.tiktok.TikTokBean
import com.tiktok.open.sdk.auth.AuthApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * 登录页共享的 ViewModel（LoginActivity 与其 Fragment、隐私弹窗、区号弹窗共用）。
 */
class LoginViewModel(
    private val loginRepo: LoginRepository = RepositoryProvider.instance.getLoginRepository(),
    private val profileRepo: ProfileRepository = RepositoryProvider.instance.getProfileRepository()
) : BaseViewModel() {

    /** (登录用户, 登录方式)；一次登录成功发一次 */
    private val loginResult = MutableSharedFlow<Pair<UserInfoBean, LoginType>>(extraBufferCapacity = 1)
    /**
     * Exposed as mutable flows below so screens can set agreement and the Google toggle directly.
     */
    private val privacyAgreed = MutableStateFlow(false)
    private val googleLoginEnabled = MutableStateFlow(true)
    private val rewardTask = MutableStateFlow<ActivityRewardTaskBean?>(null)
    private val countryCodes = MutableStateFlow<LoginCountryCodeBean?>(null)
    /**
     * Empty until a code is chosen or the server's current code arrives; loadCountryCodes only
     * fills it while it is empty, so a user's choice survives reloading the list.
     */
    private val selectedCountryCode = MutableStateFlow("")
    /**
     * Set before TikTok authorization and cleared only after a successful token exchange.
     */
    private var codeVerifier: String? = null
    private var authApi: AuthApi? = null

    /** 验证码发出后发一次倒计时秒数 */
    val countdownFlow = MutableSharedFlow<Int>(extraBufferCapacity = 1)

    init {
        loadRewardTask()
        // 先按服务端给的当前区号填默认值，手机号页不必先打开区号弹窗
        loadCountryCodes(showLoading = false)
    }

    /**
     * With no replay, a result reaches only collectors subscribed at emit time; the one-slot
     * buffer lets emit return without waiting for a slow collector.
     */
    fun loginResultFlow(): Flow<Pair<UserInfoBean, LoginType>> = loginResult.asSharedFlow()

    fun privacyAgreed(): MutableStateFlow<Boolean> = privacyAgreed

    fun googleLoginEnabled(): MutableStateFlow<Boolean> = googleLoginEnabled

    fun rewardTaskFlow(): StateFlow<ActivityRewardTaskBean?> = rewardTask

    fun countryCodeFlow(): StateFlow<LoginCountryCodeBean?> = countryCodes

    fun selectedCountryCode(): MutableStateFlow<String> = selectedCountryCode

    fun googleServerClientId(): String = ResourcesHelper.getString(R.string.default_web_client_id)

    fun tiktokClientKey(): String = System.getProperty("tiktok.client.key") ?: "YOUR_TIKTOK_CLIENT_KEY"

    fun tiktokClientSecret(): String = System.getProperty("tiktok.client.secret") ?: "YOUR_TIKTOK_CLIENT_SECRET"

    fun tiktokScope(): String = "user.info.basic"

    /**
     * Trailing slashes on the H5 base are dropped so exactly one slash comes before tiktok/auth.
     */
    fun tiktokRedirectUri(): String = AppEnvironmentHelper.getCurrentEnvItem().baseH5Url.trimEnd('/') + "/tiktok/auth"

    fun setCodeVerifier(verifier: String) {
        codeVerifier = verifier
    }

    /** TikTok 授权前保存的 PKCE verifier；没有授权中的请求时为 null */
    fun pendingTikTokCode(): String? = codeVerifier

    fun setAuthApi(api: AuthApi) {
        authApi = api
    }

    fun authApi(): AuthApi? = authApi

    /** 注册奖励（未登录可查），用于登录页的新人奖励提示 */
    private fun loadRewardTask() {
        // showError = false keeps a failed reward lookup silent on the login page.
        sendReq(profileRepo.getActivityRewardTask(), showError = false) {
            onEach { rewardTask.value = it }
        }
    }

    fun loadCountryCodes(showLoading: Boolean = true) {
        sendReq(loginRepo.getCountryCodes(), showLoading = showLoading) {
            onEach {
                countryCodes.value = it
                // 未选过区号时用服务端给的当前区号
                if (selectedCountryCode.value.isEmpty()) {
                    selectedCountryCode.value = it.currentCode.orEmpty()
                }
            }
        }
    }

    /**
     * 发短信验证码：先过验证码（action 为空时直接发），成功后开始 60 秒倒计时。
     */
    fun sendCode(phone: String, action: ((success: (ticket: String, randStr: String) -> Unit) -> Unit)?) {
        // Ticket and random string are null when no captcha runs; the country code is read when
        // the request is built.
        val send = { ticket: String?, randStr: String? ->
            sendReq(
                loginRepo.sendSmsCode(
                    selectedCountryCode.value, phone,
                    AppEnvironmentHelper.getCurrentEnvItem().captcha, ticket, randStr
                ), showLoading = true
            ) {
                onEach { countdownFlow.emit(60) }
            }
        }
        // The captcha action gets a success callback and calls it with the ticket and string once
        // the check passes; the SMS request starts only then.
        if (action == null) send(null, null) else action { ticket, randStr -> send(ticket, randStr) }
    }

    /** 手机号 + 验证码登录 */
    fun login(phone: String, smsCode: String) {
        sendReq(loginRepo.loginBySms(selectedCountryCode.value, phone, smsCode), showLoading = true) {
            onEach { loginResult.emit(it to LoginType.PHONE) }
        }
    }

    /**
     * 三方登录：先过验证码（showCaptcha 为空时直接登录）。
     */
    fun login(
        type: LoginType,
        idToken: String,
        accessToken: String,
        showCaptcha: ((success: (ticket: String, randStr: String) -> Unit) -> Unit)?
    ) {
        val send = { ticket: String?, randStr: String? ->
            sendReq(
                loginRepo.loginWithThirdParty(
                    type.value, idToken, accessToken,
                    AppEnvironmentHelper.getCurrentEnvItem().captcha, ticket, randStr
                ), showLoading = true
            ) {
                onEach { loginResult.emit(it to type) }
            }
        }
        // Same pattern as sendCode: without a captcha hook the request goes out at once with null
        // ticket fields.
        if (showCaptcha == null) send(null, null) else showCaptcha { ticket, randStr -> send(ticket, randStr) }
    }

    /** 从凭据里取 Google idToken 与账号 id */
    fun handleGoogleCredential(result: GetCredentialResponse, onToken: (idToken: String, userId: String) -> Unit) {
        val credential = result.credential
        // Only a Google ID token credential is accepted; any other type throws, so callers must
        // catch IllegalStateException.
        if (credential is CustomCredential && credential.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL) {
            val google = GoogleIdTokenCredential.createFrom(credential.data)
            onToken(google.idToken, google.id)
        } else {
            throw IllegalStateException("Unexpected credential type ${credential.type}")
        }
    }

    /** 用 TikTok 授权码换 access token，成功后回调 token */
    fun submitTikTokBean(bean: TikTokBean, onToken: (accessToken: String) -> Unit) {
        sendReq(loginRepo.requestTikTokAccessToken(bean), showLoading = true) {
            onEach { response ->
                val token = response.body()?.access_token
                // Both a successful HTTP status and a non-empty access_token are required;
                // otherwise the throw leaves codeVerifier set.
                if (response.isSuccessful && !token.isNullOrEmpty()) {
                    codeVerifier = null
                    onToken(token)
                } else {
                    throw IllegalStateException("TikTok token request failed: ${response.code()}")
                }
            }
        }
    }
}
