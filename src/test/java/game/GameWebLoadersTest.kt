/*
 * Exercises the web-game loaders: GameWebBridge and PlainGameLoader each build a load URL from a
 * GameConfigBean and attach it to a WebView, and GameJsBridge forwards page calls to a
 * BalanceListener host. The URL tests read the WebView shadow's last loaded URL, so the expected
 * strings spell out which query parameters each loader appends and in what order. The lifecycle
 * tests call bridge methods, then idle the main looper to run what those methods posted.
 */
package game

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.webkit.WebView
import com.raldario.base.helper.LocaleHelper
import com.raldario.winwin.model.game.GameConfigBean
import com.raldario.winwin.model.game.GameLocationType
import game.web.GameJsBridge
import game.web.GameWebBridge
import game.web.plain.PlainGameLoader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The web-game loaders: the page each one loads, its JS interface, and what reaches the host. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GameWebLoadersTest {
    /**
     * Read through a getter, so each use sees the application set up for the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val language get() = LocaleHelper.getAppLanguageCode(app)

    /**
     * Only the URL varies between tests, so each loader's output depends only on the URL, the
     * location type and the room.
     */
    private fun config(url: String?) =
        GameConfigBean(loadMode = 1, loadUrl = url, gameId = "3", status = 1, width = 0, height = 0, displayMode = 0)

    /** Records what the game asked of its host. */
    private class Host : BalanceListener {
        val calls = mutableListOf<String>()
        override fun onInsufficientBalance(showTip: Boolean) { calls += "balance:$showTip" }
        override fun onShowTip(tip: String) { calls += "tip:$tip" }
        override fun onClose() { calls += "close" }
    }

    @Test
    fun talaGameBridgeLoadsTheFullScreenGameForTheRoom() {
        val web = WebView(app)
        GameWebBridge(config("http://127.0.0.1/g?x=1"), GameLocationType.FULL_SCREEN, "9", null).attach(web)

        // The existing query is kept, and language, display and a roomId built from the room
        // argument "9" are appended after it, in that order.
        assertEquals("http://127.0.0.1/g?x=1&language=$language&display=2&roomId=record-9", shadowOf(web).lastLoadedUrl)
        assertTrue(shadowOf(web).getJavascriptInterface("talaGame") is GameJsBridge)
    }

    @Test
    fun plainLoaderMarksTheHalfScreenGameAndSkipsAMissingRoom() {
        val web = WebView(app)
        PlainGameLoader(config("http://127.0.0.1/g"), GameLocationType.HALF_LIVE, null).attach(web)

        // With a null room no roomId is added at all; display is still 2, as in the full-screen
        // case.
        assertEquals("http://127.0.0.1/g?language=$language&display=2", shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun plainLoaderWithoutAnAddressLoadsNothing() {
        val web = WebView(app)
        PlainGameLoader(config(null), GameLocationType.FULL_SCREEN, "1").attach(web)

        assertNull(shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun theWalletIsPushedOnResumeUntilTheGameIsDestroyed() {
        // Attached to a window, as in the game view, so that posts run on the main looper.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val web = WebView(activity).also { activity.setContentView(it) }
        val bridge = GameWebBridge(config("http://127.0.0.1/g"), GameLocationType.FULL_SCREEN, null, null)
        bridge.attach(web)

        bridge.onResume()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("javascript:walletUpdate()", shadowOf(web).lastLoadedUrl)

        // A page loaded by hand before onDestroy marks the last URL, so an unchanged value after
        // the second onResume shows that no walletUpdate call was posted.
        web.loadUrl("about:blank")
        bridge.onDestroy()
        bridge.onResume()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("about:blank", shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun thePageCallsReachTheHostOnTheMainThread() {
        val host = Host()
        val bridge = GameJsBridge(host)

        bridge.gameRecharge()
        bridge.destroy()
        // Calls from the page arrive on another thread; they are posted, not run at once.
        assertTrue(host.calls.isEmpty())
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("balance:true", "close"), host.calls)
    }
}
