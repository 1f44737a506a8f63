package com.raldario.winwin.ui.splash

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.raldario.stubserver.CoreStandIn
import com.raldario.winwin.R
import com.raldario.winwin.ui.StartPath
import com.raldario.winwin.model.splash.ADBean
import com.raldario.winwin.service.AppConfigServiceProvider
import com.raldario.winwin.service.WebNavigator
import com.raldario.winwin.ui.main.MainActivity
import com.raldario.winwin.ui.web.WebViewActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 1: a logged-in launch fetches the config, shows the screen ad with its countdown, and a tap on it opens its URL as a web task on home. */
@RunWith(RobolectricTestRunner::class)
class LaunchTest {

    @After
    fun endStarted() = CoreStandIn.endStarted()

    private fun idleFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun loggedInLaunchShowsTheAdAndItsTapOpensTheAdPageOnHome() {
        StartPath.freshInstall()
        CoreStandIn.logIn()
        CoreStandIn.answer("GET /app/ad/screen", ADBean("http://127.0.0.1/ad.png", "http://127.0.0.1/h5/ad"))
        val welcome = StartPath.launch()
        CoreStandIn.awaitMain { AppConfigServiceProvider.configState.value != null }
        assertNotNull(AppConfigServiceProvider.configState.value)

        // The ad that has arrived when the 2 s timer ends is shown, its skip button counting down.
        CoreStandIn.awaitMain(500) { false }
        idleFor(2000)
        val ad = welcome.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as AdFragment
        assertEquals("http://127.0.0.1/h5/ad", ad.adBean?.jumpUrl)
        val skip = ad.requireView().findViewById<TextView>(R.id.tv_skip)
        assertEquals(welcome.getString(R.string.str_ad_skip, "6"), skip.text.toString())
        idleFor(1000)
        assertEquals(welcome.getString(R.string.str_ad_skip, "5"), skip.text.toString())

        // A tap on the picture goes home carrying the ad as a web task; home opens it.
        ad.requireView().findViewById<android.view.View>(R.id.iv_pic).performClick()
        val home = shadowOf(welcome).nextStartedActivity
        assertEquals(MainActivity::class.java.name, home.component?.className)
        val main = StartPath.start<MainActivity>(home)
        var web: Intent? = null
        CoreStandIn.awaitMain {
            generateSequence { shadowOf(main).nextStartedActivity }.forEach { if (it.component?.className == WebViewActivity::class.java.name) web = it }
            web != null
        }
        assertEquals("http://127.0.0.1/h5/ad", web?.getStringExtra(WebNavigator.EXTRA_URL))
    }
}
