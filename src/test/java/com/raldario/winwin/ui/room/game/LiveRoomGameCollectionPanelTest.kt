package com.raldario.winwin.ui.room.game

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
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

/** Job 5: a game picked in the room's game panel (/game/live/category/list, /game/live/game/list, /game/start/config) loads in the half-screen game view. */
@RunWith(RobolectricTestRunner::class)
class LiveRoomGameCollectionPanelTest {
    @Test
    fun pickedGameLoadsInTheRoom() {
        val roomId = RoomServer.openRoom(RoomServer.logIn())
        RoomServer.logIn()
        val room = RoomServer.showRoom(roomId)

        ViewModelProvider(room)[LiveRoomManViewModel::class.java].sendEvent(RoomPanelEvent.OpenRoomGameCollectionPanel())
        val panel = RoomServer.find(room.supportFragmentManager, LiveRoomGameCollectionPanelDialogFragment::class.java)!!
        val games = RoomServer.find(panel.childFragmentManager, LiveRoomGameCollectionFragment::class.java)!!
            .requireView().findViewById<RecyclerView>(R.id.rv)
        awaitMain { games.childCount > 0 }
        games.getChildAt(0).performClick()
        val game = room.findViewById<LiveRoomHalfScreenGameView>(R.id.roomGame)
        var web: WebView? = null
        awaitMain { web = webOf(game); web?.let { shadowOf(it).lastLoadedUrl } != null }

        assertEquals(false, panel.isAdded)
        assertTrue(shadowOf(web!!).lastLoadedUrl!!.contains("/h5/game/1"))
    }

    private fun webOf(v: View): WebView? = when (v) {
        is WebView -> v
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { webOf(v.getChildAt(it)) }
        else -> null
    }
}
