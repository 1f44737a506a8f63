package com.raldario.winwin.ui.room

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.content.pm.ActivityInfo
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.raldario.winwin.data.LiveRoomRepository
import com.raldario.winwin.model.profile.UserInfoBean
import com.raldario.winwin.model.room.LiveRoomInfo
import com.raldario.winwin.service.IMServiceProvider
import com.raldario.winwin.service.ProfileServiceProvider
import com.raldario.winwin.ui.room.gift.RoomServer
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration
import com.raldario.stubserver.CoreStandIn
import com.tencent.imsdk.v2.V2TIMManager

/** The room screen as the app opens it, on the server stand-in: a host's video room, its views and dialogs. */
object RoomScreen {

    /** Ends the rooms of earlier tests, so that lists of live hosts hold only this test's. */
    fun closeOtherRooms() = RoomServer.server.store.rooms.values.forEach { it.living = false }

    /** [host] goes live in a video room with [subType] seats (VIDEO_SEAT_1, _4, ...). */
    fun openVideoRoom(host: UserInfoBean, subType: String = "VIDEO_SEAT_1"): LiveRoomInfo {
        RoomServer.become(host)
        return RoomServer.call(LiveRoomRepository().createLiveRoom(mapOf("roomType" to "VIDEO", "roomSubType" to subType, "title" to "Room")))
    }

    /**
     * LiveRoomActivity with [info], as LiveRoomActivity.start opens it. The platform keeps the orientation
     * the room asks for across the recreation that follows; here it is set before the first start.
     */
    fun launch(info: LiveRoomInfo, me: UserInfoBean): ActivityController<LiveRoomActivity> {
        // any room of an earlier test has been left, as its page does when it closes
        RoomManager.leaveRoom()
        // signed in as the home screen leaves it: the user's info and the IM login
        RoomServer.become(me)
        ProfileServiceProvider.setUserInfo(me)
        imLogIn(me.userId!!)
        // the host has allowed the camera and microphone
        CoreStandIn.grant(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val intent = Intent().putExtra("roomInfo", info)
        val controller = Robolectric.buildActivity(LiveRoomActivity::class.java, intent)
        controller.get().requestedOrientation = info.orientation?.toInt() ?: ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        controller.setup()
        await { CoreStandIn.fragments(controller.get().supportFragmentManager).any { it is LiveRoomFragment && it.view != null } }
        // the room's IM group is joined, so that its seat and chat messages arrive
        await { V2TIMManager.getInstance().isGroupJoined(IMServiceProvider.groupId(info.room?.roomId)) }
        settle(1000)
        return controller
    }

    /**
     * The app's IM log-in of [userId] (GET /app/user/imUserSig), so that the room's group messages arrive. An
     * earlier test's log-in leaves the state true: this waits for this user's, which would else come later and
     * drop the room's group joined meanwhile.
     */
    fun imLogIn(userId: String): Boolean {
        IMServiceProvider.login(userId)
        return await { V2TIMManager.getInstance().loginUser == "user_$userId" && IMServiceProvider.loginState.value }
    }

    /** [host]'s voice room ([prepare] sets its server state first), shown in the room page as the host. */
    fun hostVoiceRoom(host: UserInfoBean, prepare: (com.raldario.stubserver.Store.Room) -> Unit = {}): Pair<String, ActivityController<LiveRoomActivity>> {
        val roomId = RoomServer.openRoom(host)
        prepare(RoomServer.server.store.room(roomId))
        val info = RoomServer.call(LiveRoomRepository().fetchRoomInfoForJoin(roomId))
        return roomId to launch(info, host)
    }

    /** The room page's LiveRoomFragment, once its view is made. */
    fun roomFragment(controller: ActivityController<LiveRoomActivity>): LiveRoomFragment =
        CoreStandIn.fragments(controller.get().supportFragmentManager).filterIsInstance<LiveRoomFragment>().first { it.view != null }

    /** The views of the activity and of every dialog shown over it. */
    fun roots(controller: ActivityController<LiveRoomActivity>): List<View> =
        listOf(controller.get().window.decorView) + CoreStandIn.fragments(controller.get().supportFragmentManager)
            .mapNotNull { (it as? DialogFragment)?.dialog?.window?.decorView }

    fun views(root: View): List<View> =
        listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else emptyList()

    inline fun <reified T : View> find(controller: ActivityController<LiveRoomActivity>): T? =
        roots(controller).flatMap(::views).filterIsInstance<T>().firstOrNull()

    /** Opens the room's tool panel from its feature entry, the last one. */
    fun openTools(controller: ActivityController<LiveRoomActivity>) {
        val entries = find<com.raldario.winwin.ui.room.entry.LiveRoomFeatureEntryView>(controller)!!
        val list = views(entries).filterIsInstance<RecyclerView>().first()
        val last = list.adapter!!.itemCount - 1
        // a narrow bar shows the last entry once scrolled to
        list.scrollToPosition(last)
        await { list.findViewHolderForAdapterPosition(last) != null }
        list.findViewHolderForAdapterPosition(last)!!.itemView.performClick()
        settle()
    }

    /** Taps the shown text, or the list item that holds it. */
    fun tap(controller: ActivityController<LiveRoomActivity>, text: String): Boolean {
        target(controller, text, laidOut = false).performClick()
        settle()
        return true
    }

    /** Taps the shown text, or the list item that holds it, as a finger does: a touch at its centre, sent through its window. */
    fun touch(controller: ActivityController<LiveRoomActivity>, text: String): Boolean {
        CoreStandIn.tap(target(controller, text, laidOut = true))
        settle()
        return true
    }

    /** The shown label [text] (with a width, when [laidOut]), or the nearest view above it that takes its clicks, below any list. */
    private fun target(controller: ActivityController<LiveRoomActivity>, text: String, laidOut: Boolean): View {
        val label = { roots(controller).flatMap(::views).firstOrNull { it is TextView && it.text.toString() == text && it.isShown && (!laidOut || it.width > 0) } }
        await { label() != null }
        var target: View = label() ?: throw AssertionError("no \"$text\" among " + roots(controller).flatMap(::views).filterIsInstance<TextView>().map { "${it.text}/${it.isShown}" })
        while (!target.hasOnClickListeners() && target.parent is View && target.parent !is RecyclerView) target = target.parent as View
        return target
    }

    /** Runs the main looper, its clock moving with the wall clock, until [done] or [timeoutMs] pass; whether [done]. */
    fun await(timeoutMs: Long = 30_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
        return done()
    }

    /** Runs the main looper for [ms], for the requests, messages and delays a tap starts. */
    fun settle(ms: Long = 500) {
        val end = System.currentTimeMillis() + ms
        await { System.currentTimeMillis() > end }
    }
}
