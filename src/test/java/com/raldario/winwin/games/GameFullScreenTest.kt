/*
 * Covers the full-screen web game activity, reached through GameServiceProvider.openGame for a
 * game added to GamesStandIn or launched directly with a hand-made GameConfigBean. Each test finds
 * the game's WebView among the children of the binding's gameWebLoad and reaches the
 * YomiJsInterface registered under the name yomi through the WebView's shadow. Calling
 * gameRecharge on that interface does what the page would do. Type 0 leads to
 * InsufficientBalanceDialog, and another type opens WebPayDialogFragment at once. Dismissing that
 * dialog must load onBalanceUpdate into the page again.
 */
package com.raldario.winwin.games

import android.content.Intent
import android.content.pm.ActivityInfo
import android.webkit.WebView
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import com.raldario.stubserver.CoreStandIn
import com.raldario.stubserver.GamesStandIn
import com.raldario.winwin.model.game.GameConfigBean
import com.raldario.winwin.service.GameServiceProvider
import com.raldario.winwin.ui.game.GameFullScreenActivity
import game.web.yomi.YomiJsInterface
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 1: a web game opens full screen, through its platform's loader and JS interface. */
@RunWith(RobolectricTestRunner::class)
class GameFullScreenTest {

    /**
     * first() throws if the loader has not yet added a WebView to gameWebLoad.
     */
    private fun webViewOf(activity: GameFullScreenActivity): WebView =
        activity.binding.gameWebLoad.children.filterIsInstance<WebView>().first()

    @Test
    fun openGameLoadsTheGameThroughItsPlatformLoader() {
        CoreStandIn.logIn()
        GamesStandIn.addGame("77", "YOMI")

        GameServiceProvider.openGame("77")
        var started: Intent? = null
        // nextStartedActivity pops the started-intent queue, so the intent is kept the moment it
        // appears instead of being read again afterwards.
        CoreStandIn.awaitMain { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.also { started = it } != null }
        assertEquals(GameFullScreenActivity::class.java.name, started?.component?.className)

        val activity = CoreStandIn.start(started!!) as GameFullScreenActivity
        // The stand-in answers displayMode 0: portrait.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.requestedOrientation)
        val web = shadowOf(webViewOf(activity))
        assertTrue(web.getJavascriptInterface("yomi") is YomiJsInterface)
        // The yomi loader pushes the wallet to the page as the game resumes.
        assertEquals("javascript:onBalanceUpdate(0)", web.lastLoadedUrl)
    }

    @Test
    fun aLowBalanceReportedByTheGameShowsTheRechargeTip() {
        val config = GameConfigBean(loadMode = 1, platform = "YOMI", loadUrl = "http://127.0.0.1/g", gameId = "5",
            status = 1, width = 0, height = 0, displayMode = 1)
        val intent = Intent(RuntimeEnvironment.getApplication(), GameFullScreenActivity::class.java).putExtra("gameBean", config)
        val activity = Robolectric.buildActivity(GameFullScreenActivity::class.java, intent).setup().get()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.requestedOrientation)

        (shadowOf(webViewOf(activity)).getJavascriptInterface("yomi") as YomiJsInterface).gameRecharge(0)

        assertTrue(CoreStandIn.awaitMain { activity.supportFragmentManager.findFragmentByTag("InsufficientBalanceDialog") != null })
    }

    @Test
    fun closingThePayDialogPushesTheWalletToTheGameAgain() {
        CoreStandIn.logIn()
        val config = GameConfigBean(loadMode = 1, platform = "YOMI", loadUrl = "http://127.0.0.1/g", gameId = "5",
            status = 1, width = 0, height = 0, displayMode = 1)
        val intent = Intent(RuntimeEnvironment.getApplication(), GameFullScreenActivity::class.java).putExtra("gameBean", config)
        val controller = Robolectric.buildActivity(GameFullScreenActivity::class.java, intent).setup()
        val web = webViewOf(controller.get())

        // Any type but 0 opens the pay dialog at once.
        (shadowOf(web).getJavascriptInterface("yomi") as YomiJsInterface).gameRecharge(1)
        val pay = { controller.get().supportFragmentManager.findFragmentByTag("WebPayDialogFragment") as DialogFragment? }
        assertTrue(CoreStandIn.awaitMain { pay() != null })
        // Blanking the last loaded URL means the wait below can only pass if the dismissal itself
        // loads the balance call again.
        web.loadUrl("about:blank")
        pay()!!.dismiss()

        assertTrue(CoreStandIn.awaitMain { shadowOf(web).lastLoadedUrl == "javascript:onBalanceUpdate(0)" })
        // Ending the controller's lifecycle after the check keeps this activity from living on
        // into later tests.
        controller.pause().stop().destroy()
    }
}
