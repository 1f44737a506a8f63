package com.raldario.winwin.ui.room.goldbag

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

/** Job 4: a viewer sends a gold bag from the room's send dialog (GET /api/red/packet/config, POST /send, signed). */
@RunWith(RobolectricTestRunner::class)
class LiveRoomGoldBagSendDialogFragmentTest {
    @Test
    fun viewerSendsTheFirstOfferedBag() {
        val host = RoomServer.logIn()
        val sender = RoomServer.logIn()
        val roomId = RoomServer.openRoom(host)
        val store = RoomServer.server.store
        store.user(sender.userId).coinBalance = 5000
        RoomServer.become(sender)
        val room = RoomServer.showRoom(roomId)
        val man = ViewModelProvider(room)[LiveRoomManViewModel::class.java]

        // The first event may only load the config; the dialog opens on the next one.
        man.sendEvent(RoomPanelEvent.SendLiveRoomGoldBag())
        awaitMain { false.also { Thread.sleep(20) } }
        man.sendEvent(RoomPanelEvent.SendLiveRoomGoldBag())
        val dialog = RoomServer.find(room.supportFragmentManager, LiveRoomGoldBagSendDialogFragment::class.java)!!
        dialog.requireView().findViewById<View>(R.id.tvSend).performClick()
        awaitMain { !dialog.isAdded }

        assertFalse(dialog.isAdded)
        assertEquals(1000L, store.goldBags.values.single { it.senderId == sender.userId }.coins)
        assertEquals(4000L, store.user(sender.userId).coinBalance)
    }
}
