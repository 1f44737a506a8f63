/*
 * Hosts the login screen: it paints the window black, can close every other activity, initializes
 * the Tencent captcha SDK and places LoginFragment in the container. Login results arrive through
 * the view model's result flow, and LoginResultCollector stores the token and user before routing
 * onward. A TikTok authorization comes back through onNewIntent. Its auth code, together with a
 * pending code held by the view model, is exchanged for a ticket, which then goes to login with
 * showCaptcha as the captcha hook.
 */
package com.raldario.winwin.ui.login

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import captcha.CaptchaDialogFragment
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.FragmentUtils
import com.blankj.utilcode.util.Utils
import com.tencent.captcha.sdk.RetCode
import com.tencent.captcha.sdk.TencentCaptcha
import com.tencent.captcha.sdk.TencentCaptchaConfig
import com.raldario.base.BaseActivity
import com.raldario.base.ext.AppLogUtils
import com.raldario.base.helper.AppEnvironmentHelper
import com.raldario.base.utils.showDialog
import com.raldario.winwin.R
import com.raldario.winwin.databinding.LoginActivityBinding
import com.raldario.winwin.model.login.LoginType
import com.raldario.winwin.model.profile.UserInfoBean
import com.raldario.winwin.service.MainServiceProvider
import com.raldario.winwin.service.ProfileServiceProvider
import com.raldario.winwin.ui.login.tiktok.TikTokBean
import com.raldario.winwin.utils.AppsFlyerEventTracker
import kotlin.Pair
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class LoginActivity : BaseActivity<LoginActivityBinding>() {

    /**
     * Read once, on first access. Missing extras or a missing key give false, so other activities
     * stay open unless the launcher asks otherwise.
     */
    val isClearTask: Boolean by lazy {
        intent.extras?.getBoolean("activity_clear_task", false) ?: false
    }

    val getViewModel: LoginViewModel by viewModels<LoginViewModel>()

    override fun initView(savedInstanceState: Bundle?) {
        window.setBackgroundDrawable(ColorDrawable(Color.BLACK))
        if (isClearTask)
            // Only LoginActivity instances survive, so Back from the login screen cannot return to
            // earlier screens.
            ActivityUtils.finishOtherActivities(LoginActivity::class.java)
        initCaptcha()

        FragmentUtils.replace(
            supportFragmentManager,
            LoginFragment(),
            R.id.fragment_container_view_login
        )
    }

    override fun initObserve() {
        super.initObserve()
        lifecycleScope.launch {
            // Collection is bound to lifecycleScope, so it stops when the activity is destroyed.
            // Each emitted user/type pair is handled in order.
            getViewModel.loginResultFlow().collect(LoginResultCollector(this@LoginActivity))
        }
    }

    /**
     * 抖音sdk需要单独处理
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A null auth API, a response that cannot be parsed or an empty auth code all leave the
        // intent without effect.
        getViewModel.authApi()?.let {
            it.getAuthResponseFromIntent(intent, getViewModel.tiktokRedirectUri())?.let { baseResp ->
                val authCode: String = baseResp.authCode
                if (authCode.isNotEmpty()) {
                    doTikTokLogin(authCode)
                }

            }
        }
    }

    /**
     * 用抖音授权码完成登录
     */
    fun doTikTokLogin(authCode: String) {
        lifecycleScope.launch {
            val first = getViewModel.pendingTikTokCode()
            // Without a pending code from the view model nothing is submitted, and the auth code
            // is dropped.
            if (first != null)
                // The submit callback's ticket becomes login's third argument, with an empty
                // second argument and TIKTOK as the type.
                getViewModel.submitTikTokBean(
                    TikTokBean(
                        authCode, getViewModel.tiktokClientKey(), getViewModel.tiktokClientSecret(),
                        "authorization_code", getViewModel.tiktokRedirectUri(), first
                    )
                ) { ticket ->
                    getViewModel.login(
                        LoginType.TIKTOK,
                        "",
                        ticket,
                        showCaptcha = this@LoginActivity::showCaptcha
                    )
                }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setBackgroundDrawable(ColorDrawable(Color.BLACK))
    }

    fun initCaptcha() {
        val captcha = TencentCaptcha.init(
            TencentCaptchaConfig.Builder(
                Utils.getApp(),
                { true },
                CaptchaDeviceInfo()
            ).build()
        )
        // A failed init is only logged, and the activity carries on building its UI.
        if (captcha == RetCode.OK) {
            AppLogUtils.debug("TencentCaptcha.init ok", "xxx")
        } else {
            AppLogUtils.debug("TencentCaptcha ret code:$captcha,msg:${captcha.msg}", "xxx")
        }
    }

    fun showCaptcha(success: (ticket: String, randStr: String) -> Unit) {
        CaptchaDialogFragment.newInstance().also {
            // Ticket and random string are relayed unchanged, so success runs only if the dialog
            // invokes optionsCallback.
            it.optionsCallback = { ticket, randStr ->
                success(ticket, randStr)
            }
        }.showDialog(supportFragmentManager)
    }

    class CaptchaDeviceInfo : TencentCaptchaConfig.ICaptchaDeviceInfoProvider() {
        override fun getAndroidId(): String {
            // The current environment item's captcha value is supplied where the SDK asks for an
            // Android id.
            return AppEnvironmentHelper.getCurrentEnvItem().captcha
        }
    }

    class LoginResultCollector(private val activity: LoginActivity) :
        FlowCollector<Pair<UserInfoBean, LoginType>> {
        override suspend fun emit(value: Pair<UserInfoBean, LoginType>) {
            handleLoginResult(value)
        }

        private suspend fun handleLoginResult(it: Pair<UserInfoBean, LoginType>) {
            val userInfoBean = it.first
            val type = it.second
            // The token is stored before the user info, so it is already set when either
            // destination screen opens.
            ProfileServiceProvider.setUserToken(userInfoBean.access_token)
            ProfileServiceProvider.setUserInfo(userInfoBean)
            if (userInfoBean.isNewUser) {
                // A null userId is reported as an empty string, both here and for returning users.
                AppsFlyerEventTracker.logRegistration(type, userInfoBean.userId ?: "")
                // 注册
                ProfileServiceProvider.startAddUserInfo(activity)
            } else {
                AppsFlyerEventTracker.logLogin(type, userInfoBean.userId ?: "")
                // New users go to the add-user-info flow, while everyone else opens the main
                // activity with a null first argument.
                MainServiceProvider.startMainActivity(null, activity)
            }

        }
    }
}
