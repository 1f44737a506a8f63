/*
 * Connects a game page in a WebView to the app. attach registers a JavaScript bridge named
 * talaGame and loads the game URL with language, display mode and optional room parameters. Later
 * calls ask the page to refresh its wallet until onDestroy drops the view.
 */
package game.web

import android.webkit.WebView
import com.blankj.utilcode.util.Utils
import com.raldario.base.helper.LocaleHelper
import com.raldario.winwin.model.game.GameConfigBean
import com.raldario.winwin.model.game.GameLocationType
import game.BalanceListener
import game.GameLifecycle

class GameWebBridge(
    private val gameInfo: GameConfigBean,
    val gameLocationType:GameLocationType,
    val roomId: String?,
    private val callback: BalanceListener?
) : GameLifecycle {
    private var webView: WebView? = null
    override fun attach(webView: WebView) {
        this.webView = webView
        webView.addJavascriptInterface(GameJsBridge(callback), "talaGame")
        gameInfo.loadUrl?.let { url ->
            val builder = StringBuilder(url)
            // Picks the separator so the parameters extend any existing query, e.g. a?x=1 becomes
            // a?x=1&language=...
            if (url.contains("?")) builder.append("&") else builder.append("?")
            builder.append("language=${LocaleHelper.getAppLanguageCode(Utils.getApp())}")
            if(gameLocationType == GameLocationType.FULL_SCREEN)
                builder.append("&display=2")
            else
                builder.append("&display=1")
            if (roomId != null) builder.append("&roomId=record-${roomId}")
            webView.loadUrl(builder.toString())
        }
    }

    fun postWalletUpdate() {
        // The view is checked again inside the posted block, so nothing runs if onDestroy cleared
        // it first.
        webView?.post {
            webView?.loadUrl("javascript:walletUpdate()")
        }
    }

    override fun onDestroy() {
        webView = null
    }

    override fun onResume() {
        postWalletUpdate()
    }
}
