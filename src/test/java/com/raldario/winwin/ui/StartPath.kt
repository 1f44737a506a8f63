package com.raldario.winwin.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.raldario.base.ext.MmkvStore
import com.raldario.stubserver.CoreStandIn
import com.raldario.winwin.service.ProfileServiceProvider
import com.raldario.winwin.ui.splash.WelcomeActivity
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The start path as the system runs it, for the start path's job tests. */
object StartPath {
    /**
     * A fresh install: the key-value store (MMKV, kept by MmkvStore for the whole test run) is
     * emptied and the session that ProfileServiceProvider holds in memory dropped, so nothing that
     * an earlier test stored is logged in or already seen; activities that an earlier test started
     * and left alive are destroyed, so none of their view models takes what this one is sent.
     */
    fun freshInstall() {
        CoreStandIn.endStarted()
        MmkvStore.clear()
        ProfileServiceProvider.clearUserSession()
    }

    /**
     * Launches WelcomeActivity and returns it. With [toNext], main-looper time passes (the splash
     * ad's wait and countdown) until it has started the next screen, for up to 30 s.
     */
    fun launch(toNext: Boolean = false): WelcomeActivity {
        CoreStandIn.createProviders()
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        val end = System.currentTimeMillis() + 30_000
        while (toNext && shadowOf(welcome).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            CoreStandIn.awaitMain(200) { false }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
        return welcome
    }

    /** The next activity that [from] started, started as the system does (turned to the orientation it asks for). */
    fun next(from: Activity): Activity = start(shadowOf(from).nextStartedActivity)

    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> start(intent: Intent): T = CoreStandIn.start(intent) as T

    fun controller(intent: Intent): ActivityController<out Activity> = CoreStandIn.controller(intent)
}
