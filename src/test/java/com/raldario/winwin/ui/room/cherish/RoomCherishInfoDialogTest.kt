package com.raldario.winwin.ui.room.cherish

import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.room.panel.RoomPanelEvent
import com.raldario.winwin.R
import com.raldario.winwin.ui.room.LiveRoomManViewModel
import com.raldario.winwin.ui.room.gift.RoomServer
import com.raldario.winwin.ui.room.gift.RoomServer.awaitMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 7: a viewer opens the host's fan club from the room and joins it (POST /app/fan/club/join). */
@RunWith(RobolectricTestRunner::class)
class RoomCherishInfoDialogTest {
    @Test
    fun viewerJoinsTheHostsClubFromTheRoom() {
        val host = RoomServer.logIn()
        val fan = RoomServer.logIn()
        val roomId = RoomServer.openRoom(host)
        val store = RoomServer.server.store
        store.user(fan.userId).coinBalance = 500
        RoomServer.become(fan)
        val room = RoomServer.showRoom(roomId)

        ViewModelProvider(room)[LiveRoomManViewModel::class.java].sendEvent(RoomPanelEvent.OpenCherishInfoPanel())
        val dialog = RoomServer.find(room.supportFragmentManager, CherishInfoDialogFragment::class.java)!!
        dialog.requireView().findViewById<View>(R.id.clJoin).performClick()
        awaitMain { !dialog.isAdded }

        assertFalse(dialog.isAdded)
        assertEquals(400L, store.user(fan.userId).coinBalance)
    }
}
