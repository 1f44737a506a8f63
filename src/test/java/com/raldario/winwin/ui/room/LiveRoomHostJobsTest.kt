package com.raldario.winwin.ui.room

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.common.dialog.CommonTipDialog
import com.google.gson.JsonParser
import com.raldario.stubserver.CoreStandIn
import com.raldario.stubserver.GamesStandIn.find
import com.raldario.winwin.R
import com.raldario.winwin.model.profile.UserInfoBean
import com.raldario.winwin.model.room.LiveRoomInfo
import com.raldario.winwin.service.LiveServiceProvider
import com.raldario.winwin.ui.live.hall.LiveRoomHallFragment
import com.raldario.winwin.ui.main.MainActivity
import com.raldario.winwin.ui.room.create.LiveRoomCreateDialogFragment
import com.raldario.winwin.ui.room.create.LiveRoomEditDialogFragment
import com.raldario.winwin.ui.room.create.theme.video.VideoThemeFragment
import com.raldario.winwin.ui.room.gift.RoomServer
import com.raldario.winwin.ui.room.host.end.LiveRoomHostOverDialogFragment
import com.raldario.winwin.ui.room.info.card.LiveRoomUserInfoCardDialog
import com.raldario.winwin.ui.room.users.online.LiveRoomOnlineUserListAdapter
import com.raldario.winwin.ui.room.users.online.LiveRoomOnlineUserListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The host's side of a live room (jobs 2, 3, 4, 8, 9) and the pager dropping a room the join refuses (job 1). */
@RunWith(RobolectricTestRunner::class)
class LiveRoomHostJobsTest {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun text(id: Int) = app.getString(id)

    /** [host]'s voice room, opened on the server, shown in the room page as the host. */
    private fun hostVoiceRoom(host: UserInfoBean) = RoomScreen.hostVoiceRoom(host)

    private fun room(controller: ActivityController<LiveRoomActivity>) = RoomScreen.roomFragment(controller)

    private inline fun <reified T> shown(controller: ActivityController<LiveRoomActivity>): T? =
        CoreStandIn.fragments(controller.get().supportFragmentManager).filterIsInstance<T>().firstOrNull()

    /** Leaves the room and ends the page, so that nothing of this test keeps running. */
    private fun close(controller: ActivityController<*>) {
        RoomManager.leaveRoom()
        controller.pause().stop().destroy()
    }

    /**
     * Job 2: the live hall's create button, a topic and a game (picked by a touch at its centre), a notice; the
     * host then enters the new room. At a phone's size with real text: on the default small screen, where every
     * line of text is far taller than on a phone, the form leaves the game list no room.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun hostCreatesAVoiceRoomFromTheLiveHall() {
        RoomManager.leaveRoom()
        val me = CoreStandIn.logIn()
        CoreStandIn.createProviders()
        val home = CoreStandIn.controller(Intent(app, MainActivity::class.java))
        val main = home.get() as MainActivity
        RoomScreen.await { main.find<LiveRoomHallFragment>() != null }

        main.find<LiveRoomHallFragment>()!!.binding.ivCreateRoom.performClick()
        RoomScreen.await { main.find<LiveRoomCreateDialogFragment>()?.binding?.tabRoomTheme?.childCount ?: 0 > 0 }
        val dialog = main.find<LiveRoomCreateDialogFragment>()!!
        // GET /game/live/topics: the voice topic, then its games (GET /game/live/list/byTopic)
        val chat = (0 until dialog.binding.tabRoomTheme.childCount).map { dialog.binding.tabRoomTheme.getChildAt(it) as TextView }.first { it.text == "Chat" }
        chat.performClick()
        val games = { CoreStandIn.fragments(dialog.childFragmentManager).firstNotNullOfOrNull { it.view?.findViewById<RecyclerView>(R.id.rv_room_game) } }
        RoomScreen.await { games()?.findViewHolderForAdapterPosition(0)?.itemView?.isLaidOut == true }
        CoreStandIn.tap(games()!!.findViewHolderForAdapterPosition(0)!!.itemView)
        dialog.binding.etRoomNotice.setText("Welcome in")
        dialog.binding.tvCreateRoom.performClick()

        // POST /api/room/v2/create with the preview's cover, then the room page opens with the new room.
        var started: Intent? = null
        RoomScreen.await { shadowOf(app).nextStartedActivity?.also { started = it }?.component?.className == LiveRoomActivity::class.java.name }
        val created = CoreStandIn.server.store.roomOf(me.userId)!!
        assertTrue(created.living)
        assertEquals("Welcome in", created.announcement)
        assertEquals("1", created.gameId)
        val controller = Robolectric.buildActivity(LiveRoomActivity::class.java, started)
        // the system applies the orientation the room asks for before the page starts
        controller.get().requestedOrientation = started!!.getParcelableExtra<LiveRoomInfo>("roomInfo")!!.orientation!!
        controller.setup()
        RoomScreen.await { shown<LiveRoomFragment>(controller)?.roomViewModel?.getRoomInfo() != null }
        assertEquals(created.roomId, room(controller).roomViewModel.roomId)
        assertTrue(room(controller).roomViewModel.isHost())
        close(controller)
        close(home)
    }

    /**
     * Job 3: the tool panel's room settings, a game picked by a touch at its centre; the edited notice goes to
     * POST /api/room/modify. At a phone's size with real text, as job 2.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun hostEditsTheRoomNoticeFromTheToolPanel() {
        val me = RoomServer.logIn()
        val (roomId, controller) = hostVoiceRoom(me)

        RoomScreen.openTools(controller)
        RoomScreen.touch(controller, text(R.string.str_room_set))
        RoomScreen.await { shown<LiveRoomEditDialogFragment>(controller)?.binding?.tabRoomTheme?.childCount ?: 0 > 0 }
        val edit = shown<LiveRoomEditDialogFragment>(controller)!!
        RoomScreen.tap(controller, "Chat")
        val games = { CoreStandIn.fragments(edit.childFragmentManager).firstNotNullOfOrNull { it.view?.findViewById<RecyclerView>(R.id.rv_room_game) } }
        RoomScreen.await { games()?.findViewHolderForAdapterPosition(0)?.itemView?.isLaidOut == true }
        CoreStandIn.tap(games()!!.findViewHolderForAdapterPosition(0)!!.itemView)
        edit.binding.etRoomNotice.setText("New notice")
        edit.binding.tvCreateRoom.performClick()

        RoomScreen.await { CoreStandIn.server.store.room(roomId).announcement == "New notice" }
        assertEquals("New notice", CoreStandIn.server.store.room(roomId).announcement)
        assertEquals("CHAT", CoreStandIn.server.store.room(roomId).roomTopic)
        RoomScreen.await { !edit.isAdded }
        assertFalse(edit.isAdded)
        close(controller)
    }

    /**
     * Job 3, a type change: a voice room set to a video topic asks first; the tip's cancel sends nothing, its
     * confirm sends the change (POST /api/room/modify). The stand-in offers no video topic; one is added here.
     */
    @Test
    fun hostChangesTheRoomTypeOnlyOnceConfirmed() {
        val topics = CoreStandIn.server.store.topics
        val video = JsonParser.parseString("""{"topicType":"VIDEO","topicCode":"VIDEO","topicDesc":"Video","topicLevel":"1"}""")
        topics.add(video)
        try {
            val me = RoomServer.logIn()
            val (roomId, controller) = hostVoiceRoom(me)
            RoomScreen.openTools(controller)
            RoomScreen.tap(controller, text(R.string.str_room_set))
            RoomScreen.await { shown<LiveRoomEditDialogFragment>(controller)?.binding?.tabRoomTheme?.childCount ?: 0 > 0 }
            val edit = shown<LiveRoomEditDialogFragment>(controller)!!
            RoomScreen.tap(controller, "Video")
            RoomScreen.await { CoreStandIn.fragments(edit.childFragmentManager).any { it is VideoThemeFragment && it.view != null } }
            val tip = { CoreStandIn.fragments(controller.get().supportFragmentManager).filterIsInstance<CommonTipDialog>().firstOrNull { it.view != null } }
            val before = CoreStandIn.server.store.room(roomId).roomTopic

            edit.binding.tvCreateRoom.performClick()
            RoomScreen.await { tip() != null }
            tip()!!.binding.tvLeft.performClick()
            RoomScreen.settle(1500)
            assertEquals(before, CoreStandIn.server.store.room(roomId).roomTopic)

            edit.binding.tvCreateRoom.performClick()
            RoomScreen.await { tip() != null }
            tip()!!.binding.tvRight.performClick()
            RoomScreen.await { CoreStandIn.server.store.room(roomId).roomTopic == "VIDEO" }
            assertEquals("VIDEO", CoreStandIn.server.store.room(roomId).roomTopic)
            close(controller)
        } finally {
            topics.remove(video)
        }
    }

    /** Job 4 (host): close after the confirm tip (POST /api/room/v2/close), then the end stats. */
    @Test
    fun hostClosesTheRoomAndSeesItsEndStats() {
        val me = RoomServer.logIn()
        val (roomId, controller) = hostVoiceRoom(me)

        room(controller).requireView().findViewById<View>(R.id.ivExitRoom).performClick()
        RoomScreen.tap(controller, text(R.string.str_common_confirm))

        RoomScreen.await { shown<LiveRoomHostOverDialogFragment>(controller)?.view != null }
        assertFalse(CoreStandIn.server.store.room(roomId).living)
        assertEquals(roomId, shown<LiveRoomHostOverDialogFragment>(controller)!!.getRoomEndInfo()?.roomId)
        close(controller)
    }

    /** Jobs 9 and 8: the host opens the online users from the top bar, then a viewer's card, and removes them from its menu. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun hostSeesTheOnlineUsersAndRemovesOneFromTheUserCard() {
        val viewer = RoomServer.logIn()
        val me = RoomServer.logIn()
        val (roomId, controller) = hostVoiceRoom(me)
        RoomServer.enter(viewer, roomId)
        RoomServer.become(me)

        // GET /api/room/online-users
        room(controller).requireView().findViewById<View>(R.id.ivOnlineUserCount).performClick()
        val list = { shown<LiveRoomOnlineUserListFragment>(controller)?.view?.findViewById<RecyclerView>(R.id.rv) }
        RoomScreen.await { list()?.findViewHolderForAdapterPosition(0) != null }
        val rows = list()!!
        val row = (rows.adapter as LiveRoomOnlineUserListAdapter).items.indexOfFirst { it.userId == viewer.userId }
        rows.scrollToPosition(row)
        RoomScreen.await { rows.findViewHolderForAdapterPosition(row) != null }
        rows.findViewHolderForAdapterPosition(row)!!.itemView.performClick()

        // The viewer's card, its menu: kick out (POST /api/room/kickOut/add).
        RoomScreen.await { RoomScreen.roots(controller).flatMap(RoomScreen::views).any { it.id == R.id.ivMenu && it.isShown } }
        assertTrue(shown<LiveRoomUserInfoCardDialog>(controller) != null)
        CoreStandIn.tap(RoomScreen.roots(controller).flatMap(RoomScreen::views).first { it.id == R.id.ivMenu && it.isShown })
        RoomScreen.await { shadowOf(app).latestPopupWindow?.isShowing == true }
        val items = RoomScreen.views(shadowOf(app).latestPopupWindow!!.contentView).filterIsInstance<TextView>()
        items.firstOrNull { it.text.toString() == text(R.string.str_room_kick_out) }.let {
            assertTrue("menu: " + items.map { i -> i.text }, it != null)
            var target: View = it!!
            while (!target.hasOnClickListeners()) target = target.parent as View
            CoreStandIn.tap(target)
        }

        RoomScreen.await { CoreStandIn.server.store.room(roomId).kicked.contains(viewer.userId) }
        assertTrue(CoreStandIn.server.store.room(roomId).kicked.contains(viewer.userId))
        assertFalse(CoreStandIn.server.store.room(roomId).online.contains(viewer.userId))
        close(controller)
    }

    /** Job 1, error path: the pager moves to a room whose join answers 5454 (removed from it); that room leaves the pager. */
    @Test
    fun roomWhoseJoinIsRefusedLeavesThePager() {
        RoomScreen.closeOtherRooms()
        val me = CoreStandIn.logIn()
        val first = CoreStandIn.openRoom(CoreStandIn.newUser())
        val second = CoreStandIn.openRoom(CoreStandIn.newUser())
        listOf(first, second).forEach { CoreStandIn.server.store.room(it).apply { roomType = "VIDEO"; roomSubType = "VIDEO_SEAT_1" }.also(CoreStandIn.server.store::resetSeats) }
        RoomManager.leaveRoom()
        CoreStandIn.runWorker { LiveServiceProvider.tryJoinRoom(first) }
        val intent = shadowOf(app).nextStartedActivity
        val controller = Robolectric.buildActivity(LiveRoomActivity::class.java, intent)
        controller.get().requestedOrientation = controller.get().packageManager.getActivityInfo(intent.component!!, 0).screenOrientation
        controller.setup()
        val pager = controller.get().findViewById<ViewPager2>(R.id.vpRoom)
        val manager = ViewModelProvider(controller.get())[LiveRoomManViewModel::class.java]
        RoomScreen.await { manager.roomList.map { it.roomId } == listOf(first, second) && pager.adapter?.itemCount == 2 }
        assertEquals(listOf(first, second), manager.roomList.map { it.roomId })

        // The host of the next room has removed this viewer: its join answers 5454.
        CoreStandIn.server.store.room(second).kicked.add(me.userId)
        // as a swipe ends: the page settles on the next room
        pager.setCurrentItem(1, true)

        RoomScreen.await { manager.roomList.none { it.roomId == second } }
        assertEquals(listOf(first), manager.roomList.map { it.roomId })
        RoomScreen.await { pager.adapter?.itemCount == 1 }
        assertEquals(1, pager.adapter!!.itemCount)
        close(controller)
    }
}
