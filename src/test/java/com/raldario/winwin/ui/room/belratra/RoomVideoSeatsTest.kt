package com.raldario.winwin.ui.room.belratra

import com.raldario.winwin.R
import com.raldario.winwin.ui.room.RoomScreen
import com.raldario.winwin.ui.room.belratra.widgit.belratra.BelraTraMaiBitUIState
import com.raldario.winwin.ui.room.belratra.widgit.belratra.view.BaseBelraTraView
import com.raldario.winwin.ui.room.gift.RoomServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The host of a four-seat video room taps an empty seat and locks it; the server's seat change shows it locked. */
@RunWith(RobolectricTestRunner::class)
class RoomVideoSeatsTest {

    @Test
    fun hostLocksAnEmptySeatFromItsSheet() {
        val me = RoomServer.logIn()
        val info = RoomScreen.openVideoRoom(me, "VIDEO_SEAT_4")
        val room = RoomScreen.launch(info, me)
        RoomScreen.await { RoomScreen.find<BaseBelraTraView>(room)?.allAvailableIMaiBit?.size == 4 }
        val seats = RoomScreen.find<BaseBelraTraView>(room)!!
        assertEquals(4, seats.allAvailableIMaiBit.size)

        val seat = seats.allAvailableIMaiBit.first { it.maiBitNum == 2 }
        seat.view.performClick()
        assertTrue(RoomScreen.tap(room, RuntimeEnvironment.getApplication().getString(R.string.str_room_high_chat_operate_seat_lock)))

        assertTrue(RoomServer.server.store.room(info.room!!.roomId).seats[2].locked)
        val shown = { RoomScreen.find<BaseBelraTraView>(room)!!.allAvailableIMaiBit.first { it.maiBitNum == 2 }.uIState }
        RoomScreen.await { shown() == BelraTraMaiBitUIState.LOCK }
        assertEquals(BelraTraMaiBitUIState.LOCK, shown())
    }
}
