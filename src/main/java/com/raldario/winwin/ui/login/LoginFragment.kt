/*
 * Login screen that starts Google, Facebook, TikTok or mobile sign-in, routing each attempt
 * through PrivacyPolicyDialogFragment.show with the current agreement flag from the
 * activity-scoped LoginViewModel. Google uses Credential Manager, Facebook uses LoginManager with
 * callbackManager, and TikTok uses AuthApi with a PKCE verifier. Google and Facebook successes end
 * in viewModel.login. initObserve registers the Facebook callback and collects view-model and
 * config flows that drive the reward tip, Google button enablement, customer service views and the
 * agreement checkbox. The checkbox writes privacyAgreed, and the collector on privacyAgreed writes
 * the selection back.
 */
package com.raldario.winwin.ui.login

import android.graphics.Color
import android.os.Bundle
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import androidx.credentials.exceptions.GetCredentialException
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.FragmentUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.AppUtils
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.tiktok.open.sdk.auth.AuthApi
import com.tiktok.open.sdk.auth.AuthRequest
import com.tiktok.open.sdk.auth.utils.PKCEUtils
import com.raldario.base.BaseFragment
import com.raldario.base.ext.AppLogUtils
import com.raldario.base.ext.setOnClick
import com.raldario.base.ext.setStatusBarTopMargin
import com.raldario.base.ext.showToast
import com.raldario.base.utils.ResourcesHelper
import com.raldario.winwin.App
import com.raldario.winwin.R
import com.raldario.winwin.databinding.LoginFragmentBinding
import com.raldario.winwin.model.login.LoginType
import com.raldario.winwin.service.AppConfigServiceProvider
import com.raldario.winwin.service.WebNavigator
import com.raldario.winwin.ui.app.PrivacyPolicyDialogFragment
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption

class LoginFragment : BaseFragment<LoginFragmentBinding>() {

    /**
     * activityViewModels shares one instance with the hosting activity and its other fragments, so
     * the agreement flag, TikTok verifier and AuthApi outlive a replacement of this fragment.
     */
    private val viewModel: LoginViewModel by activityViewModels()
    /**
     * The same lazily created instance must be both registered in initObserve and fed activity
     * results in startFacebookLogin, or Facebook results never reach the callback.
     */
    val callbackManager by lazy { CallbackManager.Factory.create() }

    override fun onViewsReady() {
        super.onViewsReady()
        binding.ivGoogleLogin.setOnClick {
            // Each login button passes the current agreement value, childFragmentManager and the
            // action to run to PrivacyPolicyDialogFragment.show.
            PrivacyPolicyDialogFragment.show(viewModel.privacyAgreed().value, childFragmentManager) { confirmGoogleLogin() }
        }
        binding.ivFacebookLogin.setOnClick {
            PrivacyPolicyDialogFragment.show(viewModel.privacyAgreed().value, childFragmentManager) { startFacebookLogin() }
        }
        binding.ivTiktokLogin.setOnClick {
            PrivacyPolicyDialogFragment.show(viewModel.privacyAgreed().value, childFragmentManager) { confirmTiktokLogin() }
        }
        binding.ivLoginMore.setOnClick {
            showMobileLoginIcon()
        }
        binding.ivMobileLogin.setOnClick {
            onMobileLoginClick()
        }
        // The customer service views are nullable binding fields, so they exist only in some
        // layout variants and every access uses a safe call.
        binding.clCustomerService?.setOnClick {
            onCustomerServiceClick()
        }
        binding.ivCustomerService?.setOnClick {
            onCustomerServiceIconClick()
        }
        // Toggles the selection and mirrors it into privacyAgreed; the collector in initObserve
        // then assigns the same value back to isSelected.
        binding.ivAgree.setOnClickListener {
            binding.ivAgree.isSelected = !binding.ivAgree.isSelected
            if (binding.ivAgree.isSelected) {
                viewModel.privacyAgreed().value = true
            } else {
                viewModel.privacyAgreed().value = false
            }
        }
    }

    private fun onMobileLoginClick() {
        PrivacyPolicyDialogFragment.show(viewModel.privacyAgreed().value, childFragmentManager) {
            navigateToMobileLogin()
        }
    }

    private fun navigateToMobileLogin() {
        FragmentUtils.replace(this, LoginMobileFragment(), true)
    }

    private fun onCustomerServiceClick() {
        AppConfigServiceProvider.requestAppConfig()
    }

    private fun onCustomerServiceIconClick() {
        AppConfigServiceProvider.requestAppConfig()
    }

    override fun initObserve() {
        super.initObserve()
        // Registered before any Facebook login can start. onCancel is empty, so a cancelled login
        // leaves the screen unchanged.
        LoginManager.getInstance().registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onCancel() {

            }

            override fun onError(error: FacebookException) {
                AppLogUtils.debug("FacebookCallback onError ${error.message}", "xxx")
                showToast(error.message.toString())
            }

            override fun onSuccess(result: LoginResult) {
                // The Facebook path sends an empty idToken plus the access token. showCaptcha is a
                // bound reference to LoginActivity.showCaptcha, or null when another activity
                // hosts this fragment.
                viewModel.login(
                    LoginType.FACEBOOK,
                    idToken = "",
                    accessToken = result.accessToken.token,
                    showCaptcha = (activity as? LoginActivity)?.let { it::showCaptcha }
                )
            }
        })
        // Collecting in viewLifecycleOwner scope stops these collectors when the view is
        // destroyed, so binding is not touched afterwards.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.rewardTaskFlow().collect { registerInfo ->
                registerInfo?.registerRewardItems?.let {
                    binding.newComerRewardTip.showRewardCoins(it.major.amount)
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.googleLoginEnabled().collect { enable ->
                binding.ivGoogleLogin.isEnabled = enable
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Every emission makes both customer service views visible, whether contactInfo is
            // null or not.
            AppConfigServiceProvider.configState.map {
                it?.contactInfo
            }.collect { contactInfo ->
                binding.clCustomerService?.visibility = View.VISIBLE
                binding.ivCustomerService?.visibility = View.VISIBLE
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // When agreement is true, initHTProtectOnce is called on App; the safe cast skips it
            // for any other Application class.
            viewModel.privacyAgreed().collect { isCheck->
                if(isCheck){
                    (requireActivity().application as? App)?.initHTProtectOnce()
                }
                binding.ivAgree.isSelected = isCheck
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.ivCustomerService?.setStatusBarTopMargin(true)
        binding.ivIconP?.setStatusBarTopMargin(true)
        // Four string segments alternate white and yellow. Each setClickSpan applies to the
        // segment appended just before it, so only the yellow segments are clickable.
        SpanUtils.with(binding.tvAgreement)
            .append(ResourcesHelper.getString(R.string.str_login_agreement_tip1))
            .setForegroundColor(Color.parseColor("#FFFFFF"))
            .append(ResourcesHelper.getString(R.string.str_login_agreement_tip2))
            .setForegroundColor(Color.parseColor("#FFD152"))
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    WebNavigator.openRegisterPolicy(requireContext())
                }

                // Not calling super keeps ClickableSpan from applying its default link color and
                // underline, so the yellow foreground color stays visible.
                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }
            })
            .append(ResourcesHelper.getString(R.string.str_login_agreement_tip3))
            .setForegroundColor(Color.parseColor("#FFFFFF"))
            .append(ResourcesHelper.getString(R.string.str_login_agreement_tip4))
            .setForegroundColor(Color.parseColor("#FFD152"))
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    WebNavigator.openPrivacyPolicy(requireContext())
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }
            })
            .create()
    }

    /**
     * Google登录
     */
    fun googleLogin() {
        AppLogUtils.debug("googleLogin", "googleLogin")
        val credentialManager = CredentialManager.create(requireContext())
        val googleIdOption = GetSignInWithGoogleOption.Builder(viewModel.googleServerClientId()).build()
        val request = GetCredentialRequest.Builder()
            .addCredentialOption(googleIdOption)
            .build()
        // Emitting false disables the Google button through the googleLoginEnabled collector. The
        // finally block re-enables it after success or any caught exception.
        lifecycleScope.launch {
            try {
                viewModel.googleLoginEnabled().emit(false)
                try {
                    // Any failure is swallowed, so sign-in still proceeds when clearing fails.
                    credentialManager.clearCredentialState(
                        ClearCredentialStateRequest("androidx.credentials.TYPE_CLEAR_CREDENTIAL_STATE")
                    )
                } catch (e: Exception) {
                    // clearing the previous credential state is best effort
                }
                // Suspends until the user picks an account or the request fails. Cancellation and
                // missing credentials arrive as GetCredentialException and are shown as a toast.
                val result = credentialManager.getCredential(requireContext(), request)
                // The callback's userId is passed positionally as the third argument, the slot the
                // Facebook path fills by name as accessToken.
                viewModel.handleGoogleCredential(result) { idToken, userId ->
                    viewModel.login(
                        LoginType.GOOGLE,
                        idToken,
                        userId,
                        showCaptcha = (activity as? LoginActivity)?.let { it::showCaptcha }
                    )
                }
            } catch (e: GetCredentialException) {
                AppLogUtils.debug(e.errorMessage.toString(), "googleLogin")
                showToast("Google Login ${e.errorMessage}")
            } catch (e: Exception) {
                AppLogUtils.debug(e.message.toString(), "googleLogin")
                showToast("Google Login error: ${e.message}")
            } finally {
                viewModel.googleLoginEnabled().emit(true)
            }
        }
    }

    /**
     * Facebook登录
     */
    private fun startFacebookLogin() {
        // Clears any current Facebook session before a new login that requests only
        // public_profile.
        LoginManager.getInstance().logOut()
        LoginManager.getInstance().logInWithReadPermissions(
            this@LoginFragment,
            { requestCode, resultCode, data ->
                callbackManager.onActivityResult(requestCode, resultCode, data)
                // Forwards the result to callbackManager, which dispatches it to the callback
                // registered in initObserve, then reports the result as handled.
                return@logInWithReadPermissions true
            }, listOf("public_profile"))
    }

    /**
     * Tiktok登录
     */
    fun startTiktokLogin() {
        // A fresh verifier is made for each attempt and stored in the view model, so the same
        // value can be used after authorization returns.
        val codeVerifier: String = PKCEUtils.generateCodeVerifier()
        viewModel.setCodeVerifier(codeVerifier)

        val clientKey = viewModel.tiktokClientKey()
        val scope = viewModel.tiktokScope()
        val redirectUri = viewModel.tiktokRedirectUri()
        val request = AuthRequest(clientKey, scope, redirectUri, codeVerifier)
        // The TikTok app is used when AppUtils.isAppInstalled is true for either package name; otherwise
        // authorization falls back to a Chrome custom tab.
        val method =
            if (AppUtils.isAppInstalled("com.zhiliaoapp.musically")
                || AppUtils.isAppInstalled("com.ss.android.ugc.trill")
            ) {
                AuthApi.AuthMethod.TikTokApp
            } else {
                AuthApi.AuthMethod.ChromeTab
            }
        // A new AuthApi is created for each attempt and kept in the view model, and authorize is
        // called through that stored instance.
        viewModel.setAuthApi(AuthApi(requireActivity()))
        viewModel.authApi()?.authorize(request, method)
    }

    private fun confirmGoogleLogin() {
        googleLogin()
    }

    private fun confirmTiktokLogin() {
        startTiktokLogin()
    }

    private fun showMobileLoginIcon() {
        // INVISIBLE rather than GONE keeps the icon's layout space, so the surrounding icons do
        // not shift when the mobile login icon appears.
        binding.ivLoginMore.visibility = View.INVISIBLE
        binding.ivMobileLogin.visibility = View.VISIBLE
    }

}
