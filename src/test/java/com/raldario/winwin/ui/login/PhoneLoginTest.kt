/*
 * Drives the phone log-in end to end under Robolectric: a fresh launch, the welcome screen
 * starting LoginActivity, the privacy dialog, the country picker filled from CoreStandIn's server,
 * then two log-ins with the same number. Each step clicks real views, waits on the main looper
 * with CoreStandIn.awaitMain, and then checks the server's store (SMS codes, users, tokens)
 * against what ProfileServiceProvider kept. The order matters: the second log-in has to wait for
 * the first code's countdown to run out before it can ask for a new code.
 */
package com.raldario.winwin.ui.login

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.raldario.stubserver.CoreStandIn
import com.raldario.winwin.R
import com.raldario.winwin.ui.StartPath
import com.raldario.winwin.service.ProfileServiceProvider
import com.raldario.winwin.ui.app.PrivacyPolicyDialogFragment
import com.raldario.winwin.ui.login.country.LoginCountryCodeSelectDialogFragment
import com.raldario.winwin.ui.main.MainActivity
import com.raldario.winwin.ui.splash.WelcomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 3: log in by phone from a new launch: country code, captcha, SMS code with its countdown, log in; new and returning users. */
@RunWith(RobolectricTestRunner::class)
class PhoneLoginTest {

    /**
     * JUnit runs this after the test even when an assertion throws, so CoreStandIn.endStarted is
     * never skipped.
     */
    @After
    fun endStarted() = CoreStandIn.endStarted()

    /**
     * This is a getter, so every use reads CoreStandIn.server at that moment rather than once when
     * the class is built.
     */
    private val server get() = CoreStandIn.server

    @Test
    fun phoneLogInSavesTheUserAndOpensTheNextScreen() {
        StartPath.freshInstall()
        val welcome = StartPath.launch()
        // peekNextStartedActivity leaves the intent in the queue, so StartPath.next on the next
        // line can still take it.
        CoreStandIn.awaitMain { shadowOf(welcome).peekNextStartedActivity() != null }
        val login = StartPath.next(welcome) as LoginActivity
        val start = login.supportFragmentManager.findFragmentById(R.id.fragment_container_view_login) as LoginFragment

        // The phone entry sits behind "more"; the policies are accepted first.
        start.requireView().findViewById<View>(R.id.iv_login_more).performClick()
        start.requireView().findViewById<View>(R.id.iv_mobile_login).performClick()
        CoreStandIn.awaitMain { start.childFragmentManager.fragments.any { it is PrivacyPolicyDialogFragment } }
        dialogView<PrivacyPolicyDialogFragment>(start).findViewById<View>(R.id.tvSubmit).performClick()
        CoreStandIn.awaitMain { login.supportFragmentManager.fragments.any { it is LoginMobileFragment && it.isResumed } }
        val mobile = login.supportFragmentManager.fragments.first { it is LoginMobileFragment }.requireView()

        // The country list comes from the server; picking the second row sets +44.
        mobile.findViewById<View>(R.id.tv_country_code).performClick()
        val picker = mobile.let { login.supportFragmentManager.fragments.first { it is LoginMobileFragment } }
        val list = dialogView<LoginCountryCodeSelectDialogFragment>(picker).findViewById<RecyclerView>(R.id.rv_country_code)
        CoreStandIn.awaitMain { list.adapter!!.itemCount == 3 }
        // A RecyclerView makes its row views only in a layout pass; measuring and laying it out at
        // 600 by 600 gives getChildAt(1), the second row, a view to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 600, 600)
        list.getChildAt(1).performClick()
        CoreStandIn.awaitMain { mobile.findViewById<TextView>(R.id.tv_country_code).text == "+44" }
        assertEquals("+44", mobile.findViewById<TextView>(R.id.tv_country_code).text.toString())

        // An empty number sends no code.
        val getCode = mobile.findViewById<TextView>(R.id.tv_get_verification_code)
        getCode.performClick()
        // The condition never holds, so this wait runs to its 1100 limit; together with the idle
        // below, the store check comes after anything the empty-number tap could have scheduled.
        CoreStandIn.awaitMain(1100) { false }
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100))
        // Codes are keyed as country code, a space, then the number (as in "44 7700900123" below),
        // so no key starting with "44 " means no code went out.
        assertTrue(server.store.smsCodes.keys.none { it.startsWith("44 ") })

        // A number passes the captcha and gets a code; the button counts down.
        mobile.findViewById<EditText>(R.id.et_phone).setText("7700900123")
        getCode.performClick()
        CoreStandIn.awaitMain { getCode.text == "60s" }
        assertEquals("60s", getCode.text.toString())
        assertFalse(getCode.isEnabled)
        val code = server.store.smsCodes["44 7700900123"]
        assertNotNull(code)

        mobile.findViewById<EditText>(R.id.et_verification_code).setText(code)
        mobile.findViewById<View>(R.id.tv_login).performClick()
        var next: Intent? = null
        // nextStartedActivity removes the intent it returns, so the intent is kept in next from
        // the same call that proves it exists.
        CoreStandIn.awaitMain { next = shadowOf(login).nextStartedActivity; next != null }
        // A new user is asked for a profile; the token and user are kept.
        assertTrue(next!!.component!!.className.contains("ProfileAddUserInfoActivity"))
        // The saved user id must be the server's id for this number, and the saved token must be
        // one the server issued.
        assertEquals(server.store.userByPhone("44 7700900123").userId, ProfileServiceProvider.getUserId())
        assertTrue(server.store.tokens.containsKey(ProfileServiceProvider.getUserToken()))

        // Once the profile is filled in, the same number logs in to home; the button is back after 60 s.
        server.store.userByPhone("44 7700900123").isNew = false
        // 61 seconds passes the 60-second countdown by one, so the button is enabled again.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61))
        assertTrue(getCode.isEnabled)
        getCode.performClick()
        CoreStandIn.awaitMain { server.store.smsCodes["44 7700900123"] != null }
        mobile.findViewById<EditText>(R.id.et_verification_code).setText(server.store.smsCodes["44 7700900123"])
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        mobile.findViewById<View>(R.id.tv_login).performClick()
        CoreStandIn.awaitMain { next = shadowOf(login).nextStartedActivity; next != null }
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
    }

    /**
     * reified lets "it is T" be checked at run time; the wait is for a view because requireView
     * throws while the dialog has none.
     */
    private inline fun <reified T : Fragment> dialogView(host: Fragment): View {
        CoreStandIn.awaitMain { host.childFragmentManager.fragments.any { it is T && it.view != null } }
        return host.childFragmentManager.fragments.first { it is T }.requireView()
    }
}
