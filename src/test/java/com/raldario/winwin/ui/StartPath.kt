package com.raldario.winwin.ui

import android.app.Activity
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.raldario.base.ext.MmkvStore
import com.raldario.stubserver.CoreStandIn
import com.raldario.winwin.ui.splash.WelcomeActivity
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The start path as the system runs it, for the start path's job tests. */
object StartPath {
    /**
     * A fresh install: the key-value store (MMKV, kept by MmkvStore for the whole test run) is
     * emptied, so nothing that an earlier test stored is logged in or already seen.
     */
    fun freshInstall() = MmkvStore.clear()

    /**
     * Creates the manifest's content providers (Firebase and Facebook initialise there), as Android
     * does at process start. Crashlytics' crash handler, which ends the process on an exception in
     * any thread, is taken off again: this process is the whole test run.
     */
    fun createProviders() {
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        val app = ApplicationProvider.getApplicationContext<android.content.Context>()
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.sortedByDescending { it.initOrder }.forEach {
            Robolectric.buildContentProvider(Class.forName(it.name).asSubclass(ContentProvider::class.java)).create(it)
        }
        Thread.setDefaultUncaughtExceptionHandler(handler)
    }

    /**
     * Launches WelcomeActivity and returns it. With [toNext], main-looper time passes (the splash
     * ad's wait and countdown) until it has started the next screen.
     */
    fun launch(toNext: Boolean = false): WelcomeActivity {
        createProviders()
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        for (second in 0 until 12) {
            if (!toNext || shadowOf(welcome).peekNextStartedActivity() != null) break
            CoreStandIn.awaitMain(200) { false }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
        return welcome
    }

    /** The next activity that [from] started, started as the system does (turned to the orientation it asks for). */
    fun next(from: Activity): Activity = start(shadowOf(from).nextStartedActivity)

    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> start(intent: Intent): T = controller(intent).get() as T

    fun controller(intent: Intent): ActivityController<out Activity> {
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val first = Robolectric.buildActivity(type, intent).create()
        val asked = first.get().requestedOrientation
        if (asked == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) return first.start().postCreate(null).resume().visible()
        first.destroy()
        RuntimeEnvironment.setQualifiers(if (asked == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) "+port" else "+land")
        val relaunched = Robolectric.buildActivity(type, intent)
        relaunched.get().requestedOrientation = asked
        return relaunched.setup()
    }
}
