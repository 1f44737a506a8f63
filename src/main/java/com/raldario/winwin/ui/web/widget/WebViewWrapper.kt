/*
 * Wraps a WebView so it configures itself when constructed, exposes two JavaScript bridge objects
 * to pages, and follows a host lifecycle once registered as an observer on a LifecycleOwner.
 * Construction runs configureWebView through init, so every instance has JavaScript, DOM storage
 * and the bridges set up before any page loads. loadPage loads a URL and resumes the WebView. The
 * owner's resume reloads the current page. The owner's destroy tears the view down for good, and
 * the instance cannot be reused afterwards.
 */
package com.raldario.winwin.ui.web.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.webkit.WebSettings
import android.webkit.WebViewClient
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.raldario.winwin.ui.web.AdaptationWebView
import com.raldario.winwin.ui.web.JsBridgeListener
import com.raldario.winwin.ui.web.WebViewBridgeAppConfig
import com.raldario.winwin.ui.web.WebViewBridgeConfig

class WebViewWrapper @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AdaptationWebView(context, attrs, defStyle), DefaultLifecycleObserver {

    init {
        configureWebView()
    }

    fun loadPage(url: String) {
        loadUrl(url)
        // With no argument this resolves to WebView.onResume, not the lifecycle callback below, so
        // here it neither resumes timers nor reloads.
        this.onResume()
    }

    fun configureWebView() {
        // Page scripts reach these objects through the global names "android" and "winwin". Both
        // are registered before any URL is loaded, so the first page load can already see them.
        addJavascriptInterface(
            WebViewBridgeConfig(this, WebViewBridgeCallback()),
            "android"
        )
        addJavascriptInterface(
            WebViewBridgeAppConfig(), "winwin"
        )
        setBackgroundColor(Color.TRANSPARENT)
        with(settings) {
            // 启用 JavaScript
            javaScriptEnabled = true
            // 启用 DOM 存储
            domStorageEnabled = true
            // 允许访问文件系统
            allowFileAccess = true
            // 自适应 WebView 大小
            useWideViewPort = true
            loadWithOverviewMode = true
            // 禁止缩放
            setSupportZoom(false)
            builtInZoomControls = false
            displayZoomControls = false
            // 允许加载图片
            blockNetworkImage = false
            // 兼容模式：不加载混合的脚本
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        }
        isHorizontalScrollBarEnabled = false
        isVerticalScrollBarEnabled = false
        // A plain WebViewClient keeps link navigation inside this view instead of passing it to
        // another app.
        webViewClient = WebViewClient()
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Blanking the page and stopping loads comes before destroy, because the WebView must not
        // be used once destroy has run.
        loadUrl("about:blank")
        stopLoading()
        removeAllViewsInLayout()
        removeAllViews()
        webChromeClient = null
        destroy()
    }

    /**
     * Pausing the owner leaves the page and its timers running.
     */
    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
        resumeTimers()
        this.onResume()
        // Every owner resume reloads the page, so in-page state is lost each time.
        reload()
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    /**
     * onMessage and onReady defer to JsBridgeListener's default implementations, and closing is
     * ignored.
     */
    class WebViewBridgeCallback : JsBridgeListener {

        override fun onMessage(data: String?) {
            super.onMessage(data)
        }

        override fun onReady() {
            super.onReady()
        }

        override fun onClosed() {
        }
    }
}
