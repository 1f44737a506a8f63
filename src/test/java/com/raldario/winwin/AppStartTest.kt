package com.raldario.winwin

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.raldario.stubserver.CoreStandIn
import com.raldario.winwin.ui.splash.WelcomeActivity
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The program's start under Robolectric (the host): boots App from the manifest and the launcher
 * activity, prints the texts each screen shows and saves each screen as target/start/<activity>.png.
 * `mvn -B test -Dtest=AppStartTest` is the start command.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class AppStartTest {

    @Test
    fun newLaunchShowsSplashThenLogIn() {
        assertTrue(ApplicationProvider.getApplicationContext<Context>() is App)
        CoreStandIn.createProviders()
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        show(welcome)
        // No one is logged in on a new launch, so WelcomeActivity's own code sends the user to log in.
        val next = shadowOf(welcome).nextStartedActivity
        assertEquals("com.raldario.winwin.ui.login.LoginActivity", next.component?.className)
        val login = CoreStandIn.start(next)
        shadowOf(Looper.getMainLooper()).idle()
        // The log-in fragment joins the agreement's four parts into one line, its links coloured.
        val agreement = listOf(R.string.str_login_agreement_tip1, R.string.str_login_agreement_tip2,
            R.string.str_login_agreement_tip3, R.string.str_login_agreement_tip4).joinToString("") { login.getString(it) }
        assertTrue(agreement in show(login))
    }

    @Test
    fun loggedInLaunchShowsMain() {
        CoreStandIn.createProviders()
        CoreStandIn.logIn()
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        // A logged-in launch waits two seconds for a splash ad before it goes on.
        repeat(10) { if (shadowOf(welcome).peekNextStartedActivity() == null) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }
        val next = shadowOf(welcome).nextStartedActivity
        assertEquals("com.raldario.winwin.ui.main.MainActivity", next.component?.className)
        val main = CoreStandIn.start(next)
        // The lobby's categories and games come from the server: the screen is shown once its first games are.
        assertTrue(CoreStandIn.awaitMain { main.window.decorView.findViewById<View>(R.id.game_item) != null })
        // The home's tabs, the winners' one shown only while the app config's audit switch is off.
        val tabs = listOf(R.string.str_main_tab_game, R.string.str_main_tab_party, R.string.str_main_tab_winners).map { main.getString(it) }
        assertTrue(show(main).containsAll(tabs))
    }

    private fun show(activity: Activity): List<String> {
        val root = activity.window.decorView
        val (width, height) = activity.resources.displayMetrics.run { widthPixels to heightPixels }
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, width, height)
        val texts = mutableListOf<String>()
        collectTexts(root, texts)
        println("== ${activity.javaClass.simpleName}: ${texts.joinToString(" | ")}")
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        root.draw(android.graphics.Canvas(bitmap))
        val file = File("target/start/${activity.javaClass.simpleName}.png")
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("   saved ${file.absolutePath}")
        return texts
    }

    private fun collectTexts(view: View, out: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) out += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) collectTexts(view.getChildAt(i), out)
    }
}
