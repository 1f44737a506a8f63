/*
 * Checks the TikTok authorize URL builder and the parser of the redirect reply under Robolectric,
 * which supplies android.net.Uri. The first test reads the built URL's host, path and query back.
 * The second feeds three replies and checks the fields and the error code chosen for each.
 */
package app.auth.tiktok

import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.tiktok.open.sdk.auth.AuthRequest
import com.tiktok.open.sdk.auth.utils.PKCEUtils
import java.security.MessageDigest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TikTokAuthUrlsTest {

    @Test
    fun authorizeUrlCarriesTheRequestAndOnlyThePkceChallenge() {
        // As the assertions bear out, the arguments are the client key, the scope, the redirect
        // URI, and then the PKCE code verifier.
        val request = AuthRequest("key1", "user.info.basic", "https://app.example/cb", "verifier-123")

        val url = Uri.parse(
            TikTokAuthUrls.buildAuthUrl(ApplicationProvider.getApplicationContext(), request, "com.raldario.winwin")
        )

        assertEquals("www.tiktok.com", url.host)
        assertEquals("/v2/auth/authorize", url.path)
        assertEquals("key1", url.getQueryParameter("client_key"))
        assertEquals("https://app.example/cb", url.getQueryParameter("redirect_uri"))
        assertEquals(PKCEUtils.generateCodeChallenge("verifier-123"), url.getQueryParameter("code_challenge"))
        // The expected app_identity is the SHA-256 of the package name as lowercase hex, two
        // digits per byte, so 64 characters.
        val identity = MessageDigest.getInstance("SHA-256").digest("com.raldario.winwin".toByteArray())
            .joinToString("") { "%02x".format(it) }
        assertEquals(identity, url.getQueryParameter("app_identity"))
        // Only the challenge derived from the verifier is sent; the verifier itself is absent, and
        // so is any state.
        assertFalse(url.queryParameterNames.contains("state"))
        assertFalse(url.queryParameterNames.contains("code_verifier"))
    }

    @Test
    fun replyWithCodeSucceedsAndErrorCodesFallBack() {
        val ok = TikTokAuthUrls.parseAuthResponse(Uri.parse("https://app.example/cb?code=c1&state=s&scopes=a,b"))
        assertEquals("c1", ok.authCode)
        assertEquals("a,b", ok.grantedPermissions)
        assertEquals(0, ok.errorCode)

        // An errCode that is not a number yields -1.
        val notNumber = TikTokAuthUrls.parseAuthResponse(Uri.parse("https://app.example/cb?errCode=abc&error=denied"))
        assertEquals(-1, notNumber.errorCode)
        assertEquals("denied", notNumber.authError)

        // With no code and no errCode the result is -2, and a missing state is read as null.
        val absent = TikTokAuthUrls.parseAuthResponse(Uri.parse("https://app.example/cb?error_description=gone"))
        assertEquals(-2, absent.errorCode)
        assertEquals("gone", absent.authErrorDescription)
        assertNull(absent.state)
    }
}
