/*
 * Tests sendReq's error handling by feeding it flows that only throw ApiException. Each call runs
 * on CoreStandIn's worker and is joined, so the outcome is settled before the checks. The
 * TOKEN_ERROR code must clear the stored token, which turns isLoggedIn false, and the next started
 * activity must be LoginActivity. Any other code, here 5001 with showError off, must leave the
 * token and the login state alone.
 */
package com.raldario.winwin.core

import com.raldario.base.exception.ApiException
import com.raldario.base.exception.Error
import com.raldario.winwin.net.sendReq
import com.raldario.winwin.service.LoginServiceProvider
import com.raldario.winwin.service.ProfileServiceProvider
import com.raldario.winwin.ui.login.LoginActivity
import kotlinx.coroutines.flow.flow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import com.raldario.stubserver.CoreStandIn
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Log-in state lives in the stored token; a request failing with the session-expired code logs out. */
@RunWith(RobolectricTestRunner::class)
class SessionTest {

    @Test
    fun sessionExpiryClearsTheTokenAndOpensLogin() {
        ProfileServiceProvider.setUserToken("token-1")
        // Storing a token is all isLoggedIn needs to report true.
        assertTrue(LoginServiceProvider.isLoggedIn())

        CoreStandIn.runWorker {
            sendReq(flow<Unit> { throw ApiException(Error.TOKEN_ERROR.code, "expired") }).join()
        }

        assertFalse(LoginServiceProvider.isLoggedIn())
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, started?.component?.className)
    }

    @Test
    fun otherApiErrorsKeepTheSession() {
        ProfileServiceProvider.setUserToken("token-2")

        CoreStandIn.runWorker {
            sendReq(flow<Unit> { throw ApiException(5001, "busy") }, showError = false).join()
        }

        assertTrue(LoginServiceProvider.isLoggedIn())
    }
}
