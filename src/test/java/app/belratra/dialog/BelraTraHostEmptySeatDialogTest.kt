/*
 * Drives the host's sheet for an empty seat under Robolectric. The dialog is shown in a bare
 * FragmentActivity, and the main looper is idled so the fragment commit runs before the views and
 * the listener are checked. A locked seat must hide the invite entry and label the lock button
 * with the unlock text. A tap on that button must reach onLock without closing the sheet.
 */
package app.belratra.dialog

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.blankj.utilcode.util.Utils
import com.raldario.base.utils.ResourcesHelper
import com.raldario.winwin.R
import com.raldario.winwin.ui.room.belratra.bean.MaiBitViewBean
import com.raldario.winwin.ui.room.belratra.widgit.belratra.BelraTraMaiBitRole
import com.raldario.winwin.ui.room.belratra.widgit.belratra.BelraTraMaiBitUIState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The host taps a locked empty video seat: no invite, the lock button unlocks and leaves the sheet to the host. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BelraTraHostEmptySeatDialogTest {

    @Test
    fun lockedSeatOffersUnlockOnly() {
        Utils.init(ApplicationProvider.getApplicationContext<Application>())
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val calls = mutableListOf<String>()
        // The seat has a Host role with id "1001" and is in the LOCK state. The listener records
        // each call so their order and count can be compared.
        val dialog = BelraTraHostEmptySeatDialog.newInstance(
            MaiBitViewBean(BelraTraMaiBitRole.Host("1001"), BelraTraMaiBitUIState.LOCK)
        ).apply {
            listener = object : BelraTraHostEmptySeatDialog.OpListener {
                override fun onInvite() {
                    calls += "invite"
                }

                override fun onLock(dialog: BelraTraHostEmptySeatDialog) {
                    calls += "lock"
                }
            }
        }
        // show() only queues the transaction; idling the main looper commits it so binding can be
        // read.
        dialog.show(activity.supportFragmentManager, BelraTraHostEmptySeatDialog.TAG)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(View.GONE, dialog.binding.tvInvite.visibility)
        assertEquals(
            ResourcesHelper.getString2(R.string.str_room_high_chat_operate_seat_unlock),
            dialog.binding.tvLocking.text.toString()
        )
        dialog.binding.tvLocking.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("lock"), calls)
        // The dialog is still added after onLock, so closing it is left to the listener, which
        // receives the dialog.
        assertTrue(dialog.isAdded)
    }
}
