package com.raldario.stubserver

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Before each Robolectric test sets up its application, the sandbox's server stand-in is started
 * and the app pointed at it, so every test (and the start command) runs against this machine.
 * The JVM also gets the default uncaught-exception handler that Android's runtime always has:
 * Crashlytics hands a background thread's exception on to it, and without one ends the process.
 */
class StandInPlugin : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        StubServer.shared()
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler { thread, e -> System.err.println("Uncaught in ${thread.name}: ${e.stackTraceToString()}") }
        }
    }
}
