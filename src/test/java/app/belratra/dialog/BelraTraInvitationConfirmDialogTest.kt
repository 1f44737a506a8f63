/*
 * Shows the invitation dialog in a fresh FragmentActivity and records, in order, each answer the
 * dialog reports through InviteCallback. One test checks that the video option does nothing while
 * isOpenVideo is 0, and that a tap after an accept adds nothing. The other lets the waitSeconds
 * countdown run out with no tap.
 */
package app.belratra.dialog

import android.app.Application
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.blankj.utilcode.util.Utils
import com.raldario.winwin.ui.room.belratra.bean.HiChatInviteUserData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** A guest invited to a video seat answers the host's invitation (multi-guest video seats). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BelraTraInvitationConfirmDialogTest {

    private val answers = mutableListOf<String>()
    private val callback = object : BelraTraInvitationConfirmDialog.InviteCallback {
        override fun onAccept(hasAccept: Boolean) {
            answers += "accept:$hasAccept"
        }

        override fun onReject(hasReject: Boolean) {
            answers += "reject:$hasReject"
        }
    }

    @Before
    fun setUp() {
        Utils.init(ApplicationProvider.getApplicationContext<Application>())
    }

    /**
     * Each call builds its own activity. Idling the main looper runs the pending show, so binding
     * and the countdown exist.
     */
    private fun show(data: HiChatInviteUserData): BelraTraInvitationConfirmDialog {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = BelraTraInvitationConfirmDialog.newInstance(data, callback)
        dialog.show(activity.supportFragmentManager, "invite")
        shadowOf(Looper.getMainLooper()).idle()
        return dialog
    }

    @Test
    fun lockedCameraKeepsTheDialogAndTheFirstAnswerWins() {
        val dialog = show(HiChatInviteUserData(inviteId = "7", roomId = "2001", waitSeconds = 15, isOpenVideo = 0))

        // With isOpenVideo = 0, the video choice gives no answer and leaves the dialog in place.
        dialog.binding.vVideo.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(answers.isEmpty())
        assertTrue(dialog.isAdded)

        // Audio accepts and dismisses the dialog, so the reject tap right after adds nothing and
        // the list holds only accept:true.
        dialog.binding.vAudio.performClick()
        dialog.binding.tvReject.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("accept:true"), answers)
        assertFalse(dialog.isAdded)
    }

    @Test
    fun unansweredInvitationIsDeclinedWhenTheCountdownEnds() {
        val dialog = show(HiChatInviteUserData(inviteId = "8", roomId = "2001", waitSeconds = 3, isOpenVideo = 1))

        // The clock moves 5 s, past the 3 s wait, so the countdown ends and reports
        // onReject(false).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(listOf("reject:false"), answers)
        assertFalse(dialog.isAdded)
    }
}
