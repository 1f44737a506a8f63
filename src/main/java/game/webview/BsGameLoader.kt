/*
 * Loads a game into a WebView: attach registers a GameJsBridge under the JavaScript name
 * NativeBridge and only then loads the game's download URL, so the page can reach the bridge once
 * its scripts run.
 */
package game.webview

import android.webkit.WebView
import com.raldario.base.ext.AppLogUtils
import com.raldario.winwin.model.game.GameLocationType
import com.raldario.winwin.model.game.RoomBSGameInfo
import game.BalanceListener
import game.GameLifecycle

class BsGameLoader(
    private val gameInfo: RoomBSGameInfo,
    private val gameLocationType: GameLocationType,
    private val roomId: String?,
    private val callback: BalanceListener?
) : GameLifecycle {
    override fun attach(webView: WebView) {
        webView.addJavascriptInterface(
            GameJsBridge(gameLocationType, webView, gameInfo, roomId, callback),
            "NativeBridge"
        )
        AppLogUtils.debug("BSGameLoader url-> ${gameInfo.detail.download_url}", "GameLoader")
        webView.loadUrl(gameInfo.detail.download_url)
    }

    /**
     * Nothing to pause or release here; the loader holds only its constructor arguments.
     */
    override fun onResume() {
    }

    override fun onDestroy() {
    }
}
