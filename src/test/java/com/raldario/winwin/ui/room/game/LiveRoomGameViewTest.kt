/*
 * Checks the game view of a voice room created with a game id. The store's game entries are edited
 * per test: a status of 0 marks game "2" for maintenance, and the YOMI brand gives its page a
 * "yomi" JavaScript interface. The @After method undoes both edits on every game. A viewer watches
 * each room and checks three things: the game page loads, the maintenance view shows with no
 * WebView, and a recharge call from the page opens the insufficient-balance dialog.
 */
package com.raldario.winwin.ui.room.game

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.google.gson.JsonPrimitive
import com.raldario.winwin.R
import com.raldario.winwin.data.LiveRoomRepository
import com.raldario.winwin.model.profile.UserInfoBean
import com.raldario.winwin.ui.game.view.GameMaintenanceView
import com.raldario.winwin.ui.game.view.GameWebLoadView
import game.web.yomi.YomiJsInterface
import com.raldario.winwin.ui.room.LiveRoomActivity
import com.raldario.winwin.ui.room.RoomScreen
import com.raldario.winwin.ui.room.gift.RoomServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Job 5 (room game): a voice room's game (its room info's game config) plays in the room's game view, or shows its maintenance state; its call for coins prompts a recharge. */
@RunWith(RobolectricTestRunner::class)
class LiveRoomGameViewTest {
    /**
     * Read through a getter so each use reaches the current server's store.
     */
    private val store get() = RoomServer.server.store
    private var room: ActivityController<LiveRoomActivity>? = null

    @After
    fun leaveRoom() {
        room?.pause()?.stop()?.destroy()
        // Removes status and resets brand to "stub" on every game, so the changes one test makes
        // do not carry into the next.
        synchronized(store) { store.games.forEach { it.asJsonObject.remove("status"); it.asJsonObject.addProperty("brand", "stub") } }
    }

    /** A viewer watches [host]'s voice room playing game [gameId]; returns the room's game view. */
    private fun watchGameRoom(host: UserInfoBean, gameId: String): GameWebLoadView {
        RoomServer.become(host)
        // Created through the app's repository under the host's session, with roomType VOICE and
        // the given gameId.
        val roomId = RoomServer.call(LiveRoomRepository().createLiveRoom(mapOf("roomType" to "VOICE", "roomSubType" to "COMMON", "title" to "Room", "gameId" to gameId))).room!!.roomId!!
        val me = RoomServer.logIn()
        val room = RoomScreen.launch(RoomServer.call(LiveRoomRepository().fetchRoomInfoForJoin(roomId)), me).also { this.room = it }
        // Returns the GameWebLoadView nested inside the room's game view; the tests look in it for
        // a WebView or the maintenance view.
        return room.get().findViewById<LiveRoomGameView>(R.id.liveRoomGame).findViewById(R.id.game_web_load)
    }

    @Test
    fun roomsGameLoadsInTheRoom() {
        val game = watchGameRoom(RoomServer.logIn(), "2")

        RoomScreen.await { webOf(game)?.let { shadowOf(it).lastLoadedUrl } != null }
        assertTrue(shadowOf(webOf(game)!!).lastLoadedUrl!!.contains("/h5/game/2"))
    }

    @Test
    fun gameUnderMaintenanceShowsItsPageInstead() {
        // A status of 0 on game "2" is the state this test expects to put it under maintenance.
        synchronized(store) { store.games.first { it.asJsonObject["id"].asString == "2" }.asJsonObject.add("status", JsonPrimitive(0)) }
        val game = watchGameRoom(RoomServer.logIn(), "2")

        RoomScreen.await { maintenanceOf(game) != null }
        // Waits a little longer and checks again, so a WebView added late would still be caught.
        RoomScreen.settle()
        assertTrue(maintenanceOf(game) != null)
        assertEquals(null, webOf(game))
    }

    @Test
    fun roomsGameAskingForCoinsShowsTheRechargePrompt() {
        // The YOMI brand is what gives the game page the "yomi" interface used below.
        synchronized(store) { store.games.first { it.asJsonObject["id"].asString == "2" }.asJsonObject.addProperty("brand", "YOMI") }
        val game = watchGameRoom(RoomServer.logIn(), "2")
        RoomScreen.await { webOf(game) != null }

        (shadowOf(webOf(game)!!).getJavascriptInterface("yomi") as YomiJsInterface).gameRecharge(0)

        // The prompt is found by its fragment tag on the room's fragment manager.
        RoomScreen.await { room!!.get().supportFragmentManager.findFragmentByTag("InsufficientBalanceDialog") != null }
        assertTrue(room!!.get().supportFragmentManager.findFragmentByTag("InsufficientBalanceDialog") != null)
    }

    private fun maintenanceOf(game: GameWebLoadView): GameMaintenanceView? =
        (0 until game.childCount).map { game.getChildAt(it) }.filterIsInstance<GameMaintenanceView>().firstOrNull()

    private fun webOf(v: View): WebView? = when (v) {
        is WebView -> v
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { webOf(v.getChildAt(it)) }
        else -> null
    }
}
