/*
 * Checks that a BaseActivity subclass installs its view binding as the content view and runs its
 * setup hooks in a fixed order. It also checks that system bars are hidden according to
 * orientation, and that a "displayMode" orientation extra on the launching intent decides whether
 * setup runs during create. Each test points utilcode's Utils at the test's Application, then
 * builds ScreenActivity through a Robolectric ActivityController. ScreenActivity's calls list
 * records which hooks ran and in what order.
 */
package com.raldario.base

import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import com.blankj.utilcode.util.Utils
import com.raldario.base.databinding.BaseItemEnvChangeBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BaseActivityTest {

    /**
     * The hooks do nothing but append their own names, so calls is the only trace of which hooks
     * the base class invoked and in which order.
     */
    class ScreenActivity : BaseActivity<BaseItemEnvChangeBinding>() {
        val calls = mutableListOf<String>()

        override fun onCreate(savedInstanceState: Bundle?) {
            // The theme is set before super.onCreate so it is in force when the base class builds
            // the window and inflates the binding.
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            super.onCreate(savedInstanceState)
        }

        override fun initView(savedInstanceState: Bundle?) {
            calls += "initView"
        }

        override fun initListener() {
            calls += "initListener"
        }

        override fun initObserve() {
            calls += "initObserve"
        }

        override fun initData() {
            calls += "initData"
        }
    }

    @Test
    fun bindingIsInflatedAndHooksRunInOrder() {
        // Repeated in every test because each sandbox test gets a fresh Application, while Utils
        // keeps the one it was last given.
        Utils.init(ApplicationProvider.getApplicationContext<Application>())
        // setup() drives create, start, postCreate, resume and visible, so every hook the base
        // class runs while coming up has run before the asserts.
        val activity = Robolectric.buildActivity(ScreenActivity::class.java).setup().get()

        // The binding root is expected to be the first child of android.R.id.content, which is
        // where setContentView places a view.
        assertSame(activity.binding.root, activity.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0))
        assertEquals(listOf("initView", "initListener", "initObserve", "initData"), activity.calls)
    }

    @Test
    @Config(qualifiers = "land")
    fun landscapeHidesTheSystemBarsAndPortraitKeepsTheStatusBar() {
        Utils.init(ApplicationProvider.getApplicationContext<Application>())
        // The "land" qualifier makes this activity start in landscape, where the status bar is
        // expected to be hidden.
        val land = Robolectric.buildActivity(ScreenActivity::class.java).setup().get()
        val landInsets = ViewCompat.getRootWindowInsets(land.window.decorView)!!
        assertFalse(landInsets.isVisible(WindowInsetsCompat.Type.statusBars()))

        // The new qualifiers apply only to activities built after this call, so the second
        // activity comes up in portrait.
        RuntimeEnvironment.setQualifiers("port")
        val port = Robolectric.buildActivity(ScreenActivity::class.java).setup().get()
        val portInsets = ViewCompat.getRootWindowInsets(port.window.decorView)!!
        assertTrue(portInsets.isVisible(WindowInsetsCompat.Type.statusBars()))
        // In portrait the status bar stays visible while the navigation bar is still expected to
        // be hidden.
        assertFalse(portInsets.isVisible(WindowInsetsCompat.Type.navigationBars()))
    }

    @Test
    fun displayModeSetsOrientationBeforeSetup() {
        Utils.init(ApplicationProvider.getApplicationContext<Application>())
        val intent = Intent(ApplicationProvider.getApplicationContext(), ScreenActivity::class.java)
            .putExtra("displayMode", ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
        // Only create() runs. The extra asks for landscape while the sandbox starts in portrait,
        // so the orientation is expected to be requested and initView held back until the
        // configuration matches.
        val activity = Robolectric.buildActivity(ScreenActivity::class.java, intent).create().get()

        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.requestedOrientation)
        assertFalse(activity.calls.contains("initView"))
    }

    @Test
    fun displayModeTheScreenAlreadyHasSetsUpAtOnce() {
        Utils.init(ApplicationProvider.getApplicationContext<Application>())
        val intent = Intent(ApplicationProvider.getApplicationContext(), ScreenActivity::class.java)
            .putExtra("displayMode", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        // Portrait matches the sandbox's starting configuration, so the hooks are expected to run
        // within create itself.
        val activity = Robolectric.buildActivity(ScreenActivity::class.java, intent).create().get()

        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.requestedOrientation)
        assertTrue(activity.calls.contains("initView"))
    }
}
