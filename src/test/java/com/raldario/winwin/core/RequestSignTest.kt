package com.raldario.winwin.core

import com.raldario.stubserver.CoreStandIn
import com.raldario.winwin.data.RepositoryProvider
import com.raldario.winwin.net.sign.ApiSignManager
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A call marked @CheckSign carries sign, nonce and timestamp headers made with the user's sign
 * key, which the server hands out encrypted; the stand-in answers only a correctly signed call.
 */
@RunWith(RobolectricTestRunner::class)
class RequestSignTest {

    @Test
    fun checkSignCallIsAccepted() {
        CoreStandIn.logIn()
        var answer: String? = null

        CoreStandIn.runWorker {
            answer = RepositoryProvider.instance.settingsRepository.testSign(ApiSignManager.TestReq(1, "a")).first()
        }

        assertEquals("teamNo=1, avatar=a", answer)
    }
}
