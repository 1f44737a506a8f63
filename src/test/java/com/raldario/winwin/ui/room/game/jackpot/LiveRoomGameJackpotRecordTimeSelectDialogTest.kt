/*
 * Checks the jackpot record's popup list of draw times on a plain activity, with no app class. Two
 * timestamps are set, and the popup is shown and laid out by hand. The test clicks the first row,
 * then checks that the first timestamp is passed to the listener and that the dismiss listener
 * runs as the popup closes.
 */
package com.raldario.winwin.ui.room.game.jackpot

import android.app.Activity
import android.os.Looper
import android.view.Gravity
import androidx.recyclerview.widget.RecyclerView
import com.raldario.winwin.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The game jackpot record's list of today's draw times: picking one reports it and closes the list. */
@RunWith(RobolectricTestRunner::class)
// The app's App does not compile yet; the popup needs only an activity window.
@Config(application = android.app.Application::class)
class LiveRoomGameJackpotRecordTimeSelectDialogTest {
    @Test
    fun pickedDrawTimeIsReportedAndTheListCloses() {
        // A plain Activity gives the popup a window to attach to.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val popup = LiveRoomGameJackpotRecordTimeSelectDialog(activity)
        var picked: Long? = null
        var closed = false
        popup.onTimeSelectedListener = { picked = it }
        popup.onDismissListener = { closed = true }
        // Row 0 shows the first entry, 1_700_003_600, which the click below must report.
        popup.setData(listOf(1_700_003_600L, 1_700_000_000L))

        popup.showAtLocation(activity.window.decorView, Gravity.CENTER, 0, 0)
        // Runs pending main-thread work so the popup is actually showing.
        shadowOf(Looper.getMainLooper()).idle()
        val list = popup.contentView.findViewById<RecyclerView>(R.id.rv)
        // The list has no real layout pass here; measuring and laying it out by hand creates the
        // view holder for position 0.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 1000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        assertEquals(1_700_003_600L, picked)
        assertTrue(closed)
        // The popup is no longer showing after the pick.
        assertFalse(popup.isShowing)
    }
}
