/*
 * Builds a game page address by adding the app language, a display mode and an optional room id to
 * the config's base URL, then loads it into the WebView given to attach; no script bridge is
 * added, and the resume and destroy hooks do nothing.
 */
package game.web.plain

import android.webkit.WebView
import com.blankj.utilcode.util.Utils
import com.raldario.base.helper.LocaleHelper
import com.raldario.winwin.model.game.GameConfigBean
import com.raldario.winwin.model.game.GameLocationType
import game.GameLifecycle

/**
 * 普通游戏 Web 加载器（无 JS 桥接）。
 * 拼接 URL 参数，加载到 WebView。
 */
class PlainGameLoader(
    private val gameInfo: GameConfigBean,
    private val gameLocationType: GameLocationType,
    private val roomId: String?
) : GameLifecycle {

    override fun attach(webView: WebView) {
        // If the config has no URL, attach returns without loading anything.
        val url = gameInfo.loadUrl ?: return

        val urlBuilder = StringBuilder(url)
        // The separator depends on the base URL, so the new parameters either extend an existing
        // query string or start one.
        if (url.contains("?")) urlBuilder.append("&") else urlBuilder.append("?")

        urlBuilder.append("language=${LocaleHelper.getAppLanguageCode(Utils.getApp())}")
        if (gameLocationType == GameLocationType.FULL_SCREEN) {
            urlBuilder.append("&display=1")
        } else {
            urlBuilder.append("&display=2")
        }

        if (roomId != null) {
            // The room id is sent with a record- prefix, e.g. 42 becomes roomId=record-42.
            urlBuilder.append("&roomId=record-$roomId")
        }

        webView.loadUrl(urlBuilder.toString())
    }

    override fun onResume() {}

    override fun onDestroy() {}
}
