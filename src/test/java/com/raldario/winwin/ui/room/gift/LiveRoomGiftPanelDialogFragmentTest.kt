package com.raldario.winwin.ui.room.gift

import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.room.panel.RoomPanelEvent
import com.raldario.winwin.R
import com.raldario.winwin.ui.room.LiveRoomManViewModel
import com.raldario.winwin.ui.room.gift.RoomServer.awaitMain
import com.raldario.winwin.ui.room.gift.panel.LiveRoomGiftFragment
import com.raldario.winwin.ui.room.gift.panel.LiveRoomGiftPanelDialogFragment
import com.raldario.winwin.ui.room.gift.widgit.LiveRoomGiftRecipientView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 1: in the room, the gift panel sends the picked gift to the picked recipient (POST /api/gift/send, signed). */
@RunWith(RobolectricTestRunner::class)
class LiveRoomGiftPanelDialogFragmentTest {
    @Test
    fun viewerSendsAGiftToTheHostFromTheRoomsPanel() {
        val host = RoomServer.logIn()
        val fan = RoomServer.logIn()
        val roomId = RoomServer.openRoom(host)
        val store = RoomServer.server.store
        store.user(fan.userId).coinBalance = 100
        RoomServer.become(fan)
        val room = RoomServer.showRoom(roomId)

        ViewModelProvider(room)[LiveRoomManViewModel::class.java].sendEvent(RoomPanelEvent.OpenGiftPanel())
        val panel = RoomServer.find(room.supportFragmentManager, LiveRoomGiftPanelDialogFragment::class.java)!!
        val gifts = RoomServer.find(panel.childFragmentManager, LiveRoomGiftFragment::class.java)!!
            .requireView().findViewById<RecyclerView>(R.id.rvGift)
        val recipients = (panel.requireView().findViewById<LiveRoomGiftRecipientView>(R.id.giftRecipientView)).getChildAt(0) as RecyclerView
        awaitMain { gifts.childCount > 0 && recipients.childCount > 0 }
        gifts.getChildAt(0).performClick()
        recipients.getChildAt(0).performClick()
        panel.requireView().findViewById<View>(R.id.tvSendGift).performClick()
        awaitMain { store.user(fan.userId).coinBalance != 100L }

        // The first gift of the first category (Rose, 1 coin) went to the host.
        assertEquals(99L, store.user(fan.userId).coinBalance)
        awaitMain { panel.requireView().findViewById<TextView>(R.id.tvCoin).text.toString() == "99" }
        assertEquals("99", panel.requireView().findViewById<TextView>(R.id.tvCoin).text.toString())
    }
}
