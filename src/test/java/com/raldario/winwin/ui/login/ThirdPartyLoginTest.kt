package com.raldario.winwin.ui.login

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import com.facebook.FacebookActivity
import com.facebook.internal.WebDialog
import com.raldario.stubserver.CoreStandIn
import com.raldario.winwin.R
import com.raldario.winwin.ui.StartPath
import com.raldario.winwin.service.ProfileServiceProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowServiceManager
import org.robolectric.shadows.ShadowToast

/** Job 4: TikTok's redirect is exchanged for a token on this machine, then logs in; Google's and Facebook's sign-in fail and show their message. */
@RunWith(RobolectricTestRunner::class)
class ThirdPartyLoginTest {

    @After
    fun endStarted() = CoreStandIn.endStarted()

    @Test
    fun tikTokRedirectLogsInThroughTheTokenCallOnThisMachine() {
        StartPath.freshInstall()
        val controller = StartPath.launch().let { StartPath.controller(org.robolectric.Shadows.shadowOf(it).nextStartedActivity) }
        val login = controller.get() as LoginActivity
        val root = (login.supportFragmentManager.findFragmentById(R.id.fragment_container_view_login) as LoginFragment).requireView()
        // Every control of the log-in page (the sign-in buttons, the agreement, customer service) has room on screen.
        assertEquals(emptyList<String>(), CoreStandIn.unreachable(root.rootView))
        CoreStandIn.tap(root.findViewById(R.id.ivAgree))

        // TikTok's app is not here: the redirect that it would send back carries the code.
        CoreStandIn.tap(root.findViewById(R.id.iv_tiktok_login))
        assertNotNull(login.getViewModel.pendingTikTokCode())
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(login.getViewModel.tiktokRedirectUri() + "?code=tt-code-1")))
        assertTrue(CoreStandIn.awaitMain { !ProfileServiceProvider.getUserToken().isNullOrEmpty() })
        val user = CoreStandIn.server.store.userByToken(ProfileServiceProvider.getUserToken())
        assertEquals(user.userId, ProfileServiceProvider.getUserId())
    }

    @Test
    fun googleSignInFailsAndShowsItsMessage() {
        // This device has no credential service: Credential Manager finds no provider and fails.
        ShadowServiceManager.setServiceAvailability(Context.CREDENTIAL_SERVICE, false)
        val root = loginPage()

        CoreStandIn.tap(root.findViewById(R.id.iv_google_login))
        CoreStandIn.awaitMain { toastText()?.startsWith("Google Login") == true }
        assertTrue(toastText()!!.startsWith("Google Login"))
        assertTrue(root.findViewById<View>(R.id.iv_google_login).isEnabled)
        assertTrue(ProfileServiceProvider.getUserToken().isNullOrEmpty())
    }

    @Test
    fun facebookSignInFailsAndShowsItsMessage() {
        val root = loginPage()
        val login = root.context as LoginActivity
        // Installed apps hold the permissions that their manifest asks for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET)

        // Without Facebook's app or a custom tab, Facebook's page logs in in a web view, whose page cannot be reached here.
        CoreStandIn.tap(root.findViewById(R.id.iv_facebook_login))
        val asked = shadowOf(login).nextStartedActivityForResult
        val facebook = Robolectric.buildActivity(FacebookActivity::class.java, asked.intent)
        shadowOf(facebook.get()).setCallingActivity(login.componentName)
        facebook.setup()
        CoreStandIn.awaitMain { ShadowDialog.getLatestDialog() is WebDialog }
        val page = views(ShadowDialog.getLatestDialog().window!!.decorView).filterIsInstance<WebView>().first()
        shadowOf(page).webViewClient.onReceivedError(page, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", page.url)
        CoreStandIn.awaitMain { facebook.get().isFinishing }
        shadowOf(login).receiveResult(asked.intent, shadowOf(facebook.get()).resultCode, shadowOf(facebook.get()).resultIntent)
        CoreStandIn.awaitMain { toastText() == "net::ERR_NAME_NOT_RESOLVED" }
        assertEquals("net::ERR_NAME_NOT_RESOLVED", toastText())
        assertTrue(ProfileServiceProvider.getUserToken().isNullOrEmpty())
    }

    /** The log-in page of a new launch, with the policies accepted. */
    private fun loginPage(): View {
        StartPath.freshInstall()
        val login = StartPath.launch().let { StartPath.start<LoginActivity>(shadowOf(it).nextStartedActivity) }
        val root = (login.supportFragmentManager.findFragmentById(R.id.fragment_container_view_login) as LoginFragment).requireView()
        CoreStandIn.tap(root.findViewById(R.id.ivAgree))
        return root
    }

    private fun views(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    /** The text of the latest toast (the app's toasts carry their own view). */
    private fun toastText(): String? = ShadowToast.getLatestToast()?.let { toast ->
        ShadowToast.getTextOfLatestToast() ?: toast.view?.let { views(it).firstNotNullOfOrNull { view -> (view as? TextView)?.text?.toString() } }
    }
}
