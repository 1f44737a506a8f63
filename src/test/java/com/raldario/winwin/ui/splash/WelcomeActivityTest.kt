package com.raldario.winwin.ui.splash

import android.os.Looper
import com.raldario.winwin.R
import com.raldario.winwin.core.LocalApi
import com.raldario.winwin.model.splash.AppTaskBean
import com.raldario.winwin.model.splash.AppTaskType
import com.raldario.winwin.service.ProfileServiceProvider
import com.raldario.winwin.ui.login.LoginActivity
import com.raldario.winwin.ui.main.MainActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Launch: config fetch, the screen ad for a logged-in user, log-in for a new one. */
@RunWith(RobolectricTestRunner::class)
class WelcomeActivityTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        LocalApi.start()
        LocalApi.reset()
        LocalApi.on("/app/common/config") { LocalApi.ok("""{"auditSwitch":false}""") }
    }

    @Test
    fun newLaunchFetchesTheConfigAndOpensLogIn() {
        ProfileServiceProvider.clearUserSession()

        Robolectric.buildActivity(WelcomeActivity::class.java).setup()
        LocalApi.awaitMain { LocalApi.requestsTo("/app/common/config").isNotEmpty() }

        assertTrue(LocalApi.requestsTo("/app/ad/screen").isEmpty())
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
    }

    @Test
    fun loggedInLaunchShowsTheAdWhoseTapOpensItsUrl() {
        ProfileServiceProvider.setUserToken("welcome-token")
        LocalApi.on("/app/ad/screen") { LocalApi.ok("""{"imageUrl":"","jumpUrl":"https://h5.example/ad"}""") }

        val activity = showAd()
        val ad = activity.supportFragmentManager.fragments.filterIsInstance<AdFragment>().single()
        assertEquals(app.getString(R.string.str_ad_skip, "6"), ad.binding.tvSkip.text.toString())
        ad.binding.ivPic.performClick()

        val started = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started?.component?.className)
        val task = started!!.getParcelableExtra<AppTaskBean>("app_task")!!
        assertEquals(AppTaskType.JUMP_TO_WEB, task.getTaskType())
        assertEquals("https://h5.example/ad", task.url)
    }

    @Test
    fun adSkipsItselfWhenItsCountdownEnds() {
        ProfileServiceProvider.setUserToken("welcome-token")
        LocalApi.on("/app/ad/screen") { LocalApi.ok("""{"imageUrl":"","jumpUrl":"https://h5.example/ad"}""") }

        showAd()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7))

        val started = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started?.component?.className)
        assertNull(started!!.getParcelableExtra<AppTaskBean>("app_task"))
    }

    @Test
    fun loggedInLaunchWithoutAnAdGoesHome() {
        ProfileServiceProvider.setUserToken("welcome-token")
        LocalApi.on("/app/ad/screen") { LocalApi.fail(500, "no ad") }

        val activity = showAd()

        assertTrue(activity.supportFragmentManager.fragments.none { it is AdFragment })
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
    }

    /** Starts the splash, lets the ad answer arrive, then passes the 2 s ad window. */
    private fun showAd(): WelcomeActivity {
        val activity = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        LocalApi.awaitMain { LocalApi.requestsTo("/app/ad/screen").isNotEmpty() }
        LocalApi.awaitMain(1_000) { false }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2_000))
        return activity
    }
}
