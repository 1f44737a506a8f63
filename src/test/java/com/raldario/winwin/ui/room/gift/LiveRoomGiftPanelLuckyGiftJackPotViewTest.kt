/*
 * Opens a viewer's gift panel in a newly opened room, moves its pager to the second page and
 * checks that the jackpot view there shows the pool value set in the server's store, grouped by
 * thousands (123456 appears as "123,456"). The panel, the pager's pages and the pool's text all
 * appear only as the main looper runs, so each step waits with awaitMain before reading views.
 * findPool searches the panel's view tree depth-first for that text.
 */
package com.raldario.winwin.ui.room.gift

import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.room.panel.RoomPanelEvent
import com.raldario.winwin.R
import com.raldario.winwin.ui.room.LiveRoomManViewModel
import com.raldario.winwin.ui.room.gift.RoomServer.awaitMain
import com.raldario.winwin.ui.room.gift.panel.LiveRoomGiftPanelDialogFragment
import com.raldario.winwin.ui.room.gift.view.LiveRoomGiftPanelLuckyGiftJackPotView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 2: the lucky gifts' page of the room's gift panel shows the jackpot pool (GET /api/gift/jackpot/pool). */
@RunWith(RobolectricTestRunner::class)
class LiveRoomGiftPanelLuckyGiftJackPotViewTest {
    @Test
    fun luckyPageShowsThePool() {
        val host = RoomServer.logIn()
        val roomId = RoomServer.openRoom(host)
        RoomServer.server.store.jackpotPool = 123_456
        // logIn also makes this new user the current one, so showRoom opens the room as a viewer
        // rather than as the host.
        RoomServer.logIn() // a viewer
        val room = RoomServer.showRoom(roomId)

        ViewModelProvider(room)[LiveRoomManViewModel::class.java].sendEvent(RoomPanelEvent.OpenGiftPanel())
        val panel = RoomServer.find(room.supportFragmentManager, LiveRoomGiftPanelDialogFragment::class.java)!!
        val pages = panel.requireView().findViewById<ViewPager2>(R.id.vpGift)
        // Switching pages needs the adapter to hold at least two pages, so that index 1 exists.
        awaitMain { (pages.adapter?.itemCount ?: 0) > 1 }
        pages.currentItem = 1
        var pool: TextView? = null
        // The lookup is repeated on every pass because the page's views and the pool's text appear
        // only after the switch, as the looper runs.
        awaitMain {
            pool = findPool(panel.requireView())
            pool?.text?.toString() == "123,456"
        }

        assertEquals("123,456", pool?.text?.toString())
    }

    /**
     * A jackpot view answers with its tvJackPot; any other ViewGroup tries its children in order,
     * and firstNotNullOfOrNull moves on past each null; leaf views give null.
     */
    private fun findPool(root: android.view.View): TextView? = when (root) {
        is LiveRoomGiftPanelLuckyGiftJackPotView -> root.findViewById(R.id.tvJackPot)
        is android.view.ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { findPool(root.getChildAt(it)) }
        else -> null
    }
}
