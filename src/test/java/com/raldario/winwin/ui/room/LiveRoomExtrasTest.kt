package com.raldario.winwin.ui.room

import android.content.ClipboardManager
import android.content.Context
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.rtc.AgoraRtcManager
import com.raldario.stubserver.CoreStandIn
import com.raldario.winwin.R
import com.raldario.winwin.model.profile.UserInfoBean
import com.raldario.winwin.ui.room.gift.RoomServer
import com.raldario.winwin.ui.room.sound.LiveRoomFunSoundDialogFragment
import com.raldario.winwin.ui.room.users.playerlist.LiveRoomPlayerListTabAdapter
import com.raldario.winwin.ui.room.users.playerlist.LiveRoomPlayerListTabFragment
import com.raldario.winwin.ui.room.widgit.LiveRoomTopRankView
import com.raldario.winwin.ui.room.widgit.LiveRoomWelcomeAnimView
import com.raldario.winwin.ui.room.widgit.RoomFunctionShowView
import com.raldario.winwin.ui.task.LiveRoomTaskTipView
import com.raldario.winwin.ui.web.widget.WebViewWrapper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import ui.liveshare.LiveRoomShareDialog

/** Job 9's room extras: rankings and the top rank, the welcome banner, the tool panel's dialogs, the host's task tip and widget page. */
@RunWith(RobolectricTestRunner::class)
class LiveRoomExtrasTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private var shown: ActivityController<LiveRoomActivity>? = null

    /** [host]'s voice room ([prepare] sets its server state first), shown as the host and ended after the test. */
    private fun hostVoiceRoom(host: UserInfoBean, prepare: (com.raldario.stubserver.Store.Room) -> Unit = {}) =
        RoomScreen.hostVoiceRoom(host, prepare).also { shown = it.second }

    private inline fun <reified T> shownFragment(controller: ActivityController<LiveRoomActivity>): T? =
        CoreStandIn.fragments(controller.get().supportFragmentManager).filterIsInstance<T>().firstOrNull()

    private fun texts(root: android.view.View) = RoomScreen.views(root).filterIsInstance<TextView>().map { it.text.toString() }

    @After
    fun close() {
        RoomManager.leaveRoom()
        shown?.pause()?.stop()?.destroy()
    }

    /** The top bar's gifters ranking opens the day's gifters (GET /api/ranks/gift/daily); the monthly rank comes by IM. */
    @Test
    fun hostSeesTheGiftersRankingAndTheMonthlyRankFromIm() {
        val host = RoomServer.logIn()
        val gifters = List(4) { CoreStandIn.newUser() }
        val (roomId, controller) = hostVoiceRoom(host) { room ->
            gifters.forEachIndexed { i, u -> room.contributions[u.userId] = 100L * (i + 1) }
        }

        // the flipper's second page, the gift total
        val function = RoomScreen.find<RoomFunctionShowView>(controller)!!
        RoomScreen.await { function.childCount == 2 }
        function.getChildAt(1).performClick()
        val list = {
            CoreStandIn.fragments(controller.get().supportFragmentManager).filterIsInstance<LiveRoomPlayerListTabFragment>()
                .firstOrNull { it.arguments?.getString("tabType") == "Gifters_Ranking" && it.arguments?.getString("subType") == "day" }
                ?.view?.findViewById<RecyclerView>(R.id.rv)
        }
        RoomScreen.await { (list()?.adapter as? LiveRoomPlayerListTabAdapter)?.items?.size == 4 }
        val rows = list()!!
        assertEquals(gifters.reversed().map { it.userId }, (rows.adapter as LiveRoomPlayerListTabAdapter).items.map { it.userId })
        // the three first rows wear medals; the fourth shows its place
        rows.scrollToPosition(3)
        RoomScreen.await { rows.findViewHolderForAdapterPosition(3) != null }
        assertEquals("4", rows.findViewHolderForAdapterPosition(3)!!.itemView.findViewById<TextView>(R.id.tvRank).text.toString())

        // The server's monthly star rank message reaches the room's top bar.
        CoreStandIn.server.events.publish(roomId, "ROOM_MONTHLY_STAR_RANK_MSG", mapOf("rank" to 7))
        val ranks = RoomScreen.find<LiveRoomTopRankView>(controller)!!
        RoomScreen.await { "7" in texts(ranks) }
        assertTrue(texts(ranks).contains("7"))
    }

    /** A user entering the room (IM USER_JOIN_LIVE_ROOM) is welcomed with a banner that names them. */
    @Test
    fun enteringUserIsWelcomedWithABanner() {
        val viewer = RoomServer.logIn()
        val host = RoomServer.logIn()
        val (roomId, controller) = hostVoiceRoom(host)

        RoomServer.enter(viewer, roomId)
        RoomServer.become(host)
        val welcome = RoomScreen.find<LiveRoomWelcomeAnimView>(controller)!!
        val name = welcome.findViewById<TextView>(R.id.tvNikeName)
        RoomScreen.await { name.text.contains(viewer.nickname!!) }
        assertTrue(name.text.toString(), name.text.contains(viewer.nickname!!))
    }

    /** The feature entry's tool panel: a fun sound is played into the room; the share dialog copies the room's link. */
    @Test
    fun toolPanelPlaysAFunSoundAndSharesTheRoom() {
        val host = RoomServer.logIn()
        val (roomId, controller) = hostVoiceRoom(host)
        val effects = AgoraRtcManager.getEngine().audioEffectManager
        effects.stopEffect(0)

        RoomScreen.openTools(controller)
        RoomScreen.touch(controller, app.getString(R.string.live_room_tool_info_set_ic_sound))
        RoomScreen.await { shownFragment<LiveRoomFunSoundDialogFragment>(controller)?.view != null }
        RoomScreen.tap(controller, app.getString(R.string.str_room_sound_effect_guzhang))
        // the effect plays (published to the room) until stopped
        assertEquals(0, effects.stopEffect(0))

        RoomScreen.openTools(controller)
        RoomScreen.touch(controller, app.getString(R.string.str_room_live_room_share))
        RoomScreen.await { shownFragment<LiveRoomShareDialog>(controller)?.view?.isLaidOut == true }
        CoreStandIn.tap(shownFragment<LiveRoomShareDialog>(controller)!!.binding.tvLink)
        val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString()
        assertEquals("Room ID: $roomId", clip)
    }

    /** The host's task tip (GET /api/task/host/sum/reward) and the room's activity widget page. */
    @Test
    fun hostSeesTheTaskTipAndTheActivityWidget() {
        val host = RoomServer.logIn()
        val (roomId, controller) = hostVoiceRoom(host) { room ->
            room.rubyRevenue = 500
            room.showWidget = true
        }

        RoomScreen.await { RoomScreen.find<LiveRoomTaskTipView>(controller) != null }
        val tip = RoomScreen.find<LiveRoomTaskTipView>(controller)!!.findViewById<TextView>(R.id.tvTaskWinCoin)
        RoomScreen.await { tip.text.contains(" 50 ") }
        assertTrue(tip.text.toString(), tip.text.contains(" 50 "))

        val widget = RoomScreen.find<WebViewWrapper>(controller)!!
        assertTrue(shadowOf(widget).lastLoadedUrl, shadowOf(widget).lastLoadedUrl.contains("/activity/widget?roomId=$roomId&"))
    }
}
