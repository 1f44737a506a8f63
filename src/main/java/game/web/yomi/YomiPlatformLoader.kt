/*
 * Loads a Yomi platform game into a WebView, with the same lifecycle as the Yomi game loader.
 * attach stores the view, adds the yomi bridge and loads the base URL with game uid, auth code,
 * user id, language and an optional room. Resume posts an onBalanceUpdate script call, and destroy
 * clears the view.
 */
package game.web.yomi

import android.webkit.WebView
import com.raldario.base.ext.AppLogUtils
import com.raldario.winwin.model.game.GameConfigBean
import com.raldario.winwin.model.game.GameLocationType
import com.raldario.winwin.service.ProfileServiceProvider
import game.BalanceListener
import game.GameLifecycle
import java.util.Locale

/**
 * Yomi Platform 游戏 Web 加载器。
 * 使用 gameUid / platAuthCode / platUserId / lang / platRoomId 参数拼接 URL。
 */
class YomiPlatformLoader(
    private val gameConfig: GameConfigBean,
    private val gameLocationType: GameLocationType,
    private val roomId: String?,
    private val listener: BalanceListener?
) : GameLifecycle {

    private var webView: WebView? = null

    override fun attach(webView: WebView) {
        this.webView = webView

        // 通过 addJavascriptInterface 注入 yomi 对象
        webView.addJavascriptInterface(YomiJsInterface(listener), "yomi")

        val url = gameConfig.loadUrl ?: return
        val urlBuilder = StringBuilder(url)
        if (url.contains("?")) urlBuilder.append("&") else urlBuilder.append("?")

        urlBuilder.append("gameUid=${gameConfig.gameId}")
        urlBuilder.append("&platAuthCode=${gameConfig.code}")
        // A missing user id is sent as an empty value rather than being left out.
        urlBuilder.append("&platUserId=${ProfileServiceProvider.getUserId() ?: ""}")
        // The language comes from the device's default locale, not the app setting, and is
        // lowercased, e.g. en.
        val language = Locale.getDefault().language.lowercase()
        urlBuilder.append("&lang=$language")

        if (roomId != null) {
            // The room id gets the record- prefix, e.g. 7 gives platRoomId=record-7; no display
            // mode parameter is sent.
            urlBuilder.append("&platRoomId=record-$roomId")
        }
        // 只记录基础地址，避免把 platAuthCode 等参数写入日志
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
        webView?.post {
            YomiPlatformLoader.pushBalanceUpdate(this)
        }
    }

    internal companion object {
        fun pushBalanceUpdate(platform: YomiPlatformLoader) {
            // Runs from the posted task; a view cleared by onDestroy makes it do nothing.
            platform.webView?.loadUrl("javascript:onBalanceUpdate(0)")
        }
    }
}
