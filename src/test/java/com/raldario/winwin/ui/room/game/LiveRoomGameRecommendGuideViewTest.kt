/*
 * Checks the room's game guide at a fixed screen size, with native graphics. A viewer enters the
 * host's room and waits for the guide to show the recommended game. Tapping the guide opens that
 * game in the half-screen game view, whose WebView must load the game's page. A tap on the area
 * above the game, once it has slid in, must then hide the game view.
 */
package com.raldario.winwin.ui.room.game

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.raldario.winwin.R
import com.raldario.winwin.data.LiveRoomRepository
import com.raldario.winwin.ui.room.LiveRoomActivity
import com.raldario.winwin.ui.room.RoomScreen
import com.raldario.winwin.ui.room.game.view.LiveRoomGameRecommendGuideView
import com.raldario.winwin.ui.room.gift.RoomServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import com.raldario.stubserver.CoreStandIn

/** Job 5 (guide): the room's game guide (GET /api/guide/content?guideType=LIVE_GAME) shows the recommended game and opens it in the room. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LiveRoomGameRecommendGuideViewTest {
    private var room: ActivityController<LiveRoomActivity>? = null

    @After
    fun leaveRoom() {
        room?.pause()?.stop()?.destroy()
    }

    @Test
    fun guideOpensTheRecommendedGameInTheRoom() {
        val host = RoomServer.logIn()
        val me = RoomServer.logIn()
        val roomId = RoomServer.openRoom(host)
        val room = RoomScreen.launch(RoomServer.call(LiveRoomRepository().fetchRoomInfoForJoin(roomId)), me).also { this.room = it }
        val guide = room.get().findViewById<LiveRoomGameRecommendGuideView>(R.id.gameRecommendGuideView)
        RoomScreen.await { guide.visibility == View.VISIBLE }
        // The cover's tag is "1", the same id as the /h5/game/1 page expected to load below.
        assertEquals("1", guide.findViewById<View>(R.id.ivGameCover).tag)

        // The tap goes to the guide's first child, not to the guide itself.
        CoreStandIn.tap(guide.getChildAt(0))

        // GET /game/start/config, then the half-screen game loads it.
        val game = room.get().findViewById<LiveRoomHalfScreenGameView>(R.id.roomGame)
        // The WebView may appear only after the config has loaded, so it is searched for again on
        // each check.
        RoomScreen.await { webOf(game)?.let { shadowOf(it).lastLoadedUrl } != null }
        assertTrue(shadowOf(webOf(game)!!).lastLoadedUrl!!.contains("/h5/game/1"))

        // A tap above the game, once it has slid in, closes it.
        RoomScreen.await { game.translationY == 0f && !game.isLayoutRequested }
        CoreStandIn.tap(game.findViewById(R.id.viewDismiss))
        // Dismissing the game hides the view with GONE.
        RoomScreen.await { game.visibility == View.GONE }
        assertEquals(View.GONE, game.visibility)
    }

    private fun webOf(v: View): WebView? = when (v) {
        is WebView -> v
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { webOf(v.getChildAt(it)) }
        else -> null
    }
}
