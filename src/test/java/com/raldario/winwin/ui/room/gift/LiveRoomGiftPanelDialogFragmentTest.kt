package com.raldario.winwin.ui.room.gift

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.common.dialog.CommonTipDialog
import app.room.panel.RoomPanelEvent
import com.raldario.stubserver.CoreStandIn
import com.raldario.winwin.R
import com.raldario.winwin.model.profile.UserInfoBean
import com.raldario.winwin.ui.room.LiveRoomActivity
import com.raldario.winwin.ui.room.LiveRoomManViewModel
import com.raldario.winwin.ui.room.gift.RoomServer.awaitMain
import com.raldario.winwin.ui.room.gift.panel.LiveRoomGiftFragment
import com.raldario.winwin.ui.room.gift.panel.LiveRoomGiftPanelDialogFragment
import com.raldario.winwin.ui.room.gift.panel.LiveRoomGiftPanelViewModel
import com.raldario.winwin.ui.room.gift.widgit.LiveRoomGiftRecipientView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Job 1: in the room, the gift panel sends the picked gift to the picked recipient (POST /api/gift/send, signed), and its refusals. */
@RunWith(RobolectricTestRunner::class)
class LiveRoomGiftPanelDialogFragmentTest {
    private val store get() = RoomServer.server.store

    /** [fan] opens the gift panel in a new host's room: the room, the panel and its list of gifts. */
    private fun openPanel(fan: UserInfoBean): Triple<LiveRoomActivity, LiveRoomGiftPanelDialogFragment, RecyclerView> {
        val roomId = RoomServer.openRoom(RoomServer.logIn())
        RoomServer.become(fan)
        val room = RoomServer.showRoom(roomId)
        ViewModelProvider(room)[LiveRoomManViewModel::class.java].sendEvent(RoomPanelEvent.OpenGiftPanel())
        val panel = RoomServer.find(room.supportFragmentManager, LiveRoomGiftPanelDialogFragment::class.java)!!
        val gifts = RoomServer.find(panel.childFragmentManager, LiveRoomGiftFragment::class.java)!!
            .requireView().findViewById<RecyclerView>(R.id.rvGift)
        return Triple(room, panel, gifts)
    }

    /** [fan] opens the gift panel in a new host's room, picks the first gift (Rose, 1 coin) and the host, and sends. */
    private fun sendFirstGift(fan: UserInfoBean): Pair<LiveRoomActivity, LiveRoomGiftPanelDialogFragment> {
        val (room, panel, gifts) = openPanel(fan)
        val recipients = (panel.requireView().findViewById<LiveRoomGiftRecipientView>(R.id.giftRecipientView)).getChildAt(0) as RecyclerView
        awaitMain { gifts.childCount > 0 && recipients.childCount > 0 }
        gifts.getChildAt(0).performClick()
        recipients.getChildAt(0).performClick()
        panel.requireView().findViewById<View>(R.id.tvSendGift).performClick()
        return room to panel
    }

    @Test
    fun viewerSendsAGiftToTheHostFromTheRoomsPanel() {
        val fan = RoomServer.logIn()
        store.user(fan.userId).coinBalance = 100
        val (_, panel) = sendFirstGift(fan)
        awaitMain { store.user(fan.userId).coinBalance != 100L }

        // The first gift of the first category (Rose, 1 coin) went to the host.
        assertEquals(99L, store.user(fan.userId).coinBalance)
        awaitMain { panel.requireView().findViewById<TextView>(R.id.tvCoin).text.toString() == "99" }
        assertEquals("99", panel.requireView().findViewById<TextView>(R.id.tvCoin).text.toString())
    }

    @Test
    // The gift's picture, served by the stand-in, is decoded by ImageDecoder, which needs the native graphics.
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun giftCellShowsItsPicture() {
        val (_, _, gifts) = openPanel(RoomServer.logIn())
        val picture = { gifts.getChildAt(0)?.findViewById<ImageView>(R.id.ivGiftCover)?.drawable }
        CoreStandIn.awaitMain { picture() != null }
        assertNotNull(picture())
    }

    @Test
    fun giftTakenOffSaleIsDroppedFromThePanelsPick() {
        val fan = RoomServer.logIn()
        store.user(fan.userId).coinBalance = 100
        val rose = store.gift("1")
        rose.addProperty("offSale", true)
        try {
            val (_, panel) = sendFirstGift(fan)
            val picked = ViewModelProvider(panel)[LiveRoomGiftPanelViewModel::class.java]
            // The server answers 4007: nothing is charged and the panel no longer holds the gift to send.
            awaitMain { picked.getSelectedGift() == null }
            assertNull(picked.getSelectedGift())
            assertEquals(100L, store.user(fan.userId).coinBalance)
        } finally {
            rose.remove("offSale")
        }
    }

    @Test
    fun sendingWithTooFewCoinsOffersTheRechargeThenThePayDialog() {
        val fan = RoomServer.logIn()
        store.user(fan.userId).coinBalance = 0
        val (room, _) = sendFirstGift(fan)

        // The balance code opens the recharge tip over the room; its confirm opens the pay dialog.
        val tip = { room.supportFragmentManager.findFragmentByTag("InsufficientBalanceDialog") as CommonTipDialog? }
        awaitMain { tip()?.view != null }
        assertNotNull(tip())
        tip()!!.requireView().findViewById<View>(R.id.tv_right).performClick()
        val pay = { room.supportFragmentManager.findFragmentByTag("WebPayDialogFragment") as DialogFragment? }
        awaitMain { pay() != null }
        assertNotNull(pay())
        pay()!!.dismiss()
    }
}
