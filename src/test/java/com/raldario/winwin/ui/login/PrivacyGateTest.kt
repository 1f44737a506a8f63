/*
 * Checks that the privacy dialog gates log-in. Each of the four sign-in buttons opens the dialog
 * in the login fragment's child fragment manager, and cancelling it leaves the view model's
 * privacyAgreed false. The dialog's two text links start web pages that carry their URL, and
 * accepting opens the phone log-in. The cancels have to come before the accept, because once the
 * policies are agreed the buttons stop asking.
 */
package com.raldario.winwin.ui.login

import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.raldario.stubserver.CoreStandIn
import com.raldario.winwin.R
import com.raldario.winwin.ui.StartPath
import com.raldario.winwin.service.WebNavigator
import com.raldario.winwin.ui.app.PrivacyPolicyDialogFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 2: the policy dialog stands before every log-in button until it is accepted; its links open the policy pages. */
@RunWith(RobolectricTestRunner::class)
class PrivacyGateTest {

    @After
    fun endStarted() = CoreStandIn.endStarted()

    @Test
    fun everyLogInButtonAsksForThePoliciesFirst() {
        StartPath.freshInstall()
        val login = StartPath.next(StartPath.launch()) as LoginActivity
        val start = login.supportFragmentManager.findFragmentById(R.id.fragment_container_view_login) as LoginFragment
        val root = start.requireView()
        root.findViewById<View>(R.id.iv_login_more).performClick()

        // Each pass waits for the dialog's view, cancels, and then waits for the dialog to leave,
        // so the next button's wait cannot find the dialog from the pass before.
        for (button in listOf(R.id.iv_google_login, R.id.iv_facebook_login, R.id.iv_tiktok_login, R.id.iv_mobile_login)) {
            root.findViewById<View>(button).performClick()
            CoreStandIn.awaitMain { dialog(start)?.view != null }
            dialog(start)!!.requireView().findViewById<View>(R.id.tvCancel).performClick()
            CoreStandIn.awaitMain { dialog(start) == null }
            assertFalse(login.getViewModel.privacyAgreed().value)
        }
        // None of the four cancels may lead on to the phone log-in.
        assertFalse(login.supportFragmentManager.fragments.any { it is LoginMobileFragment })

        // The dialog's two links open the register and privacy policies.
        CoreStandIn.awaitMain(1100) { false }
        // Lets 1100 ms pass on the main looper before the mobile button is tapped again.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100))
        root.findViewById<View>(R.id.iv_mobile_login).performClick()
        CoreStandIn.awaitMain { dialog(start)?.view != null }
        val content = dialog(start)!!.requireView().findViewById<TextView>(R.id.tv_content)
        val links = (content.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java) }
        assertEquals(2, links.size)
        // ClickableSpan.onClick is called directly, since nothing in the test makes a touch on the
        // text.
        links.forEach { it.onClick(content) }
        // generateSequence keeps taking started intents until none is left, so both link pages are
        // gathered and the queue ends up empty.
        val pages = generateSequence { shadowOf(login).nextStartedActivity }.filter { it.hasExtra(WebNavigator.EXTRA_URL) }.map { it.getStringExtra(WebNavigator.EXTRA_URL) }.toList()
        assertEquals(2, pages.size)
        assertTrue(pages.any { it!!.contains("type=register") } && pages.any { it!!.contains("type=privacy") })

        // Accepting ticks the box and goes on to the phone log-in; the next tap needs no dialog.
        dialog(start)!!.requireView().findViewById<View>(R.id.tvSubmit).performClick()
        CoreStandIn.awaitMain { login.supportFragmentManager.fragments.any { it is LoginMobileFragment } }
        assertTrue(login.getViewModel.privacyAgreed().value)
    }

    /**
     * firstOrNull returns null once the dialog is gone, so the same call serves both for waiting
     * on the dialog and for waiting on its removal.
     */
    private fun dialog(host: LoginFragment) = host.childFragmentManager.fragments.firstOrNull { it is PrivacyPolicyDialogFragment }
}
