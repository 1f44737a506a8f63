/*
 * Sends a request that fails with the INSUFFICIENT_BALANCE code through sendReq. It checks that a
 * dialog fragment appears in a resumed activity while the user stays logged in.
 */
package com.raldario.winwin.core

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.raldario.base.exception.ApiException
import com.raldario.base.exception.Error
import com.raldario.winwin.net.sendReq
import com.raldario.winwin.service.LoginServiceProvider
import com.raldario.winwin.service.ProfileServiceProvider
import kotlinx.coroutines.flow.flow
import org.junit.Assert.assertTrue
import com.raldario.stubserver.CoreStandIn
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A request refused for insufficient balance prompts the user to recharge, and the session stays. */
@RunWith(RobolectricTestRunner::class)
class InsufficientBalanceTest {

    @Test
    fun insufficientBalanceShowsTheRechargePrompt() {
        // The token makes the user logged in, so the last assertion shows the session was kept.
        ProfileServiceProvider.setUserToken("token")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

        CoreStandIn.runWorker {
            // join waits for the job sendReq returns, so the error has been handled before the
            // dialog is looked for.
            sendReq(flow<Unit> { throw ApiException(Error.INSUFFICIENT_BALANCE.code, "no coins") }).join()
        }

        // Any DialogFragment counts; the check does not look at which one.
        assertTrue(CoreStandIn.awaitMain {
            activity.supportFragmentManager.fragments.any { it is DialogFragment }
        })
        assertTrue(LoginServiceProvider.isLoggedIn())
    }
}
