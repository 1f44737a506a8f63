package com.raldario.stubserver

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Before each Robolectric test sets up its application, the sandbox's server stand-in is started
 * and the app pointed at it, so every test (and the start command) runs against this machine.
 */
class StandInPlugin : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        StubServer.shared()
    }
}
