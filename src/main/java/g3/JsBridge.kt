/*
 * Holds the methods that the game page's JavaScript can call. Each one logs a message and posts
 * the matching controller callback to the main looper, because JavaScript interface calls arrive
 * on a WebView background thread. A null controller makes every call a no-op.
 */
package g3

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import com.raldario.base.ext.AppLogUtils
import game.BalanceListener

class JsBridge(val controller: BalanceListener?) {

    @JavascriptInterface
    fun OpenGameSucc(data: String) {
        AppLogUtils.debug("游戏加载完成","xxx")
        Handler(Looper.getMainLooper()).post { controller?.onGameLoaded() }
    }

    @JavascriptInterface
    fun clickRecharge() {
        AppLogUtils.debug("余额不足，提示充值","xxx")
        Handler(Looper.getMainLooper()).post { controller?.onInsufficientBalance() }
    }

    @JavascriptInterface
    fun newTppClose() {
        AppLogUtils.debug("关闭游戏，关闭webview","xxx")
        Handler(Looper.getMainLooper()).post { controller?.onClose() }
    }

    /**
     * This uses the same onInsufficientBalance callback as clickRecharge, so the controller
     * receives identical calls from both.
     */
    @JavascriptInterface
    fun recharge() {
        AppLogUtils.debug("点击充值跳转","xxx")
        Handler(Looper.getMainLooper()).post { controller?.onInsufficientBalance() }

    }


}
