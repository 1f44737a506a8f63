/*
 * Exposes native calls to a game page's JavaScript: gameLoaded, destroy and gameRecharge notify
 * the host through BalanceListener, while getConfig answers by calling a callback that the page
 * names. These methods run on a WebView background thread, so replies are posted to the main
 * looper or to the WebView, and rechargePending is shared by both threads.
 */
package game.webview

import android.os.Handler
import android.os.Looper
import android.webkit.WebView
import com.blankj.utilcode.util.GsonUtils
import com.raldario.base.ext.AppLogUtils
import com.raldario.winwin.model.game.GameLocationType
import com.raldario.winwin.model.game.RoomBSGameInfo
import com.raldario.winwin.service.ProfileServiceProvider
import com.raldario.winwin.ui.game.view.load.platform.bs.GetConfigData
import game.BalanceListener
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject

class GameJsBridge(
    val gameLocationType: GameLocationType,
    val webView: WebView,
    val gameInfo: RoomBSGameInfo,
    val roomId: String?,
    private val callback: BalanceListener?
) {

    // 防止重复充值：回调处理完成前忽略新的充值请求
    val rechargePending = AtomicBoolean(false)

    /**
     * 游戏加载完成
     */
    @android.webkit.JavascriptInterface
    fun gameLoaded(params: String) {
        AppLogUtils.debug("游戏调⽤gameLoaded", "xxx")
        Handler(Looper.getMainLooper()).post {
            callback?.onGameLoaded()
        }
    }

    /**
     * 退出游戏
     */
    @android.webkit.JavascriptInterface
    fun destroy(params: String) {
        AppLogUtils.debug("游戏调⽤destroy", "xxx")
        Handler(Looper.getMainLooper()).post {
            callback?.onClose()
        }
    }

    /**
     * 发起充值
     */
    @android.webkit.JavascriptInterface
    fun gameRecharge(params: String) {
        AppLogUtils.debug("游戏调⽤gameRecharge", "xxx")
        // 防止重复充值
        if (!rechargePending.compareAndSet(false, true)) return

        // Only the caller that flipped the flag from false to true gets here; the rest return
        // until the posted block clears it.
        val jsonObject = JSONObject(params)
        // A missing type defaults to 0, so {} and {"type":0} both pass true, while {"type":1}
        // passes false.
        val type = jsonObject.optInt("type", 0)

        Handler(Looper.getMainLooper()).post {
            callback?.onInsufficientBalance(type == 0)
            // Cleared only after the listener runs, so requests arriving in between are dropped,
            // not queued.
            rechargePending.set(false)
        }
    }

    @android.webkit.JavascriptInterface
    fun getConfig(params: String) {
        AppLogUtils.debug("游戏调⽤getConfig", "xxx")

        try {
            val jsonObject = JSONObject(params)
            val jsCallback = jsonObject.optString("jsCallback")
            val configData = GetConfigData().apply {
                appChannel = gameInfo.appChannel ?: ""
                appId = gameInfo.appId
                userId = ProfileServiceProvider.getUserInfo()?.userId ?: ""
                code = gameInfo.code ?: ""
                // Qualified because inside apply a bare roomId means the config's own field;
                // roomId "42" yields "record-42", and a null roomId leaves the field untouched.
                this@GameJsBridge.roomId?.let { roomId = "record-$it" }
                gameMode = if (gameLocationType == GameLocationType.FULL_SCREEN) "3" else "2"
                language = "2"
                gameConfig.sceneMode = gameInfo.sceneMode
                gameConfig.currencyIcon = "https://cdn.example/coin.png"
                gsp = gameInfo.gsp
            }

            // With jsCallback "onCfg" this builds onCfg({...}), with the config serialized as
            // JSON.
            val gsontxt = "$jsCallback(${GsonUtils.toJson(configData)})"
            webView.post {
                webView.loadUrl("javascript:$gsontxt")
            }

        } catch (e: Exception) {
            // Bad JSON is only logged, and the page then receives no callback.
            AppLogUtils.debug("NativeBridge ${e.message}", "xxx")
        }
    }

}
