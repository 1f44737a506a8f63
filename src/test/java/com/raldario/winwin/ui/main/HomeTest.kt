/*
 * Launches a logged-in user to MainActivity and checks the home fragment placed in
 * R.id.mainFragment: MainFragment by default, and LiveMainFragment when the user's homePageType is
 * 2. The landscape test puts a balance and a notice in the server store before launch, then reads
 * them back from the views. It also turns the audit switch on through a fresh app config request
 * and collects the web pages that taps start.
 */
package com.raldario.winwin.ui.main

import android.content.pm.ActivityInfo
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.raldario.stubserver.CoreStandIn
import com.raldario.winwin.R
import com.raldario.winwin.service.ProfileServiceProvider
import com.raldario.winwin.ui.StartPath
import com.raldario.winwin.service.AppConfigServiceProvider
import com.raldario.winwin.service.WebNavigator
import com.raldario.winwin.ui.splash.WelcomeActivity
import com.raldario.winwin.ui.web.WebViewActivity
import com.raldario.winwin.widgit.info.UserCoinShowView
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 5: home after a logged-in launch, landscape (MainFragment) and portrait (LiveMainFragment). */
@RunWith(RobolectricTestRunner::class)
class HomeTest {

    /**
     * Runs after each test whether it passes or fails.
     */
    @After
    fun endStarted() = CoreStandIn.endStarted()

    private fun launchHome(): MainActivity {
        return StartPath.next(StartPath.launch(toNext = true)) as MainActivity
    }

    @Test
    fun landscapeHomeShowsTabsBalanceBadgesAndOpensItsPages() {
        StartPath.freshInstall()
        val user = CoreStandIn.logIn()
        user.coinBalance = 1234
        // A notice for this user is what should make the ivEventNew badge visible.
        CoreStandIn.server.store.notice(user.userId, 1, "News", "Hello")
        val main = launchHome()
        val home = main.supportFragmentManager.findFragmentById(R.id.mainFragment) as MainFragment
        val root = home.requireView()
        val coins = root.findViewById<UserCoinShowView>(R.id.userCoinShowView)
        // The coin view keeps the balance in its tag as a Long, so the wait compares it with
        // 1234L.
        CoreStandIn.awaitMain { coins.tag == 1234L && root.findViewById<View>(R.id.ivEventNew).visibility == View.VISIBLE }
        assertEquals(1234L, coins.tag)
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.ivEventNew).visibility)

        val tabs = root.findViewById<com.angcyo.tablayout.DslTabLayout>(R.id.tab_main)
        fun tab(tag: String) = (0 until tabs.childCount).map { tabs.getChildAt(it) }.first { it.tag == tag }
        // The second tab has no tag; the other tabs are reached by tag through tab().
        assertEquals(listOf("GAME", null, "WINNERS", "RANK", "VIP", "POINTS"), (0 until tabs.childCount).map { tabs.getChildAt(it).tag })
        assertTrue(tab("GAME").visibility == View.VISIBLE && tab("WINNERS").visibility == View.VISIBLE)

        // While the audit switch is on, the Winners tab is hidden.
        CoreStandIn.server.store.auditSwitch = true
        // The app config is requested again so that the new switch value is read.
        AppConfigServiceProvider.requestAppConfig()
        CoreStandIn.awaitMain { tab("WINNERS").visibility == View.GONE }
        // The store's switch is set back at once; the tab stays hidden because no new config is
        // requested.
        CoreStandIn.server.store.auditSwitch = false
        assertEquals(View.GONE, tab("WINNERS").visibility)

        // The invite button and the VIP tab open their H5 routes.
        generateSequence { shadowOf(main).nextStartedActivity }.count()
        CoreStandIn.tap(root.findViewById(R.id.tvInvite))
        tab("VIP").performClick()
        val pages = generateSequence { shadowOf(main).nextStartedActivity }
            .filter { it.component?.className == WebViewActivity::class.java.name }.map { it.getStringExtra(WebNavigator.EXTRA_URL) }.toList()
        // The pages are compared as a set, so they may start in either order.
        assertEquals(setOf("/room/invite", "/vip"), pages.toSet())

        // The live entrance at the bottom left, over the tab's page, turns the home to the portrait live hall.
        CoreStandIn.tap(root.findViewById(R.id.liveEntranceShowView))
        // awaitMain's result is asserted, so the test fails if the orientation never turns to
        // portrait.
        assertTrue(CoreStandIn.awaitMain { main.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT })
    }

    @Test
    fun portraitHomeIsTheLiveHall() {
        StartPath.freshInstall()
        CoreStandIn.logIn()
        // A user whose home page type is 2 gets the portrait home.
        ProfileServiceProvider.setUserInfo(ProfileServiceProvider.getUserInfo()!!.copy(homePageType = 2))
        val main = launchHome()
        // The cast fails unless homePageType 2 put LiveMainFragment in the container.
        val home = main.supportFragmentManager.findFragmentById(R.id.mainFragment) as LiveMainFragment
        val tab = home.requireView().findViewById<com.angcyo.tablayout.DslTabLayout>(R.id.dslTab).getChildAt(0)
        // The live hall's first tab carries the str_main_tab_live label.
        assertEquals(main.getString(R.string.str_main_tab_live), tab.findViewById<TextView>(R.id.tv).text.toString())
    }
}
