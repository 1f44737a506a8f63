/*
 * Robolectric tests drive whole live room jobs through the real screens against the server store
 * reached through CoreStandIn. The jobs are a host creating a four-seat video room, a viewer whose
 * room ends or who is removed, and a host silencing a viewer and making them an admin. Each test
 * logs users in and opens rooms on the server, then launches or clicks into activities. It polls
 * with RoomScreen.await until the views or the store change, and asserts on both. RoomManager
 * keeps the current room across tests, so the After hook leaves it and then calls
 * CoreStandIn.endStarted before the next test runs.
 */
package com.raldario.winwin.ui.room

import android.Manifest
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.liveroom.CreateRoomTipDialog
import com.raldario.stubserver.CoreStandIn
import com.raldario.stubserver.GamesStandIn.find
import com.raldario.winwin.R
import com.raldario.winwin.model.room.LiveRoomInfo
import com.raldario.winwin.ui.live.hall.LiveRoomHallFragment
import com.raldario.winwin.ui.main.MainActivity
import com.raldario.winwin.ui.room.create.revenue.LiveRoomRevenueShareSetDialogFragment
import com.raldario.winwin.ui.room.create.video.LiveRoomVideoCreateActivity
import com.raldario.winwin.ui.room.create.video.LiveRoomVideoCreateFragment
import com.raldario.winwin.ui.room.create.video.announcement.LiveRoomAnnouncementDialogFragment
import com.raldario.winwin.databinding.LiveRoomAnnouncementDialogFragmentBinding
import com.raldario.winwin.databinding.LiveRoomRevenueShareSetDialogFragmentBinding
import org.junit.After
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
import app.common.dialog.CommonTipDialog
import com.raldario.winwin.data.LiveRoomRepository
import com.raldario.winwin.model.profile.UserInfoBean
import com.raldario.winwin.ui.room.gift.RoomServer
import com.raldario.winwin.ui.room.host.end.LiveRoomUserOverDialogFragment
import kotlinx.coroutines.flow.Flow
import com.raldario.winwin.ui.room.admin.LiveRoomAdminSetDialogFragment
import com.raldario.winwin.ui.room.admin.silence.LiveRoomSilenceListDialogFragment
import com.raldario.winwin.ui.room.info.card.LiveRoomUserInfoCardDialog
import com.raldario.winwin.ui.room.users.online.LiveRoomOnlineUserListAdapter
import com.raldario.winwin.ui.room.users.online.LiveRoomOnlineUserListFragment

/** Jobs 2 (a video room), 4 (a viewer's room ends or drops them) and 8 (moderation). */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
class LiveRoomManageJobsTest {
    /**
     * A getter, so each use reads the application Robolectric built for the running test rather
     * than one kept from an earlier test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun end() {
        // Resets RoomManager's current room, including the currentRoomId asserted in job 4, so no
        // room carries into the next test.
        RoomManager.leaveRoom()
        CoreStandIn.endStarted()
    }

    /** The next activity the app started of [type], waiting for it. */
    private fun started(type: Class<*>): Intent? {
        var intent: Intent? = null
        // Each poll pops one intent off the shadow's queue, so intents of other classes started
        // earlier are skipped and dropped. The variable holds the last popped intent, which is the
        // match once the condition holds.
        RoomScreen.await { shadowOf(app).nextStartedActivity?.also { intent = it }?.component?.className == type.name }
        return intent
    }

    /**
     * The first shown fragment of type T, or null when none is shown; reified T lets
     * filterIsInstance filter by the generic type.
     */
    private inline fun <reified T> shownIn(fm: androidx.fragment.app.FragmentManager): T? =
        CoreStandIn.fragments(fm).filterIsInstance<T>().firstOrNull()

    /**
     * Job 2: a host allowed video opens the create page from the live hall, picks four seats, writes the
     * notice, sets the revenue share (POST /api/room/v2/updateHiChatShareRate); a create answered 5502
     * shows the tip, the next one opens the new room.
     */
    @Test
    fun hostCreatesAFourSeatVideoRoomFromTheLiveHall() {
        // Leaves any room first as well, since the host flow must start with no current room.
        RoomManager.leaveRoom()
        val host = CoreStandIn.logIn()
        // a host of an earlier room, now ended
        CoreStandIn.server.store.room(CoreStandIn.openRoom(host)).living = false
        // The host may open video rooms; the create page exercised below is the video one.
        host.canOpenVideo = true
        CoreStandIn.grant(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        // The order matters: the host, their ended room, video rights and permissions are set
        // before MainActivity starts and reads them.
        CoreStandIn.createProviders()
        val main = CoreStandIn.start(Intent(app, MainActivity::class.java)) as MainActivity
        RoomScreen.await { main.find<LiveRoomHallFragment>() != null }

        main.find<LiveRoomHallFragment>()!!.binding.ivCreateRoom.performClick()
        // GET /api/room/v2/preview, then the create page
        val page = CoreStandIn.start(started(LiveRoomVideoCreateActivity::class.java)!!)
        val fm = (page as androidx.fragment.app.FragmentActivity).supportFragmentManager
        // The await waits for the fragment's view as well as the fragment, because the form's
        // views are read right after.
        RoomScreen.await { shownIn<LiveRoomVideoCreateFragment>(fm)?.view != null }
        val create = shownIn<LiveRoomVideoCreateFragment>(fm)!!
        val form = create.requireView()
        // the button takes one tap a second
        val submit = { RoomScreen.settle(1600); form.findViewById<View>(R.id.tvSubmit).performClick() }
        (form.findViewById<ViewGroup>(R.id.liveTab)).getChildAt(1).performClick()
        // Searches every shown fragment's view for R.id.tab and accepts it only with five
        // children, so another tab group is not taken for the seat tabs. Child 0 is expected to
        // give VIDEO_SEAT_4, as checked after the create.
        val seatTabs = { CoreStandIn.fragments(fm).firstNotNullOfOrNull { it.view?.findViewById<ViewGroup>(R.id.tab) }?.takeIf { it.childCount == 5 } }
        RoomScreen.await { seatTabs() != null }
        seatTabs()!!.getChildAt(0).performClick()

        // no notice yet: the notice dialog opens first
        submit()
        RoomScreen.await { shownIn<LiveRoomAnnouncementDialogFragment>(fm)?.view != null }
        // Binds the generated binding to the dialog's existing view, to reach its fields by name.
        val notice = LiveRoomAnnouncementDialogFragmentBinding.bind(shownIn<LiveRoomAnnouncementDialogFragment>(fm)!!.requireView())
        notice.etAnnouncement.setText("Four of us")
        // Waits for the button to be laid out before tapping it.
        RoomScreen.await { notice.tvSubmit.isLaidOut }
        CoreStandIn.tap(notice.tvSubmit)
        // sharing on and no rate yet: the revenue share dialog
        submit()
        RoomScreen.await { shownIn<LiveRoomRevenueShareSetDialogFragment>(fm)?.view != null }
        val share = LiveRoomRevenueShareSetDialogFragmentBinding.bind(shownIn<LiveRoomRevenueShareSetDialogFragment>(fm)!!.requireView())
        RoomScreen.await { share.tvSave.isLaidOut }
        // One increase tap is expected to bring the rate to exactly 0.1; a delta of 0.0 asks for
        // exact equality.
        CoreStandIn.tap(share.ivIncrease)
        CoreStandIn.tap(share.tvSave)
        // Polls the store until the save request has reached the server.
        RoomScreen.await { CoreStandIn.server.store.roomOf(host.userId)!!.hiChatShareRate == 0.1 }
        assertEquals(0.1, CoreStandIn.server.store.roomOf(host.userId)!!.hiChatShareRate, 0.0)

        // Makes the create endpoint answer code 5502 with no data, the case where the page shows
        // CreateRoomTipDialog instead of opening a room.
        CoreStandIn.answer("POST /api/room/v2/create", null, 5502)
        submit()
        RoomScreen.await { shownIn<CreateRoomTipDialog>(fm) != null }
        assertTrue(shownIn<CreateRoomTipDialog>(fm) != null)

        // Puts back the normal answers, so the next submit creates the room.
        CoreStandIn.restoreAnswers()
        submit()
        val room = started(LiveRoomActivity::class.java)
        val created = CoreStandIn.server.store.roomOf(host.userId)!!
        assertTrue(created.living)
        assertEquals("VIDEO_SEAT_4", created.roomSubType)
        assertEquals("Four of us", created.announcement)
        // The roomInfo extra passed to LiveRoomActivity must name the room the server created.
        assertEquals(created.roomId, room!!.getParcelableExtra<LiveRoomInfo>("roomInfo")!!.room!!.roomId)
        assertTrue(page.isFinishing)
        val controller = Robolectric.buildActivity(LiveRoomActivity::class.java, room)
        // The orientation is set before setup, so the activity starts in the orientation the
        // intent's roomInfo carries.
        controller.get().requestedOrientation = room.getParcelableExtra<LiveRoomInfo>("roomInfo")!!.orientation!!
        controller.setup()
        // A LiveRoomFragment counts only once its view model has room info, so one still loading
        // does not pass.
        val shown = { CoreStandIn.fragments(controller.get().supportFragmentManager).filterIsInstance<LiveRoomFragment>().firstOrNull { it.roomViewModel.getRoomInfo() != null } }
        RoomScreen.await { shown() != null }
        assertTrue(shown()!!.roomViewModel.isHost())
        // Tears the activity down, because this controller is not registered anywhere else for
        // cleanup.
        controller.pause().stop().destroy()
    }

    /** The room fragment shown by [controller]'s page. */
    private inline fun <reified T> shown(controller: ActivityController<LiveRoomActivity>): T? =
        shownIn<T>(controller.get().supportFragmentManager)

    /** [who] acts on the server (as another phone would), then the app's user is [me] again. */
    private fun <T> asUser(who: UserInfoBean, me: UserInfoBean, flow: Flow<T>) {
        // Calls are made as [who], so the server sees the action from that user; [me] is restored
        // afterwards so the app's later calls are its own.
        RoomServer.become(who)
        RoomServer.call(flow)
        RoomServer.become(me)
    }

    /**
     * Job 4 (viewer): the host ends the room, its IM group is dismissed: the viewer's end page. In
     * another room the host removes the viewer (IM ROOM_USER_KICKOUT): a tip that cannot be cancelled,
     * whose confirm leaves the room.
     */
    @Test
    fun viewerSeesTheRoomEndAndIsRemovedFromAnother() {
        val host = RoomServer.logIn()
        val viewer = RoomServer.logIn()
        val ended = RoomServer.openRoom(host)
        RoomServer.become(viewer)
        // The join info is fetched as the viewer before the room page is launched with it.
        val watched = RoomScreen.launch(RoomServer.call(LiveRoomRepository().fetchRoomInfoForJoin(ended)), viewer)

        // The host closes the room by the live record id the store holds for it.
        asUser(host, viewer, LiveRoomRepository().closeRoom(CoreStandIn.server.store.room(ended).liveRecordId))

        RoomScreen.await { shown<LiveRoomUserOverDialogFragment>(watched)?.view != null }
        val over = shown<LiveRoomUserOverDialogFragment>(watched)!!
        // The end page must name the room's host.
        assertEquals(host.nickname, over.requireView().findViewById<TextView>(R.id.tvNikeName).text.toString())
        // The first room's page is destroyed before the second room opens.
        watched.pause().stop().destroy()

        val other = RoomServer.logIn()
        val roomId = RoomServer.openRoom(other)
        RoomServer.become(viewer)
        val controller = RoomScreen.launch(RoomServer.call(LiveRoomRepository().fetchRoomInfoForJoin(roomId)), viewer)

        // The room's own host removes the viewer, so the kick comes from the host of the room
        // being watched.
        asUser(other, viewer, LiveRoomRepository().kickOutUser(roomId, viewer.userId))

        RoomScreen.await { shown<CommonTipDialog>(controller)?.dialog?.isShowing == true }
        val tip = shown<CommonTipDialog>(controller)!!
        // The tip cannot be dismissed by back or an outside tap; only its confirm ends it.
        assertFalse(tip.isCancelable)
        RoomScreen.tap(controller, app.getString(R.string.str_common_confirm))
        RoomScreen.await { controller.get().isFinishing }
        assertTrue(controller.get().isFinishing)
        // Confirming leaves the room, so RoomManager no longer has a current room.
        assertEquals(null, RoomManager.currentRoomId)
        controller.pause().stop().destroy()
    }

    /** The operation button of the row of [list] that shows [user], once the list shows it. */
    private fun operation(list: () -> RecyclerView?, user: UserInfoBean): View? {
        // Yields the first bound row of the list, or null if there is no list or no rows. Only
        // that row is checked, so [user] must appear first among the bound rows.
        val row = { list()?.let { rv -> (0 until (rv.adapter?.itemCount ?: 0)).firstNotNullOfOrNull { rv.findViewHolderForAdapterPosition(it)?.itemView } } }
        RoomScreen.await { row()?.findViewById<TextView>(R.id.tvUserId)?.text?.contains(user.userNo!!) == true }
        // Rechecks the row, so null comes back rather than another user's button when the row does
        // not show [user].
        return row()?.takeIf { it.findViewById<TextView>(R.id.tvUserId).text.contains(user.userNo!!) }?.findViewById(R.id.tvOperation)
    }

    /**
     * Job 8: the host silences a viewer from their card's menu (POST /api/room/mute/add) and lifts it
     * from the tool panel's silence list; makes them an admin from the admin panel's search by user
     * number (POST /api/room/admin/add) and removes them from its list.
     */
    @Test
    fun hostSilencesAViewerAndMakesThemAnAdmin() {
        val viewer = RoomServer.logIn()
        val me = RoomServer.logIn()
        val roomId = RoomServer.openRoom(me)
        // The viewer enters before the host's page opens, so the online list already holds them.
        RoomServer.enter(viewer, roomId)
        RoomServer.become(me)
        val controller = RoomScreen.launch(RoomServer.call(LiveRoomRepository().fetchRoomInfoForJoin(roomId)), me)
        val room = CoreStandIn.server.store.room(roomId)

        // the viewer's card from the online users, its menu
        CoreStandIn.tap(shown<LiveRoomFragment>(controller)!!.requireView().findViewById(R.id.ivOnlineUserCount))
        val online = { shown<LiveRoomOnlineUserListFragment>(controller)?.view?.findViewById<RecyclerView>(R.id.rv) }
        // Position 1 being bound means at least two rows are shown: the viewer and one more.
        RoomScreen.await { online()?.findViewHolderForAdapterPosition(1) != null }
        // The viewer's index in the adapter's items is used as the adapter position.
        val row = (online()!!.adapter as LiveRoomOnlineUserListAdapter).items.indexOfFirst { it.userId == viewer.userId }
        CoreStandIn.tap(online()!!.findViewHolderForAdapterPosition(row)!!.itemView)
        // Looks through every window root, since the user card is a separate window; isShown skips
        // hidden menu icons.
        RoomScreen.await { RoomScreen.roots(controller).flatMap(RoomScreen::views).any { it.id == R.id.ivMenu && it.isShown } }
        CoreStandIn.tap(RoomScreen.roots(controller).flatMap(RoomScreen::views).first { it.id == R.id.ivMenu && it.isShown })
        RoomScreen.await { shadowOf(app).latestPopupWindow?.isShowing == true }
        val items = RoomScreen.views(shadowOf(app).latestPopupWindow!!.contentView).filterIsInstance<TextView>()
        // The parent of the matching text is tapped, since the click is taken on the item's
        // container.
        CoreStandIn.tap(items.first { it.text.toString() == app.getString(R.string.str_room_silence) }.let { it.parent as View })
        RoomScreen.await { room.muted.contains(viewer.userId) }
        assertTrue(room.muted.contains(viewer.userId))
        // The card is closed so the tools panel opens on the room page; the safe call allows for
        // it being closed already.
        shown<LiveRoomUserInfoCardDialog>(controller)?.dismissAllowingStateLoss()

        // the silence list (GET /api/room/mute/list): Remove
        RoomScreen.openTools(controller)
        RoomScreen.touch(controller, app.getString(R.string.str_room_silence_list))
        // Reads the binding only after the view exists, and the rows only once the dialog's view
        // has been created.
        val silenced = { shown<LiveRoomSilenceListDialogFragment>(controller)?.takeIf { it.view != null }?.binding?.rvUsers }
        CoreStandIn.tap(operation(silenced, viewer)!!)
        // Removing someone from the silence list must lift the mute in the store.
        RoomScreen.await { !room.muted.contains(viewer.userId) }
        assertFalse(room.muted.contains(viewer.userId))
        shown<LiveRoomSilenceListDialogFragment>(controller)!!.dismissAllowingStateLoss()

        // the admin panel: search by user number, set; then the admin list's remove
        RoomScreen.openTools(controller)
        RoomScreen.touch(controller, app.getString(R.string.str_room_admin))
        RoomScreen.await { shown<LiveRoomAdminSetDialogFragment>(controller)?.view != null }
        val admins = shown<LiveRoomAdminSetDialogFragment>(controller)!!
        admins.binding.search.setText(viewer.userNo)
        // The IME search action starts the search by user number. Its results fill rvSearchUsers,
        // whose operation sets the admin; the operation in rvUsers removes them.
        admins.binding.search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        CoreStandIn.tap(operation({ admins.binding.rvSearchUsers }, viewer)!!)
        RoomScreen.await { room.admins.contains(viewer.userId) }
        assertTrue(room.admins.contains(viewer.userId))
        CoreStandIn.tap(operation({ admins.binding.rvUsers }, viewer)!!)
        RoomScreen.await { !room.admins.contains(viewer.userId) }
        assertFalse(room.admins.contains(viewer.userId))
        // Tears the page down; this test keeps no other reference for cleanup.
        controller.pause().stop().destroy()
    }
}
