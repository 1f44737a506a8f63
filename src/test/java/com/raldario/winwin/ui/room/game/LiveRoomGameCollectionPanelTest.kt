/*
 * Checks the room's game collection panel at a fixed screen size, with native graphics. The first
 * test opens the panel through the room's view model, waits for the game rows to lay out, and taps
 * the first one. It then expects the panel to close, the half-screen game view's WebView to load
 * that game's page, and the chat button beside the game to open a focusable message input. The
 * second test empties the store's game catalogue under its lock and checks that the panel shows no
 * pages. The catalogue is restored in finally.
 */
package com.raldario.winwin.ui.room.game

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.JsonArray
import app.room.panel.RoomPanelEvent
import com.raldario.winwin.R
import com.raldario.winwin.ui.room.LiveRoomManViewModel
import com.raldario.winwin.ui.room.game.panel.LiveRoomGameCollectionFragment
import com.raldario.winwin.ui.room.game.panel.LiveRoomGameCollectionPanelDialogFragment
import com.raldario.winwin.ui.room.gift.RoomServer
import com.raldario.winwin.ui.room.gift.RoomServer.awaitMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import android.widget.EditText
import com.raldario.stubserver.CoreStandIn
import com.raldario.winwin.ui.room.RoomScreen

/** Job 5: a game picked in the room's game panel (/game/live/category/list, /game/live/game/list, /game/start/config) loads in the half-screen game view. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LiveRoomGameCollectionPanelTest {
    @Test
    fun pickedGameLoadsInTheRoom() {
        // The host opens the room; another user is then logged in before the room is shown.
        val roomId = RoomServer.openRoom(RoomServer.logIn())
        RoomServer.logIn()
        val room = RoomServer.showRoom(roomId)

        ViewModelProvider(room)[LiveRoomManViewModel::class.java].sendEvent(RoomPanelEvent.OpenRoomGameCollectionPanel())
        val panel = RoomServer.find(room.supportFragmentManager, LiveRoomGameCollectionPanelDialogFragment::class.java)!!
        val games = RoomServer.find(panel.childFragmentManager, LiveRoomGameCollectionFragment::class.java)!!
            .requireView().findViewById<RecyclerView>(R.id.rv)
        // Waits until rows exist and layout has finished, so the first child has its final bounds
        // before it is tapped.
        awaitMain { games.childCount > 0 && !games.isLayoutRequested }
        CoreStandIn.tap(games.getChildAt(0))
        val game = room.findViewById<LiveRoomHalfScreenGameView>(R.id.roomGame)
        var web: WebView? = null
        // The WebView may be created after the tap, so each check searches for it again, stores it
        // in web and tests whether it has loaded a URL.
        awaitMain { web = webOf(game); web?.let { shadowOf(it).lastLoadedUrl } != null }

        // Picking a game closes the panel.
        assertEquals(false, panel.isAdded)
        assertTrue(shadowOf(web!!).lastLoadedUrl!!.contains("/h5/game/1"))

        // The chat button beside the game, once it has slid in, opens the chat input above it.
        RoomScreen.await { game.translationY == 0f && !game.isLayoutRequested }
        CoreStandIn.tap(game.findViewById(R.id.ivChat))
        val input = room.findViewById<View>(R.id.liveRoomMsgInput)
        val field = input.findViewById<EditText>(R.id.etContent)
        // The input slides in, so the test waits until it is visible and laid out before tapping
        // the field.
        RoomScreen.await { input.visibility == View.VISIBLE && !input.isLayoutRequested }
        CoreStandIn.tap(field)
        assertTrue(field.hasFocus())
    }

    @Test
    fun emptyCatalogueOpensAnEmptyPanel() {
        val roomId = RoomServer.openRoom(RoomServer.logIn())
        RoomServer.logIn()
        val store = RoomServer.server.store
        // Swaps in an empty array under the store's lock and keeps the old catalogue, so finally
        // can put it back for the other tests.
        val games = synchronized(store) { store.games.also { store.games = JsonArray() } }
        try {
            val room = RoomServer.showRoom(roomId)
            ViewModelProvider(room)[LiveRoomManViewModel::class.java].sendEvent(RoomPanelEvent.OpenRoomGameCollectionPanel())
            val panel = RoomServer.find(room.supportFragmentManager, LiveRoomGameCollectionPanelDialogFragment::class.java)!!
            val pages = panel.requireView().findViewById<ViewPager2>(R.id.vpGame)
            // The pager gets its adapter once the categories have loaded; with an empty catalogue
            // it has zero pages.
            awaitMain { pages.adapter != null }
            assertEquals(0, pages.adapter!!.itemCount)
        } finally {
            synchronized(store) { store.games = games }
        }
    }

    /**
     * Depth-first search that returns the first WebView under v, or null if there is none.
     */
    private fun webOf(v: View): WebView? = when (v) {
        is WebView -> v
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { webOf(v.getChildAt(it)) }
        else -> null
    }
}
