/*
 * Checks that a BaseFragment subclass returns its binding root as its view and runs its four init
 * hooks in order. It also checks that onFirstVisible fires once, even when the host is paused and
 * resumed. The fragment is added to a plain FragmentActivity under android.R.id.content with
 * commitNow. The main looper is idled after each step so that work posted to the main thread has
 * run before the asserts.
 */
package com.raldario.base

import android.app.Application
import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.blankj.utilcode.util.Utils
import com.raldario.base.databinding.BaseItemEnvChangeBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BaseFragmentTest {

    class PageFragment : BaseFragment<BaseItemEnvChangeBinding>() {
        val calls = mutableListOf<String>()
        override fun initView(savedInstanceState: Bundle?) { calls += "initView" }
        override fun initListener() { calls += "initListener" }
        override fun initObserve() { calls += "initObserve" }
        override fun initData() { calls += "initData" }
        /**
         * Appended after the init hooks, so the expected list shows both its position and that it
         * ran exactly once.
         */
        override fun onFirstVisible() { calls += "onFirstVisible" }
    }

    @Test
    fun bindingIsTheViewAndFirstVisibleRunsOnce() {
        Utils.init(ApplicationProvider.getApplicationContext<Application>())
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val fragment = PageFragment()
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Idling runs anything queued on the main thread during the transaction, such as work
        // posted from the view's creation.
        shadowOf(Looper.getMainLooper()).idle()

        assertSame(fragment.binding.root, fragment.view)
        // A second pause and resume gives the fragment another chance to become visible; the
        // expected list, with one onFirstVisible, shows it must not fire again.
        controller.pause().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("initView", "initListener", "initObserve", "initData", "onFirstVisible"), fragment.calls)
    }
}
