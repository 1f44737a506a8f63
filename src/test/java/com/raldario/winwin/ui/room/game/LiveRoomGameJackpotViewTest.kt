/*
 * Checks the game jackpot in a JACKPOT voice room, seen by its host. Under the store's lock it
 * shortens the round to two seconds, fills the pool and records two contributions; the original
 * round length is restored after the test. The host starts the round and watches the countdown.
 * The test expects the draw to open a winners dialog with shares in proportion to the
 * contributions, and the pool and button to reset. The record dialog must then list the same
 * winners.
 */
package com.raldario.winwin.ui.room.game

import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.raldario.winwin.R
import com.raldario.winwin.data.LiveRoomRepository
import com.raldario.winwin.ui.room.LiveRoomActivity
import com.raldario.winwin.ui.room.RoomScreen
import com.raldario.winwin.ui.room.game.jackpot.LiveRoomGameJackpotOpenDialogFragment
import com.raldario.winwin.ui.room.game.jackpot.LiveRoomGameJackpotRecordDialogFragment
import com.raldario.winwin.ui.room.gift.RoomServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

/**
 * Job 6: in a jackpot voice room the host starts the game jackpot (GET /api/jackpot/info, POST /api/jackpot/start);
 * the server's draw (IM RoomGameJackpot*) shows its winners, and the record dialog lists today's draw.
 */
@RunWith(RobolectricTestRunner::class)
class LiveRoomGameJackpotViewTest {
    /**
     * Read through a getter each time, so it always reaches the current server's store.
     */
    private val store get() = RoomServer.server.store
    private var room: ActivityController<LiveRoomActivity>? = null
    /**
     * Holds the store's round length from before the test; 60 applies only if the test fails
     * before the real value is read.
     */
    private var round = 60L

    @After
    fun leaveRoom() {
        room?.pause()?.stop()?.destroy()
        // Puts the round length back under the lock, so later tests get the usual round.
        synchronized(store) { store.jackpotRoundSeconds = round }
    }

    @Test
    fun hostStartsTheJackpotAndTheDrawPaysTheTopContributors() {
        val host = RoomServer.logIn()
        val roomId = RoomServer.openRoom(host, "JACKPOT")
        val fan = RoomServer.logIn()
        val fan2 = RoomServer.logIn()
        // Seeded under the store's lock. A 9000 pool split over 500 and 250 coins (750 in all)
        // gives 9000×500/750 = 6000 and 9000×250/750 = 3000, the shares asserted below.
        synchronized(store) {
            round = store.jackpotRoundSeconds
            store.jackpotRoundSeconds = 2
            store.jackpotPool = 9_000
            store.rooms.getValue(roomId).contributions[fan.userId!!] = 500
            store.rooms.getValue(roomId).contributions[fan2.userId!!] = 250
        }
        RoomServer.become(host)
        val room = RoomScreen.launch(RoomServer.call(LiveRoomRepository().fetchRoomInfoForJoin(roomId)), host).also { this.room = it }
        val jackpot = room.get().findViewById<View>(R.id.gameJackpot)
        val start = jackpot.findViewById<TextView>(R.id.tvJackpotStart)
        val pool = jackpot.findViewById<TextView>(R.id.tvJackpotWarehouse)
        // The pool label carries a trailing space after Gold; the strings compared must match it
        // exactly.
        RoomScreen.await { pool.text.toString() == "9000 Gold " && start.text.toString() == "Start" }
        assertEquals("9000 Gold ", pool.text.toString())
        // the two contributors, and an empty place: the rank row always has three
        assertEquals(3, jackpot.findViewById<RecyclerView>(R.id.rvJackpotRank).adapter!!.itemCount)

        start.performClick()
        // After the tap the button's text changes to "Not started" while the round runs.
        RoomScreen.await { start.text.toString() == "Not started" }
        assertEquals("Not started", start.text.toString())
        // the round's two seconds count down
        assertTrue(jackpot.findViewById<TextView>(R.id.tvJackpotTimer).text.startsWith("00:00:01 ."))

        // The draw at the end of the round opens the winners dialog over the room.
        val winners = RoomServer.find(room.get().supportFragmentManager, LiveRoomGameJackpotOpenDialogFragment::class.java)!!
        // each winner a row of its own, shares in proportion to what they gave
        assertEquals(listOf("${fan.nickname} 6000", "${fan2.nickname} 3000"), rows(winners))
        // After the draw the pool reads 0 and the button can start a new round.
        RoomScreen.await { pool.text.toString() == "0 Gold " && start.text.toString() == "Start" }
        assertEquals("0 Gold ", pool.text.toString())

        // Opens the record dialog, which should list the same draw.
        jackpot.findViewById<View>(R.id.ivJackpotRecords).performClick()
        val record = RoomServer.find(room.get().supportFragmentManager, LiveRoomGameJackpotRecordDialogFragment::class.java)!!
        assertEquals(listOf("${fan.nickname} 6000", "${fan2.nickname} 3000"), rows(record))
    }

    /** The winner rows a dialog shows: nickname and amount won. */
    private fun rows(dialog: DialogFragment): List<String> {
        // Only rows already attached as children are read, so the helper waits until at least one
        // exists.
        val list = dialog.requireView().findViewById<RecyclerView>(R.id.rv)
        RoomScreen.await { list.childCount > 0 }
        return (0 until list.childCount).map { list.getChildAt(it) }
            .map { "${it.findViewById<TextView>(R.id.tvNikeName).text} ${it.findViewById<TextView>(R.id.tvWinNumber).text}" }
    }
}
