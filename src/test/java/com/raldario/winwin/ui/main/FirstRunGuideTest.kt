/*
 * Runs a logged-in launch to home, closes the version update offer, waits out the delay before the
 * first-run guide, taps through the guide's steps and then opens the blacklist from the menu. The
 * guide is found as a ShapeGuideView added straight to the window's decor view. It is looked up
 * afresh on every use because it leaves the decor view when it closes. Started intents are drained
 * before the menu tap, so the last check reads only the blacklist page.
 */
package com.raldario.winwin.ui.main

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.raldario.stubserver.CoreStandIn
import com.raldario.winwin.R
import com.raldario.winwin.ui.StartPath
import com.raldario.winwin.ui.app.VersionUpdateDialogFragment
import com.raldario.winwin.ui.guide.ShapeGuideView
import com.raldario.winwin.ui.guide.view.VipGuideView
import com.raldario.winwin.ui.splash.WelcomeActivity
import java.time.Duration
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 7: once the pop-ups are gone the first-run guides walk through home's entries; the menu opens the settings pages. */
@RunWith(RobolectricTestRunner::class)
class FirstRunGuideTest {

    /**
     * Runs after the test even if it fails.
     */
    @After
    fun endStarted() = CoreStandIn.endStarted()

    /**
     * Advances the paused main looper's clock, running every task that falls due within ms.
     */
    private fun idleFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun guidesFollowThePopUpsAndTheMenuOpensItsPages() {
        StartPath.freshInstall()
        val user = CoreStandIn.logIn()
        // The register reward is marked taken and today is marked as checked in, which leaves the
        // update offer as the pop-up to close.
        user.registerRewardTaken = true
        user.checkInDays.add(LocalDate.now().toString())
        val main = StartPath.next(StartPath.launch(toNext = true)) as MainActivity
        val decor = main.window.decorView as ViewGroup
        fun guide() = (0 until decor.childCount).map { decor.getChildAt(it) }.firstOrNull { it is ShapeGuideView } as ShapeGuideView?

        // The guides wait for the pop-up queue (here the update offer) and three more seconds.
        CoreStandIn.awaitMain { main.supportFragmentManager.fragments.any { it is VersionUpdateDialogFragment } }
        main.supportFragmentManager.fragments.firstOrNull { it is VersionUpdateDialogFragment }?.view?.findViewById<View>(R.id.ivCancel)?.performClick()
        CoreStandIn.awaitMain { main.supportFragmentManager.fragments.none { it is VersionUpdateDialogFragment } }
        // 3100 is the guide's three-second wait plus a 100 ms margin.
        idleFor(3100)
        CoreStandIn.awaitMain { guide() != null }
        assertTrue(main.supportFragmentManager.fragments.none { it is VersionUpdateDialogFragment })

        // The first step is the VIP tab; each tip's tap moves on, the last one closes the guide.
        val first = (0 until guide()!!.childCount).map { guide()!!.getChildAt(it) }.first { it is VipGuideView }
        first.performClick()
        var taps = 1
        // The loop stops at 10 taps even if the guide never closes, and the assertion below then
        // fails instead of the loop running on.
        while (guide() != null && taps < 10) {
            (0 until guide()!!.childCount).map { guide()!!.getChildAt(it) }.lastOrNull { it is com.raldario.winwin.ui.guide.GuideStepView }?.performClick()
            idleFor(1000)
            taps++
        }
        assertNull(guide())

        // The menu lists the settings entries; the blacklist opens its page.
        main.findViewById<View>(R.id.ivMenu).performClick()
        val menu = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertTrue(menu.isShowing)
        val rows = menu.contentView.findViewById<RecyclerView>(R.id.rv)
        // Gives the menu's adapter 100 ms to fill before its rows are counted.
        idleFor(100)
        assertEquals(5, rows.adapter!!.itemCount)
        // Empties the started-activity queue so the check at the end reads only the intent from
        // the blacklist tap.
        generateSequence { shadowOf(main).nextStartedActivity }.count()
        // An unspecified height lets every row be laid out, so getChildAt(4), the fifth row,
        // exists.
        rows.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        rows.layout(0, 0, 600, rows.measuredHeight)
        assertEquals(main.getString(R.string.str_profile_black_list), rows.getChildAt(4).findViewById<TextView>(R.id.tv).text.toString())
        rows.getChildAt(4).performClick()
        assertTrue(shadowOf(main).nextStartedActivity.component!!.className.contains("Blacklist"))
    }
}
