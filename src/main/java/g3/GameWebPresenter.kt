/*
 * Sets up a WebView to show a game page. attach stores the WebView, registers a JsBridge under the
 * name JSBridgeService and installs a client that keeps cloudfront links inside the same view. It
 * then builds the game URL with query parameters and loads it. The WebView reference is kept only
 * from attach until onDestroy. onResume posts a JavaScript recharge call into the page, and that
 * call does nothing once onDestroy has cleared the reference.
 */
package g3

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.blankj.utilcode.util.Utils
import com.raldario.base.ext.AppLogUtils
import com.raldario.base.helper.LocaleHelper
import com.raldario.winwin.model.game.GameConfigBean
import com.raldario.winwin.model.game.GameLocationType
import com.raldario.winwin.ui.web.WebRoutes
import game.BalanceListener
import game.GameLifecycle

// ─── Presenter ───────────────────────────────────────────────────────────────

class GameWebPresenter(
    private val gameConfig: GameConfigBean,
    private val locationType: GameLocationType,
    private val roomId: String?,
    private val controller: BalanceListener?
) : GameLifecycle {

    private var webView: WebView? = null

    override fun attach(webView: WebView) {
        this.webView = webView

        // 1. 注入 JS 桥（游戏页面向 Android 发送事件）
        webView.addJavascriptInterface(
            JsBridge(controller),
            "JSBridgeService"
        )

        // 2. 拦截 cloudfront URL
        webView.webViewClient = CloudfrontUrlClient()

        // 3. 加载游戏 URL
        val url = gameConfig.loadUrl?.let { with(WebRoutes) { it.toAbsoluteUrl() } } ?: ""
        // The separator depends on whether loadUrl already has a query. For example, "/g?a=1"
        // continues with "&safeTop=1" and "/g" continues with "?safeTop=1". A null loadUrl leaves
        // the URL as just the query string.
        val builder = StringBuilder(url)
        if (gameConfig.loadUrl?.contains("?") == true) builder.append("&") else builder.append("?")
        builder.append("safeTop=1")
        builder.append("&lan=${LocaleHelper.getAppLanguageCode(Utils.getApp()).lowercase()}")
        builder.append("&noMiniLobby=1")
        // The room id gets a "record-" prefix, so "42" becomes "&roomId=record-42". A null roomId
        // adds nothing.
        if (roomId != null) {
            builder.append("&roomId=record-$roomId")
        }

        // FULL_SCREEN adds no extra parameter. HALF_LIVE adds mini=2 when gameId is "2" and mini=1
        // for any other id.
        when (locationType) {
            GameLocationType.FULL_SCREEN -> {
            }

            GameLocationType.HALF_LIVE -> {
                builder.append("&${if (gameConfig.gameId == "2") "mini=2" else "mini=1"}")
            }
        }

        AppLogUtils.debug("FragmentLiveJoyGame $builder","xxx")

        webView.loadUrl(builder.toString())
    }

    override fun onResume() {
        sendRechargeEvent()
    }

    override fun onDestroy() {
        this.webView = null
    }

    private fun sendRechargeEvent() {
        // Posting runs the load on the WebView's thread. Before attach or after onDestroy, webView
        // is null and nothing is posted.
        webView?.post { dispatchRecharge() }
    }

    private fun dispatchRecharge() {
        webView?.loadUrl("javascript:HttpTool.NativeToJs('recharge')")
    }

    // cloudfront 链接直接在当前 WebView 中加载
    class CloudfrontUrlClient : WebViewClient() {
        /**
         * Returns true when loadCloudfrontUrl has already loaded the link into this WebView. Every
         * other URL goes to the default WebViewClient handling.
         */
        override fun shouldOverrideUrlLoading(webView: WebView?, url: String?): Boolean {
            if (loadCloudfrontUrl(webView, url)) {
                return true
            }
            return super.shouldOverrideUrlLoading(webView, url)
        }

        override fun shouldOverrideUrlLoading(
            webView: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            // A null request gives the string "null". That string contains no "cloudfront", so it
            // falls through to the default handling.
            val url = request?.url.toString()
            if (loadCloudfrontUrl(webView, url)) {
                return true
            }
            return super.shouldOverrideUrlLoading(webView, request)
        }

        /**
         * A URL counts as a match if "cloudfront" appears anywhere in it. Null or empty URLs
         * return false.
         */
        fun loadCloudfrontUrl(webView: WebView?, url: String?): Boolean {
            if (!url.isNullOrEmpty() && url.contains("cloudfront")) {
                webView?.loadUrl(url)
                return true
            }
            return false
        }
    }
}
