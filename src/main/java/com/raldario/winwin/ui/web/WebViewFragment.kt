/*
 * Hosts a WebView that loads the URL from the "extra_url" argument, with query parameters added by
 * H5UrlBuilder. It exposes two bridge objects to page script, "android" and "winwin". The fragment
 * implements JsBridgeListener and is handed to WebViewBridgeConfig. It starts purchases through
 * GooglePayManager itself, and passes refresh and close on to the listener given to setListener.
 * Payment results and reload signals from GooglePayManager flows are pushed back into the page.
 * The WebView follows the fragment's pause, resume and view destruction.
 */
package com.raldario.winwin.ui.web

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.webkit.ValueCallback
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.lifecycleScope
import com.raldario.base.BaseFragment
import com.raldario.base.ext.AppLogUtils
import com.raldario.winwin.databinding.WebViewFragmentBinding
import com.raldario.winwin.helper.WebFileChooser
import com.raldario.winwin.ui.pay.GooglePayManager
import kotlinx.coroutines.launch

open class WebViewFragment : BaseFragment<WebViewFragmentBinding>(), JsBridgeListener {
    private var url: String? = null
    /**
     * Created with this fragment when the fragment is constructed; chromeClient hands file input
     * requests to it.
     */
    private val fileChooser: WebFileChooser = WebFileChooser(this)

    /**
     * Stays null until setListener is called; while it is null, forwarded events are dropped.
     */
    private var listener: JsBridgeListener? = null

    private val webViewClient = object : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // Page-finished events go to the external listener, not to this fragment's own
            // onPageReady.
            listener?.onPageReady()
        }
    }

    private val chromeClient = object : android.webkit.WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
        }

        override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: android.webkit.WebChromeClient.FileChooserParams?
        ): Boolean {
            // The returned value tells the WebView whether the chooser took the request. When it
            // returns true, the platform expects filePathCallback to be invoked later.
            return fileChooser.onShowFileChooser(webView, filePathCallback, fileChooserParams)
        }
    }

    override fun startGooglePay(id: String) {
        GooglePayManager.purchaseGood(requireActivity(), id)
    }

    override fun onPageReady() {
        // Runs JsBridgeListener's default onPageReady; nothing is forwarded to the external
        // listener here.
        super<JsBridgeListener>.onPageReady()
    }

    override fun onRefresh() {
        listener?.onRefresh()
    }

    override fun onClose() {
        listener?.onClose()
    }

    override fun initObserve() {
        super.initObserve()
        // Each flow needs its own coroutine because collect suspends for as long as the flow keeps
        // emitting.
        lifecycleScope.launch {
            // 支付结果订阅后，刷新金币并向 H5 回传购买完成事件。
            GooglePayManager.productIdFlow.collect { value ->
                binding.webView.loadUrl("javascript:window.WebviewMethodExecutor.updateCoin()")
                // Each emitted product id first triggers updateCoin, then onPaymentCompleted with
                // the id quoted. For example, the id abc produces onPaymentCompleted('abc').
                binding.webView.loadUrl("javascript:window.WebviewMethodExecutor.onPaymentCompleted('$value')")
            }
        }
        lifecycleScope.launch {
            // 收到重载通知后刷新当前 WebView。
            GooglePayManager.loadingFlow.collect {
                binding.webView.reload()
            }
        }
    }

    override fun initData() = Unit

    override fun initView(savedInstanceState: Bundle?) {
        // If there are no arguments or no "extra_url" key, url stays null and loadUrl does
        // nothing.
        arguments?.let { url = it.getString("extra_url") }
        // Clients, settings and bridges are set before the first load, so that load already uses
        // them.
        bindWebClients()
        loadUrl()
    }

    fun evaluateJavascript(script: String, callback: ((String) -> Unit)? = null) {
        // The WebView delivers the script's result to the callback as a string. If no callback is
        // given, the result is ignored.
        binding.webView.evaluateJavascript(script) {
            callback?.invoke(it)
        }
    }

    fun clearWebCache() {
        // Passing true also deletes cached files on disk, not only the in-memory cache.
        binding.webView.clearCache(true)
        binding.webView.clearHistory()
    }

    /**
     * Returns true when a history step was consumed, so the caller can skip its default back
     * handling.
     */
    fun goBackIfPossible(): Boolean = if (binding.webView.canGoBack()) {
        binding.webView.goBack()
        true
    } else {
        false
    }

    fun goForwardIfPossible(): Boolean = if (binding.webView.canGoForward()) {
        binding.webView.goForward()
        true
    } else {
        false
    }

    fun onBackPressed(): Boolean = goBackIfPossible()

    fun setListener(listener: JsBridgeListener) {
        this.listener = listener
    }

    fun loadUrl() {
        val target = url
        if (target != null) {
            AppLogUtils.debug("开始加载URL: $target", "WebViewFragment")
            // skipHeight is false here, so the status bar height fraction is always added to the
            // URL.
            binding.webView.loadUrl(H5UrlBuilder.buildUrl(target, skipHeight = false))
        }
    }

    private fun bindWebClients() {
        binding.webView.run {
            webViewClient = this@WebViewFragment.webViewClient
            webChromeClient = this@WebViewFragment.chromeClient
        }
        configureWebView()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun configureWebView() {
        binding.webView.apply {
            // Color 0 is fully transparent.
            setBackgroundColor(0)
            isHorizontalScrollBarEnabled = false
            isVerticalScrollBarEnabled = false
            // The names "android" and "winwin" become global objects that page script calls
            // through.
            addJavascriptInterface(WebViewBridgeConfig(this, this@WebViewFragment), "android")
            addJavascriptInterface(WebViewBridgeAppConfig(), "winwin")
        }
        binding.webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            databaseEnabled = true
            cacheMode = android.webkit.WebSettings.LOAD_DEFAULT
            allowFileAccess = true
            allowContentAccess = true
            // Pages loaded from file URLs may not read other files or other origins.
            allowFileAccessFromFileURLs = false
            allowUniversalAccessFromFileURLs = false
            blockNetworkImage = false
            loadsImagesAutomatically = true
            mixedContentMode = android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            setSupportZoom(true)
            builtInZoomControls = true
            displayZoomControls = false
            useWideViewPort = true
            loadWithOverviewMode = true
            // textZoom 100 keeps text at its page-defined size regardless of the system font
            // scale.
            minimumFontSize = 6
            textZoom = 100
            layoutAlgorithm = android.webkit.WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The WebView is destroyed when the fragment's view is torn down.
        binding.webView.destroy()
    }

    override fun onPause() {
        super.onPause()
        binding.webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.webView.onResume()
        // The page is told about app activation on every resume, including the first one after
        // creation.
        binding.webView.loadUrl("javascript:window.WebviewMethodExecutor.onAppActivation()")
    }

    companion object {
        /**
         * The URL is stored under "extra_url", which is the key initView reads.
         */
        fun newInstance(url: String): WebViewFragment {
            return WebViewFragment().apply {
                arguments = Bundle().apply {
                    putString("extra_url", url)
                }
            }
        }
    }
}
