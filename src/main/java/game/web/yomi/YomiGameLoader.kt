/*
 * Loads a Yomi game page into a WebView. attach keeps the view, exposes a bridge object named yomi
 * to page scripts, and loads the base URL with game, user, merchant, platform, code, language,
 * icon, room and show-mode parameters. Each resume posts a call to the page's onBalanceUpdate
 * function to the view. onDestroy drops the view, so later resumes do nothing.
 */
package game.web.yomi

import android.webkit.WebView
import com.raldario.base.ext.AppLogUtils
import com.raldario.winwin.model.game.GameConfigBean
import com.raldario.winwin.model.game.GameLocationType
import com.raldario.winwin.service.ProfileServiceProvider
import game.BalanceListener
import game.GameLifecycle

/**
 * Yomi 游戏 Web 加载器。
 * 拼接 URL 参数，注入 JS 桥，并在 onResume 时推送余额刷新。
 */
class YomiGameLoader(
    private val gameConfig: GameConfigBean,
    private val gameLocationType: GameLocationType,
    private val roomId: String?,
    private val listener: BalanceListener?
) : GameLifecycle {

    private var webView: WebView? = null

    override fun attach(webView: WebView) {
        // The view is stored before the URL check, so resume still posts to it even when no URL
        // was loaded.
        this.webView = webView

        // The bridge is added before loading so the page can reach it from its first script; it
        // receives the listener, which may be null.
        webView.addJavascriptInterface(YomiJsInterface(listener), "yomi")

        val url = gameConfig.loadUrl ?: return
        val urlBuilder = StringBuilder(url)
        if (url.contains("?")) urlBuilder.append("&") else urlBuilder.append("?")

        urlBuilder.append("gameType=${gameConfig.gameId}")
        urlBuilder.append("&userId=${ProfileServiceProvider.getUserId()}")
        urlBuilder.append("&merchant=${gameConfig.yomi?.merchantId}")
        urlBuilder.append("&platform=${gameConfig.yomi?.platformId}")
        urlBuilder.append("&code=${gameConfig.code}")
        urlBuilder.append("&lang=1")
        urlBuilder.append("&currencyIcon=https://static.example/coin.png")

        if (roomId != null) {
            urlBuilder.append("&roomId=record-$roomId")
        }

        // Full screen maps to showMode=0, and any other location maps to 1.
        if (gameLocationType == GameLocationType.FULL_SCREEN) {
            urlBuilder.append("&showMode=0")
        } else {
            urlBuilder.append("&showMode=1")
        }

        // 只记录基础地址，避免把 code 等参数写入日志
        AppLogUtils.debug("YomiLoader url-> $url", "GameLoader")

        webView.loadUrl(urlBuilder.toString())
    }

    override fun onResume() {
        postBalanceUpdate()
    }

    override fun onDestroy() {
        webView = null
    }

    private fun postBalanceUpdate() {
        // The script call is queued on the view; with no view stored, nothing is queued.
        webView?.post {
            YomiGameLoader.pushBalanceUpdate(this)
        }
    }

    internal companion object {
        /**
         * 通知游戏余额已更新。
         */
        fun pushBalanceUpdate(loader: YomiGameLoader) {
            // The view is read again when the posted task runs, so an onDestroy in between turns
            // this into a no-op.
            loader.webView?.loadUrl("javascript:onBalanceUpdate(0)")
        }
    }
}
