package com.raldario.winwin.ui.room.game

import android.view.View
import android.widget.TextView
import com.raldario.winwin.R
import com.raldario.winwin.ui.room.gift.RoomServer
import com.raldario.winwin.ui.room.gift.RoomServer.awaitMain
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 6: a jackpot voice room shows the game jackpot's pool (GET /api/jackpot/info). */
@RunWith(RobolectricTestRunner::class)
class LiveRoomGameJackpotViewTest {
    @Test
    fun jackpotRoomShowsThePool() {
        val roomId = RoomServer.openRoom(RoomServer.logIn(), "JACKPOT")
        RoomServer.server.store.jackpotPool = 9_000
        RoomServer.logIn()
        val room = RoomServer.showRoom(roomId)

        val pool = room.findViewById<View>(R.id.gameJackpot)
        awaitMain { pool?.findViewById<TextView>(R.id.tvJackpotWarehouse)?.text?.toString() == "9000 Gold " }

        assertEquals(View.VISIBLE, pool.visibility)
        assertEquals("9000 Gold ", pool.findViewById<TextView>(R.id.tvJackpotWarehouse).text.toString())
    }
}
