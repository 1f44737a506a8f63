/*
 * Drives the room as a viewer, under Robolectric, to check the host's fan-club info dialog. The
 * first test has a fan with coins tap join, then checks that the dialog closes and the coins are
 * spent. The second test seeds the fan's membership straight into the server store. It then uses
 * the more popup's exit entry twice: once cancelling the confirmation tip, once confirming it. It
 * reads the store's live member set after each.
 */
package com.raldario.winwin.ui.room.cherish

import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.common.dialog.CommonTipDialog
import app.room.panel.RoomPanelEvent
import com.raldario.winwin.R
import com.raldario.winwin.ui.room.LiveRoomManViewModel
import com.raldario.winwin.ui.room.RoomScreen
import com.raldario.winwin.ui.room.gift.RoomServer
import com.raldario.winwin.ui.room.gift.RoomServer.awaitMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 7: a viewer opens the host's fan club from the room and joins it (POST /app/fan/club/join), or leaves it. */
@RunWith(RobolectricTestRunner::class)
class RoomCherishInfoDialogTest {
    @Test
    fun viewerJoinsTheHostsClubFromTheRoom() {
        val host = RoomServer.logIn()
        val fan = RoomServer.logIn()
        val roomId = RoomServer.openRoom(host)
        val store = RoomServer.server.store
        // Starts at 500 coins so the 400 asserted below shows a charge of 100 for the join.
        store.user(fan.userId).coinBalance = 500
        RoomServer.become(fan)
        val room = RoomServer.showRoom(roomId)

        ViewModelProvider(room)[LiveRoomManViewModel::class.java].sendEvent(RoomPanelEvent.OpenCherishInfoPanel())
        val dialog = RoomServer.find(room.supportFragmentManager, CherishInfoDialogFragment::class.java)!!
        dialog.requireView().findViewById<View>(R.id.clJoin).performClick()
        // The dialog dismisses itself once the join completes, so its removal marks success.
        awaitMain { !dialog.isAdded }

        assertFalse(dialog.isAdded)
        assertEquals(400L, store.user(fan.userId).coinBalance)
    }

    /** A member's more menu, exit: the tip's cancel keeps the membership, its confirm leaves (POST /app/fan/club/leave). */
    @Test
    fun memberLeavesTheClubOnlyOnceConfirmed() {
        val host = RoomServer.logIn()
        val fan = RoomServer.logIn()
        val roomId = RoomServer.openRoom(host)
        // Keeps a reference to the store's own member set, so later checks on club see what the
        // server changed. getOrPut creates the set if the host has none yet.
        val club = RoomServer.server.store.fanClubs.getOrPut(host.userId) { LinkedHashSet() }.apply { add(fan.userId) }
        RoomServer.become(fan)
        val room = RoomServer.showRoom(roomId)

        ViewModelProvider(room)[LiveRoomManViewModel::class.java].sendEvent(RoomPanelEvent.OpenCherishInfoPanel())
        val dialog = RoomServer.find(room.supportFragmentManager, CherishInfoDialogFragment::class.java)!!
        val more = dialog.requireView().findViewById<View>(R.id.ivMore)
        // Looked up again on each call, because the tip dialog is added and removed during the
        // test; null means no tip is showing.
        val tip = { dialog.childFragmentManager.fragments.filterIsInstance<CommonTipDialog>().firstOrNull()?.view }
        // Opens the more popup, taps exit in the most recent popup window, then waits until the
        // confirmation tip is shown.
        val exitTip = {
            more.performClick()
            shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow!!.contentView.findViewById<View>(R.id.tv_exit).performClick()
            awaitMain { tip() != null }
        }
        // The more button can only be clicked once it is visible, so the test waits for that
        // first.
        awaitMain { more.visibility == View.VISIBLE }

        exitTip()
        tip()!!.findViewById<View>(R.id.tv_left).performClick()
        awaitMain { tip() == null }
        // past the more button's click debounce
        RoomScreen.settle(1500)
        // Cancelling the tip left the fan in the club.
        assertTrue(fan.userId in club)

        exitTip()
        tip()!!.findViewById<View>(R.id.tv_right).performClick()
        // Confirming removes the fan from the store's set asynchronously; the wait ends once the
        // fan is gone.
        awaitMain { fan.userId !in club }
        assertFalse(fan.userId in club)
    }
}
