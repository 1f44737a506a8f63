package com.raldario.winwin.ui.login

import android.content.Intent
import android.net.Uri
import android.view.View
import com.raldario.stubserver.CoreStandIn
import com.raldario.winwin.R
import com.raldario.winwin.ui.StartPath
import com.raldario.winwin.service.ProfileServiceProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 4: TikTok's redirect is exchanged for a token on this machine, then logs in. */
@RunWith(RobolectricTestRunner::class)
class ThirdPartyLoginTest {

    @Test
    fun tikTokRedirectLogsInThroughTheTokenCallOnThisMachine() {
        StartPath.freshInstall()
        val controller = StartPath.launch().let { StartPath.controller(org.robolectric.Shadows.shadowOf(it).nextStartedActivity) }
        val login = controller.get() as LoginActivity
        val root = (login.supportFragmentManager.findFragmentById(R.id.fragment_container_view_login) as LoginFragment).requireView()
        root.findViewById<View>(R.id.ivAgree).performClick()

        // TikTok's app is not here: the redirect that it would send back carries the code.
        root.findViewById<View>(R.id.iv_tiktok_login).performClick()
        assertNotNull(login.getViewModel.pendingTikTokCode())
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(login.getViewModel.tiktokRedirectUri() + "?code=tt-code-1")))
        assertTrue(CoreStandIn.awaitMain { ProfileServiceProvider.getUserToken() != null })
        val user = CoreStandIn.server.store.userByToken(ProfileServiceProvider.getUserToken())
        assertEquals(user.userId, ProfileServiceProvider.getUserId())
    }
}
