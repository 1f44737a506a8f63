package com.raldario.stubserver

import com.raldario.base.AutoSizeHelper
import com.raldario.base.ext.MmkvStore
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Before each Robolectric test sets up its application, the sandbox's server stand-in is started
 * and the app pointed at it, so every test (and the start command) runs against this machine.
 * The JVM also gets the default uncaught-exception handler that Android's runtime always has:
 * Crashlytics hands a background thread's exception on to it, and without one ends the process.
 * The stored session token, which the app's MMKV keeps from the sandbox's first test on, is dropped:
 * each app starts logged out, as a fresh install does, and sends no earlier test's token; routes
 * that an earlier test made answer otherwise (CoreStandIn.answer) are put back. AutoSizeHelper's
 * density, kept for the whole process from the first screen it meets, is worked out afresh from
 * each test's own screen, as in an app that starts on it.
 */
class StandInPlugin : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        StubServer.shared()
        CoreStandIn.restoreAnswers()
        AutoSizeHelper::class.java.getDeclaredField("targetDensityData").apply { isAccessible = true }.set(null, null)
        runCatching { MmkvStore.remove("profile_user_token") } // before the sandbox's first app, MMKV is not initialised
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler { thread, e -> System.err.println("Uncaught in ${thread.name}: ${e.stackTraceToString()}") }
        }
    }
}
