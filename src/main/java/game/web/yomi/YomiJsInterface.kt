package game.web.yomi

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import com.raldario.base.ext.AppLogUtils
import game.BalanceListener

/** The "yomi" object the Yomi game pages call; each call reaches the host on the main thread. */
class YomiJsInterface(private val listener: BalanceListener?) {

    private fun post(block: BalanceListener.() -> Unit) {
        Handler(Looper.getMainLooper()).post { listener?.block() }
    }

    @JavascriptInterface
    fun gameLoaded() {
        post { onGameLoaded() }
    }

    /** type 0 shows the low-balance tip first, any other type opens the pay dialog at once. */
    @JavascriptInterface
    fun gameRecharge(type: Int) {
        AppLogUtils.debug("yomi gameRecharge $type", "GameLoader")
        post { onInsufficientBalance(type == 0) }
    }

    @JavascriptInterface
    fun showTip(msg: String) {
        post { onShowTip(msg) }
    }

    @JavascriptInterface
    fun hideBack() {
        post { onHideBack() }
    }

    @JavascriptInterface
    fun closeGame() {
        post { onClose() }
    }
}
