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
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.angcyo.tablayout.DslTabLayout
import com.raldario.winwin.ui.room.users.LiveRoomUserListDialog
import com.raldario.winwin.ui.room.users.playerlist.LiveRoomPlayerListFragment
import ui.liveshare.LiveRoomShareDialog

/** Job 9's room extras: rankings and the top rank, the welcome banner, the tool panel's dialogs, the host's task tip and widget page. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LiveRoomExtrasTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private var shown: ActivityController<LiveRoomActivity>? = null

    /** [host]'s voice room ([prepare] sets its server state first), shown as the host and ended after the test. */
    private fun hostVoiceRoom(host: UserInfoBean, prepare: (com.raldario.stubserver.Store.Room) -> Unit = {}) =
        RoomScreen.hostVoiceRoom(host, prepare).also { shown = it.second }

    private inline fun <reified T> shownFragment(controller: ActivityController<LiveRoomActivity>): T? =
        CoreStandIn.fragments(controller.get().supportFragmentManager).filterIsInstance<T>().firstOrNull()

    private fun texts(root: android.view.View) = RoomScreen.views(root).filterIsInstance<TextView>().map { it.text.toString() }

    /** A finger's swipe across [view]'s shown part, right to left ([toLeft]) or back, sent through its window. */
    private fun swipe(view: View, toLeft: Boolean) {
        val shown = Rect()
        assertTrue(view.getGlobalVisibleRect(shown))
        val time = SystemClock.uptimeMillis()
        val y = shown.exactCenterY()
        val xs = (0..10).map { shown.right - 1 - (shown.width() - 2) * it / 10f }.let { if (toLeft) it else it.reversed() }
        xs.forEachIndexed { i, x ->
            val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; xs.lastIndex -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            val event = MotionEvent.obtain(time, time + i * 16L, action, x, y, 0)
            view.rootView.dispatchTouchEvent(event)
            event.recycle()
        }
        RoomScreen.settle(100)
    }

    /** Whether [view] is shown whole in its window. */
    private fun whole(view: View): Boolean {
        val shown = Rect()
        return view.isShown && view.getGlobalVisibleRect(shown) && shown.width() == view.width && shown.height() == view.height
    }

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
        RoomScreen.await { function.childCount == 2 && function.displayedChild == 1 }
        CoreStandIn.tap(function.getChildAt(1))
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

        // Every tab is in a finger's reach: the gifters' week, the online users, then (the row swiped along) the gifters again.
        val dialog = shownFragment<LiveRoomUserListDialog>(controller)!!
        val tabs = dialog.requireView().findViewById<DslTabLayout>(R.id.tab)
        val periods = CoreStandIn.fragments(dialog.childFragmentManager).filterIsInstance<LiveRoomPlayerListFragment>()
            .first { it.tabType == "Gifters_Ranking" }.requireView().findViewById<DslTabLayout>(R.id.tab)
        RoomScreen.await { tabs.currentItemIndex == 2 && !tabs.isLayoutRequested }
        CoreStandIn.tap(periods.getChildAt(1))
        RoomScreen.await { periods.currentItemIndex == 1 }
        assertEquals(1, periods.currentItemIndex)
        repeat(5) { if (!whole(tabs.getChildAt(0))) swipe(tabs, toLeft = false) }
        CoreStandIn.tap(tabs.getChildAt(0))
        RoomScreen.await { tabs.currentItemIndex == 0 }
        assertEquals(0, tabs.currentItemIndex)
        repeat(5) { if (!whole(tabs.getChildAt(2))) swipe(tabs, toLeft = true) }
        CoreStandIn.tap(tabs.getChildAt(2))
        RoomScreen.await { tabs.currentItemIndex == 2 }
        assertEquals(2, tabs.currentItemIndex)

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
