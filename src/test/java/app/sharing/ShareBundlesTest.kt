/*
 * Builds Facebook SDK share contents with their builders and checks the Bundles that ShareBundles
 * makes from them. The tests check which keys are set, how list and enum values are turned into
 * strings, and which keys stay absent.
 */
package app.sharing

import android.net.Uri
import com.facebook.share.model.GameRequestContent
import com.facebook.share.model.ShareHashtag
import com.facebook.share.model.ShareLinkContent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ShareBundlesTest {

    @Test
    fun linkBundleCarriesHashtagHrefAndQuote() {
        val content = ShareLinkContent.Builder()
            .setContentUrl(Uri.parse("https://winwin.example/room/7"))
            .setShareHashtag(ShareHashtag.Builder().setHashtag("#live").build())
            .setQuote("come in")
            .build()

        val params = ShareBundles.createLinkBundle(content)

        assertEquals("#live", params.getString("hashtag"))
        // The content URL goes under href, and no link key is written next to it.
        assertEquals("https://winwin.example/room/7", params.getString("href"))
        assertEquals("come in", params.getString("quote"))
        assertFalse(params.containsKey("link"))
    }

    @Test
    fun gameRequestBundleJoinsRecipientsAndLowersTheActionType() {
        val content = GameRequestContent.Builder()
            .setMessage("play")
            .setRecipients(listOf("1", "2"))
            .setActionType(GameRequestContent.ActionType.SEND)
            .setObjectId("gift")
            .build()

        val params = ShareBundles.createGameRequestBundle(content)

        // Recipients are joined by commas without spaces, and the enum value SEND becomes send.
        assertEquals("1,2", params.getString("to"))
        assertEquals("send", params.getString("action_type"))
        // No title was set, so no title key appears.
        assertFalse(params.containsKey("title"))
    }
}
