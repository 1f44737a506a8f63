package com.raldario.winwin.ui.room

import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.rtc.AgoraRtcManager
import com.raldario.stubserver.CoreStandIn
import com.raldario.stubserver.Store
import com.raldario.winwin.R
import com.raldario.winwin.service.IMServiceProvider
import com.raldario.winwin.ui.room.publicscreen.PublicScreenAdapter
import com.raldario.winwin.service.LiveServiceProvider
import com.tencent.imsdk.v2.V2TIMManager
import io.agora.rtc2.IRtcEngineEventHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf

/** The live room jobs as a viewer does them, from LiveServiceProvider.tryJoinRoom to the room page (LiveRoomActivity). */
@RunWith(RobolectricTestRunner::class)
class LiveRoomJobsTest {

    /** Ends the video rooms of earlier tests, so that the pager pages through this test's rooms only. */
    private fun endVideoRooms() = CoreStandIn.server.store.rooms.values.filter { it.roomType == "VIDEO" }.forEach { it.living = false }

    private fun videoRoom(host: Store.User = CoreStandIn.newUser()): String {
        val roomId = CoreStandIn.openRoom(host)
        CoreStandIn.server.store.room(roomId).apply { roomType = "VIDEO"; roomSubType = "VIDEO_SEAT_1" }
            .also { CoreStandIn.server.store.resetSeats(it) }
        return roomId
    }

    /** Opens the room page the way the app does: the join, then the activity it starts. */
    private fun enter(roomId: String): ActivityController<LiveRoomActivity> {
        RoomManager.leaveRoom()
        CoreStandIn.runWorker { LiveServiceProvider.tryJoinRoom(roomId) }
        val intent: Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val controller = Robolectric.buildActivity(LiveRoomActivity::class.java, intent)
        // The system applies the manifest's screenOrientation before onCreate; Robolectric does not.
        controller.get().requestedOrientation = controller.get().packageManager.getActivityInfo(intent.component!!, 0).screenOrientation
        return controller.setup()
    }

    private fun shownRoom(activity: LiveRoomActivity): LiveRoomFragment? =
        activity.supportFragmentManager.fragments.filterIsInstance<LiveRoomPanelFragment>()
            .firstNotNullOfOrNull { it.childFragmentManager.findFragmentById(R.id.fragment_container_view_room) as? LiveRoomFragment }

    /** The app's IM log-in (GET /app/user/imUserSig), so that the room's group messages arrive. */
    private fun imLogIn(me: Store.User) {
        assertTrue(RoomScreen.imLogIn(me.userId))
    }

    /** Enters [roomId] and waits until its room fragment has joined. */
    private fun watch(roomId: String): Pair<LiveRoomActivity, LiveRoomFragment> {
        val activity = enter(roomId).get()
        assertTrue(RoomScreen.await { shownRoom(activity)?.roomViewModel?.getRoomInfo() != null })
        return activity to shownRoom(activity)!!
    }

    /** Job 1: enter and watch; the next rooms are paged in; a room of the same type switches in place. */
    @Test
    fun viewerWatchesARoomAndSwitchesToAnotherOfItsType() {
        endVideoRooms()
        val host = CoreStandIn.newUser()
        val first = videoRoom(host)
        val second = videoRoom()
        val me = CoreStandIn.logIn()
        imLogIn(me)
        val channels = mutableListOf<String?>()
        AgoraRtcManager.eventHandler.addListener(object : IRtcEngineEventHandler() {
            override fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
                channels += "$channel/$uid"
            }
        })

        val controller = enter(first)
        val activity = controller.get()
        assertTrue(RoomScreen.await { shownRoom(activity)?.roomViewModel?.roomId == first && channels.lastOrNull() == "$first/${me.userId}" })
        assertTrue(V2TIMManager.getInstance().isGroupJoined(IMServiceProvider.groupId(first)))
        assertEquals(host.nickname, shownRoom(activity)!!.requireView().findViewById<TextView>(R.id.tv_top_host_info_nike_name).text.toString())

        // The pager has fetched the next rooms (GET /api/live/video/random/page).
        val pager = activity.findViewById<ViewPager2>(R.id.vpRoom)
        val manager = ViewModelProvider(activity)[LiveRoomManViewModel::class.java]
        assertTrue(RoomScreen.await { manager.roomList.map { it.roomId } == listOf(first, second) && pager.adapter?.itemCount == 2 })

        // Another room of the same type entered from inside the room switches in place.
        CoreStandIn.runWorker { LiveServiceProvider.tryJoinRoom(second) }
        controller.newIntent(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)

        assertTrue(RoomScreen.await { shownRoom(activity)?.roomViewModel?.roomId == second && channels.last() == "$second/${me.userId}" })
        assertEquals(second, manager.roomList[pager.currentItem].roomId)
        assertEquals(second, RoomManager.currentRoomId)
        assertTrue(RoomScreen.await { !CoreStandIn.server.store.room(first).online.contains(me.userId) })
        assertTrue(CoreStandIn.server.store.room(second).online.contains(me.userId))
        assertFalse(V2TIMManager.getInstance().isGroupJoined(IMServiceProvider.groupId(first)))
        assertTrue(V2TIMManager.getInstance().isGroupJoined(IMServiceProvider.groupId(second)))
    }

    /** Job 5. */
    @Test
    fun viewerFollowsTheHostFromTheTopBar() {
        val host = CoreStandIn.newUser()
        val roomId = CoreStandIn.openRoom(host)
        val me = CoreStandIn.logIn()
        val (_, room) = watch(roomId)

        room.requireView().findViewById<View>(R.id.iv_top_host_info_follow).performClick()

        assertTrue(RoomScreen.await { room.roomViewModel.currentUserInfo?.isFollow == 1 })
        assertTrue(me.following.contains(host.userId))
    }

    /** Job 4 (viewer). */
    @Test
    fun viewerLeavesFromTheTopBar() {
        val roomId = CoreStandIn.openRoom(CoreStandIn.newUser())
        val me = CoreStandIn.logIn()
        val (activity, room) = watch(roomId)
        assertTrue(CoreStandIn.server.store.room(roomId).online.contains(me.userId))

        room.requireView().findViewById<View>(R.id.ivExitRoom).performClick()

        assertTrue(RoomScreen.await { activity.isFinishing })
        assertFalse(CoreStandIn.server.store.room(roomId).online.contains(me.userId))
        assertEquals(null, RoomManager.currentRoomId)
    }

    /** Job 7. */
    @Test
    fun viewerTakesAFreeSeatOfAVoiceRoom() {
        val roomId = CoreStandIn.openRoom(CoreStandIn.newUser())
        val me = CoreStandIn.logIn()
        imLogIn(me)
        val (_, room) = watch(roomId)
        val seats = room.requireView().findViewById<RecyclerView>(R.id.rvSeat)
        assertTrue(RoomScreen.await { seats.adapter?.itemCount == 9 && seats.findViewHolderForAdapterPosition(1) != null })

        seats.findViewHolderForAdapterPosition(1)!!.itemView.performClick()

        // POST /api/mic/apply, then the seat list comes back through the room's IM group.
        assertTrue(RoomScreen.await { room.seatViewModel.findSeatByUserId(me.userId)?.position == 1 })
        assertEquals(me.userId, CoreStandIn.server.store.room(roomId).seats[1].userId)
        assertTrue(room.roomViewModel.isOnSeat)
    }

    /** Job 6. */
    @Test
    fun viewerChatsOnThePublicScreen() {
        val roomId = CoreStandIn.openRoom(CoreStandIn.newUser())
        val me = CoreStandIn.logIn()
        imLogIn(me)
        val (_, room) = watch(roomId)
        val view = room.requireView()
        val input = view.findViewById<View>(R.id.liveRoomMsgInput)

        view.findViewById<View>(R.id.tvLiveRoomChat).performClick()
        assertTrue(RoomScreen.await { input.visibility == View.VISIBLE })
        input.findViewById<EditText>(R.id.etContent).setText("hello room")
        input.findViewById<View>(R.id.ivSendMsg).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))

        // POST /api/room/msgBroadcaster checks it, the IM group gets it, the public screen shows it.
        val screen = view.findViewById<RecyclerView>(R.id.rv_public_screen)
        assertTrue(RoomScreen.await { (screen.adapter as PublicScreenAdapter).items.any { it.msg == "hello room" } })
        assertTrue(input.visibility != View.VISIBLE)

        // The keyboard's enter key sends too (the chat button takes one tap a second).
        RoomScreen.settle(1000)
        view.findViewById<View>(R.id.tvLiveRoomChat).performClick()
        assertTrue(RoomScreen.await { input.visibility == View.VISIBLE })
        input.findViewById<EditText>(R.id.etContent).apply { setText("hello again") }.onEditorAction(EditorInfo.IME_NULL)
        assertTrue(RoomScreen.await { (screen.adapter as PublicScreenAdapter).items.any { it.msg == "hello again" } })
    }
}
