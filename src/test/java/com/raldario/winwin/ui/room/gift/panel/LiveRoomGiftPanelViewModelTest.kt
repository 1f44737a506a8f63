/*
 * Exercises the gift panel view model's two send paths. validateAndSendGift must refuse when no
 * recipient is picked, and sendDrawGift must charge the sender the gift's price for each drawn
 * point. The draw test needs a host, a fan and a room the fan has joined, then polls the server's
 * store for the fan's balance, since the charge lands asynchronously.
 */
package com.raldario.winwin.ui.room.gift.panel

import com.raldario.winwin.model.room.LiveRoomCategoryGiftBean
import com.raldario.winwin.model.room.LiveRoomGiftRecipientBean
import com.raldario.winwin.ui.room.gift.RoomServer
import com.raldario.winwin.ui.room.gift.RoomServer.awaitMain
import com.raldario.winwin.ui.room.gift.draw.models.DrawGiftData
import com.raldario.winwin.ui.room.gift.draw.models.DrawPoint
import com.raldario.winwin.ui.room.gift.draw.models.GiftConfig
import com.raldario.winwin.ui.room.gift.draw.models.GiftStroke
import com.raldario.winwin.ui.room.gift.draw.models.toGiftRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Sending from the gift panel (POST /api/gift/send, /api/gift/multiSend, signed) against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class LiveRoomGiftPanelViewModelTest {

    /**
     * The helper fixes every constructor argument except the id, price and image.
     */
    private fun gift(id: String, price: Int, img: String) =
        LiveRoomCategoryGiftBean(id, "gift $id", price, img, null, null, "1", 1, 0, 0)

    @Test
    fun nothingIsSentWithoutASelectedRecipient() {
        val vm = LiveRoomGiftPanelViewModel()
        // The list only offers the host; nothing here picks a recipient, so the send is refused.
        vm.updateRecipients(listOf(LiveRoomGiftRecipientBean("h1", null)))
        vm.selectGift(gift("2", 10, "rose.png"))
        assertFalse(vm.validateAndSendGift("room", "h1", 1))
    }

    @Test
    fun drawnGiftChargesEachPointToEachRecipient() {
        val host = RoomServer.logIn()
        val fan = RoomServer.logIn()
        val roomId = RoomServer.openRoom(host)
        val store = RoomServer.server.store
        store.user(fan.userId).coinBalance = 1000
        // enter makes the fan the current user and joins the room, which the server needs before
        // taking their gifts there.
        RoomServer.enter(fan, roomId)
        val rose = GiftConfig("2", 10, "rose.png")
        val data = DrawGiftData(listOf(GiftStroke(rose, List(12) { DrawPoint(it.toFloat(), it.toFloat()) })))

        // The host is both the anchor and the only recipient.
        LiveRoomGiftPanelViewModel().sendDrawGift(data.toGiftRequest(roomId, host.userId!!, listOf(host.userId!!)))
        // The send finishes asynchronously, so the test polls until the balance moves.
        awaitMain { store.user(fan.userId).coinBalance != 1000L }

        // Twelve points of a 10-coin gift to one recipient cost 120, leaving 880.
        assertEquals(1000L - 12 * 10, store.user(fan.userId).coinBalance)
    }
}
