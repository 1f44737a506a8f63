/*
 * Shows PkInvitationConfirmDialog over a bare FragmentActivity, taps confirm, then lets twenty
 * seconds of main-looper time pass so that the countdown has time to run out. The callback appends
 * every answer it gets to one list, so a single "confirm" entry shows that the accept is reported
 * once and that nothing else is sent afterwards. The dialog must also be gone from its fragment
 * manager.
 */
package com.raldario.winwin.ui.room.pk.dialog

import android.app.Application
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.blankj.utilcode.util.Utils
import com.raldario.winwin.model.room.pk.PkInvitationUserBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** An anchor invited to a 1v1 PK accepts; the countdown that runs on cannot answer again. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PkInvitationConfirmDialogTest {

    @Test
    fun acceptingAnswersOnceAndCloses() {
        Utils.init(ApplicationProvider.getApplicationContext<Application>())
        val answers = mutableListOf<String>()
        // A plain FragmentActivity is enough to host the dialog, with no room screen behind it.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = PkInvitationConfirmDialog.create(
            PkInvitationUserBean("1001", "Host Ann", 0, null, 3),
            object : PkInvitationConfirmDialog.Callback2 {
                override fun onConfirm() {
                    answers += "confirm"
                }

                override fun onResult(isRejected: Boolean) {
                    answers += "result:$isRejected"
                }
            })
        dialog.show(activity.supportFragmentManager, "pk-confirm")
        // idle runs the pending show transaction so the dialog's binding exists before the click.
        shadowOf(Looper.getMainLooper()).idle()

        dialog.binding.tvConfirm.performClick()
        // Twenty seconds of clock give the countdown, which keeps going after the tap, time to
        // finish; any answer it made would appear as a second entry.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20))

        assertEquals(listOf("confirm"), answers)
        assertFalse(dialog.isAdded)
    }
}
