/*
 * Runs the Tencent web captcha inside a full-screen dialog's WebView and reports the result
 * through optionsCallback, which must be set before the captcha finishes. onRestoreViewState
 * configures the WebView and calls startCaptcha. startCaptcha hands the SDK the WebView and the
 * current environment's app id, and shows a loading image until the SDK reports "ready". A
 * successful finish with a non-empty ticket and randstr passes both to the callback. The dialog
 * closes on success, failure, an exception, or when the fragment pauses.
 */
package captcha

import android.os.Bundle
import android.view.View
import android.view.Window
import android.webkit.WebSettings
import androidx.core.view.isVisible
import coil3.load
import com.tencent.captcha.sdk.RetCode
import com.tencent.captcha.sdk.TencentCaptcha
import com.tencent.captcha.sdk.TencentCaptchaCallback
import com.tencent.captcha.sdk.TencentCaptchaParam
import com.raldario.base.ext.debug
import com.raldario.base.helper.AppEnvironmentHelper
import com.raldario.winwin.R
import com.raldario.winwin.databinding.CaptchaDialogFragmentBinding
import app.base.dialog.BaseBindingDialogFragment
import org.json.JSONObject

/**
 * 验证码对话框
 */
class CaptchaDialogFragment : BaseBindingDialogFragment<CaptchaDialogFragmentBinding>() {
    companion object {

        /**
         * The arguments bundle is empty because the captcha takes no parameters.
         */
        fun newInstance(): CaptchaDialogFragment {
            val args = Bundle()
            val fragment = CaptchaDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }


    /**
     * 验证通过后回调 (ticket, randstr)
     */
    var optionsCallback: ((String, String) -> Unit)? = null

    override fun getPrimaryViews(): List<View>? {
        return listOf(binding.webCaptcha)
    }


    override fun configureWindow(window: Window?) {
        super.configureWindow(window)
        // Outside touches do not cancel the dialog, so only an SDK result or a pause closes it.
        setCancelOnOutsideTouch(false)
    }


    override fun onRestoreViewState(savedInstanceState: Bundle?) {
        super.onRestoreViewState(savedInstanceState)
        with(binding) {
            // A transparent background lets the popup captcha show over the dialog. The captcha
            // page needs JavaScript, and LOAD_NO_CACHE fetches a fresh page on every run.
            webCaptcha.setBackgroundColor(0)
            webCaptcha.settings.javaScriptEnabled = true
            webCaptcha.settings.useWideViewPort = true
            webCaptcha.settings.loadWithOverviewMode = true
            webCaptcha.settings.setCacheMode(WebSettings.LOAD_NO_CACHE)
        }
        startCaptcha()
    }

    override fun isFullScreen() = true

    fun startCaptcha() {
        with(binding) {
            webCaptcha.isVisible = true
        }
        // Inside the anonymous callback, `this` refers to the callback object, so the fragment is
        // captured here.
        val fragment = this
        TencentCaptcha.start(object :
            TencentCaptchaCallback {

            override fun exception(e: Throwable?) {
                debug("TencentCaptcha callback exception $e", "xxx")
                // Posting through the WebView runs the dismiss on the main thread, whatever thread
                // the SDK calls back on.
                fragment.binding.webCaptcha.post {
                    fragment.dismiss()
                }
            }
            override fun finish(code: RetCode?, resultObject: JSONObject?) {
                debug("TencentCaptcha callback ret code:$code,resultObject:$resultObject", "xxx")
                // Success needs an OK code and both fields non-empty. For example, OK with an
                // empty randstr takes the else branch and closes the dialog without calling the
                // callback.
                if (code == RetCode.OK&& !resultObject?.getString("ticket").isNullOrEmpty() && !resultObject?.getString("randstr").isNullOrEmpty()) {
                    // The callback runs synchronously, before the dismiss is posted, so the caller
                    // gets the ticket while the dialog is still shown.
                    fragment.optionsCallback
                        ?.invoke(resultObject!!.getString("ticket"), resultObject.getString("randstr"))
                    fragment.binding.webCaptcha.post {
                        fragment.dismiss()
                    }
                } else {
                    fragment.binding.webCaptcha.post {
                        fragment.dismiss()
                    }

                }
            }
        }, TencentCaptchaParam.Builder().setWebView(binding.webCaptcha)
            .setLoading(true)
            .setType("popup")
            .setOptionsCallback { optFuncName, data ->
                debug("optFuncName $optFuncName,data $data", "xxx")
                // The SDK's "ready" event is the only signal that hides the loading image.
                if (optFuncName == "ready") {
                    fragment.binding.ivLoading.isVisible = false
                }
            } // 设置验证码各种状态回调
            .setCaptchaAppid(AppEnvironmentHelper.getCurrentEnvItem().captcha).build())
        // The loading image is shown after the start call returns and stays visible until the
        // "ready" option callback hides it.
        with(binding) {
            ivLoading.isVisible = true
            ivLoading.load(R.drawable.base_loading)
        }
    }

    /**
     * Pausing stops the SDK and closes the dialog without calling optionsCallback, so the caller
     * gets no result and must show a new captcha.
     */
    override fun onPause() {
        super.onPause()
        TencentCaptcha.stop()
        binding.webCaptcha.setVisibility(View.GONE)
        binding.ivLoading.setVisibility(View.GONE)
        dismissAllowingStateLoss()
    }


}
