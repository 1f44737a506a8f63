package com.raldario.winwin.ui.room

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.rtc.AgoraRtcManager
import click.ADAPTER_CLICK_INTERVAL
import com.raldario.stubserver.CoreStandIn
import com.raldario.stubserver.Store
import com.raldario.winwin.R
import com.raldario.winwin.data.LiveRoomRepository
import com.raldario.winwin.model.profile.UserInfoBean
import com.raldario.winwin.net.sign.ApiSignManager
import com.raldario.winwin.service.ProfileServiceProvider
import com.raldario.winwin.ui.room.base.model.LiveRoomEventType
import com.raldario.winwin.ui.room.chat.emoji.LiveRoomMessageInputEmojiPanelFragment
import com.raldario.winwin.ui.room.gift.RoomServer
import com.raldario.winwin.ui.room.publicscreen.PublicScreenAdapter
import com.raldario.winwin.ui.room.seat.LiveRoomSeatInvitationDialogFragment
import com.raldario.winwin.ui.room.users.online.LiveRoomOnlineUserListAdapter
import com.raldario.winwin.ui.room.users.online.LiveRoomOnlineUserListFragment
import io.agora.rtc2.IRtcEngineEventHandler
import io.agora.rtc2.RtcChannels
import java.time.Duration
import kotlinx.coroutines.flow.Flow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** A voice room's seat actions (job 7) and the public screen's chat rules and lines (job 6), on the room page's own views. */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
class LiveRoomSeatsAndChatTest {
    private val shown = mutableListOf<ActivityController<LiveRoomActivity>>()
    private val repo = LiveRoomRepository()

    @After
    fun endRooms() {
        RoomManager.leaveRoom()
        shown.forEach { it.pause().stop().destroy() }
        shown.clear()
    }

    private fun text(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    private fun token(user: Store.User) = "core-token-${user.userId}".also { CoreStandIn.server.store.tokens[it] = user.userId }

    /** [user] makes a call of the app's repository, as their own app would; the current user's token is put back. */
    private fun <T> by(user: Store.User, flow: Flow<T>) {
        val mine = ProfileServiceProvider.getUserToken()
        ProfileServiceProvider.setUserToken(token(user))
        ApiSignManager.clearCache()
        try {
            RoomServer.call(flow)
        } finally {
            ProfileServiceProvider.setUserToken(mine)
            ApiSignManager.clearCache()
        }
    }

    /** [me] enters [roomId] in the room page (GET /api/room/v2/join, then LiveRoomActivity with the room). */
    private fun show(roomId: String, me: Store.User): Pair<ActivityController<LiveRoomActivity>, LiveRoomFragment> {
        CoreStandIn.logIn(me)
        val info = RoomServer.call(repo.fetchRoomInfoForJoin(roomId))
        val controller = RoomScreen.launch(info, UserInfoBean(userId = me.userId, userNo = me.userNo, access_token = token(me)))
        shown += controller
        return controller to RoomScreen.roomFragment(controller)
    }

    private inline fun <reified T> shownIn(controller: ActivityController<LiveRoomActivity>): T? =
        CoreStandIn.fragments(controller.get().supportFragmentManager).filterIsInstance<T>().firstOrNull()

    /** The seat view's item at [position], once laid out. */
    private fun seat(room: LiveRoomFragment, position: Int): View {
        val list = room.requireView().findViewById<RecyclerView>(R.id.rvSeat)
        RoomScreen.await { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun nameOn(room: LiveRoomFragment, position: Int) = seat(room, position).findViewById<TextView>(R.id.tvName).text.toString()

    private fun micOpenOn(room: LiveRoomFragment, position: Int) = seat(room, position).findViewById<View>(R.id.ivMic).isSelected

    /** Job 7, a viewer: another's seat shows through the seat IM message; the host's invitation accepted; the seat's mic closed, opened, then left. */
    @Test
    fun viewerAcceptsTheHostsInvitationThenMutesAndLeavesTheSeat() {
        val host = CoreStandIn.newUser()
        val other = CoreStandIn.newUser()
        val roomId = CoreStandIn.openRoom(host)
        val room = CoreStandIn.server.store.room(roomId)
        val me = CoreStandIn.newUser()
        val (controller, page) = show(roomId, me)

        // Another user takes seat 2 (POST /api/mic/apply): ROOM_SEAT_CHANGE shows them here.
        by(other, repo.fetchRoomInfoForJoin(roomId))
        by(other, repo.applyMic(roomId, 2))
        RoomScreen.await { nameOn(page, 2) == other.nickname }
        assertEquals(other.nickname, nameOn(page, 2))

        // The host invites me (POST /api/mic/invite); the invitation dialog's accept (POST /api/mic/handleInvite).
        by(host, repo.inviteToMic(roomId, me.userId))
        RoomScreen.await { shownIn<LiveRoomSeatInvitationDialogFragment>(controller)?.view != null }
        val accept = shownIn<LiveRoomSeatInvitationDialogFragment>(controller)!!.binding.tvAccept
        RoomScreen.await { accept.isLaidOut }
        CoreStandIn.tap(accept)
        RoomScreen.await { page.seatViewModel.findSeatByUserId(me.userId) != null }
        val mine = page.seatViewModel.findSeatByUserId(me.userId)!!.position
        assertEquals(me.userId, room.seats[mine].userId)
        assertTrue(page.roomViewModel.isOnSeat)
        assertTrue(micOpenOn(page, mine))

        // My seat's manager: close the mic (POST /api/mic/mute), open it (/unmute), leave the seat (/release).
        seat(page, mine).performClick()
        RoomScreen.tap(controller, text(R.string.str_room_high_chat_operate_seat_mic_close))
        RoomScreen.await { !micOpenOn(page, mine) }
        assertTrue(room.seats[mine].muted)
        assertFalse(micOpenOn(page, mine))
        seat(page, mine).performClick()
        RoomScreen.tap(controller, text(R.string.str_room_high_chat_operate_seat_mic_open))
        RoomScreen.await { micOpenOn(page, mine) }
        assertFalse(room.seats[mine].muted)
        seat(page, mine).performClick()
        RoomScreen.tap(controller, text(R.string.str_room_seat_down_mic))
        RoomScreen.await { !page.roomViewModel.isOnSeat }
        assertEquals(null, room.seats[mine].userId)
        assertEquals(text(R.string.str_live_room_seat_empty), seat(page, mine).findViewById<TextView>(R.id.tv_empty).text.toString())
    }

    /** Job 7: closing my own seat's mic keeps the room heard; a speaker in the room's channel still comes through. */
    @Test
    fun viewerWhoClosesTheirSeatsMicStillHearsTheRoom() {
        val host = CoreStandIn.newUser()
        val roomId = CoreStandIn.openRoom(host)
        val me = CoreStandIn.newUser()
        val (controller, page) = show(roomId, me)
        by(me, repo.applyMic(roomId, 1))
        RoomScreen.await { page.seatViewModel.findSeatByUserId(me.userId) != null }
        seat(page, 1).performClick()
        RoomScreen.tap(controller, text(R.string.str_room_high_chat_operate_seat_mic_close))
        RoomScreen.await { !micOpenOn(page, 1) }

        val heard = mutableListOf<Int>()
        val listener = object : IRtcEngineEventHandler() {
            override fun onAudioVolumeIndication(speakers: Array<out AudioVolumeInfo?>?, totalVolume: Int) { heard += totalVolume }
        }
        AgoraRtcManager.addEventHandler(listener)
        AgoraRtcManager.enableAudioVolumeIndication(200)
        RtcChannels.userJoined(roomId, 42)
        RtcChannels.setVolume(roomId, 42, 120)
        RoomScreen.await { heard.isNotEmpty() }
        AgoraRtcManager.removeEventHandler(listener)
        assertEquals(120, heard.last())
    }

    /** Job 7, the host: the host seat after RECORD_AUDIO; a viewer's seat managed (silence, follow, @ on the public screen, kick); a guest invited from the online users. */
    @Test
    fun hostTakesTheHostSeatAndManagesAViewersSeat() {
        val host = CoreStandIn.newUser()
        val viewer = CoreStandIn.newUser()
        val guest = CoreStandIn.newUser()
        val roomId = CoreStandIn.openRoom(host)
        val room = CoreStandIn.server.store.room(roomId)
        val (controller, page) = show(roomId, host)

        // RECORD_AUDIO granted, then POST /api/mic/ownerOccupy.
        RoomScreen.await { nameOn(page, 0) == host.nickname }
        assertEquals(host.userId, room.seats[0].userId)
        assertEquals(host.nickname, nameOn(page, 0))

        by(viewer, repo.fetchRoomInfoForJoin(roomId))
        by(viewer, repo.applyMic(roomId, 1))
        RoomScreen.await { nameOn(page, 1) == viewer.nickname }

        seat(page, 1).performClick()
        RoomScreen.tap(controller, text(R.string.str_room_silence))
        RoomScreen.await { room.muted.contains(viewer.userId) }
        assertTrue(room.muted.contains(viewer.userId))

        // Follow keeps the panel open; its row then reads "followed".
        seat(page, 1).performClick()
        RoomScreen.tap(controller, text(R.string.str_live_follow))
        RoomScreen.await { host.following.contains(viewer.userId) }
        val followed = { RoomScreen.roots(controller).flatMap(RoomScreen::views).any { it is TextView && it.text.toString() == text(R.string.str_live_followed) && it.isShown } }
        RoomScreen.await(done = followed)
        assertTrue(followed())

        // @ the viewer: the chat input opens for a reply, and the line names them. The panel lets one tap through per
        // ADAPTER_CLICK_INTERVAL, and a finger's next tap comes after it; on a fast run the follow answered within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ADAPTER_CLICK_INTERVAL))
        RoomScreen.tap(controller, text(R.string.str_room_high_chat_operate_seat_ta))
        val input = page.requireView().findViewById<View>(R.id.liveRoomMsgInput)
        RoomScreen.await { input.visibility == View.VISIBLE && !input.isLayoutRequested }
        assertEquals("@${viewer.nickname}", input.findViewById<EditText>(R.id.etContent).hint.toString())
        CoreStandIn.tap(input.findViewById(R.id.etContent))
        input.findViewById<EditText>(R.id.etContent).setText("welcome")
        CoreStandIn.tap(input.findViewById(R.id.ivSendMsg))
        val lines = (page.requireView().findViewById<RecyclerView>(R.id.rv_public_screen).adapter as PublicScreenAdapter).items
        RoomScreen.await { lines.any { it.msg == "welcome" } }
        assertEquals(viewer.nickname, lines.last { it.msg == "welcome" }.customReplyUserInfoBean?.nickname)

        seat(page, 1).performClick()
        RoomScreen.tap(controller, text(R.string.str_room_kick_out))
        RoomScreen.await { page.seatViewModel.findSeatByUserId(viewer.userId) == null }
        assertTrue(room.kicked.contains(viewer.userId))
        assertEquals(null, room.seats[1].userId)

        // The online users' invite button (POST /api/mic/invite).
        by(guest, repo.fetchRoomInfoForJoin(roomId))
        CoreStandIn.tap(page.requireView().findViewById(R.id.ivOnlineUserCount))
        val list = { shownIn<LiveRoomOnlineUserListFragment>(controller)?.view?.findViewById<RecyclerView>(R.id.rv) }
        RoomScreen.await { (list()?.adapter as? LiveRoomOnlineUserListAdapter)?.items?.any { it.userId == guest.userId } == true }
        val rows = list()!!
        val row = (rows.adapter as LiveRoomOnlineUserListAdapter).items.indexOfFirst { it.userId == guest.userId }
        rows.scrollToPosition(row)
        RoomScreen.await { rows.findViewHolderForAdapterPosition(row) != null }
        val invite = rows.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<View>(R.id.tvSeatInvite)
        assertTrue(invite.isShown)
        CoreStandIn.tap(invite)
        RoomScreen.await { room.micInvites.containsValue(guest.userId) }
        assertTrue(room.micInvites.containsValue(guest.userId))
    }

    /** Job 6: the lines of several kinds; an emoji from the free pack (the VIP pack locked); once muted, the chat does not open. */
    @Test
    fun viewerSeesTheLineKindsSendsAnEmojiAndIsBlockedOnceMuted() {
        val host = CoreStandIn.newUser()
        val other = CoreStandIn.newUser()
        val roomId = CoreStandIn.openRoom(host)
        val me = CoreStandIn.newUser()
        val (controller, page) = show(roomId, me)
        val view = page.requireView()
        val screen = view.findViewById<RecyclerView>(R.id.rv_public_screen)
        val lines = (screen.adapter as PublicScreenAdapter).items

        // USER_JOIN_LIVE_ROOM, ROOM_SET_ADMIN_MSG (POST /api/room/admin/add), ROOM_FOLLOW_MSG (the top bar's follow).
        by(other, repo.fetchRoomInfoForJoin(roomId))
        by(host, repo.addRoomAdmin(other.userId))
        view.findViewById<View>(R.id.iv_top_host_info_follow).performClick()

        // The emoji panel's first emoji (POST /api/room/msgBroadcaster, then the IM group).
        val input = view.findViewById<View>(R.id.liveRoomMsgInput)
        view.findViewById<View>(R.id.tvLiveRoomChat).performClick()
        RoomScreen.await { input.visibility == View.VISIBLE }
        input.findViewById<View>(R.id.ivEmoji).performClick()
        val panel = { shownIn<LiveRoomMessageInputEmojiPanelFragment>(controller) }
        RoomScreen.await { panel()?.binding?.rv?.findViewHolderForAdapterPosition(0) != null }
        // the last pack is for VIPs only
        panel()!!.binding.tabEmoji.getChildAt(3).performClick()
        RoomScreen.await { panel()!!.binding.llCharge.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, panel()!!.binding.llCharge.visibility)
        panel()!!.binding.tabEmoji.getChildAt(0).performClick()
        RoomScreen.await { panel()!!.binding.llCharge.visibility != View.VISIBLE && panel()!!.binding.rv.findViewHolderForAdapterPosition(0) != null }
        panel()!!.binding.rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        // the room's notice and system lines come with the join
        val kinds = listOf(LiveRoomEventType.PUBLIC_SCREEN_ROOM_NOTICE_MSG, LiveRoomEventType.PUBLIC_SCREEN_SYSTEM_MSG, LiveRoomEventType.USER_JOIN_LIVE_ROOM, LiveRoomEventType.ROOM_SET_ADMIN_MSG,
            LiveRoomEventType.ROOM_FOLLOW_MSG, LiveRoomEventType.PUBLIC_SCREEN_CHAT_EMOJI_MSG).map { it.type }
        RoomScreen.await { lines.map { it.msgType }.containsAll(kinds) }
        assertEquals("chicken/emoji_chicken_0.webp", lines.last { it.msgType == LiveRoomEventType.PUBLIC_SCREEN_CHAT_EMOJI_MSG.type }.emojiUrl)
        assertEquals(other.userId, lines.last { it.msgType == LiveRoomEventType.USER_JOIN_LIVE_ROOM.type }.userId)
        assertEquals(me.nickname, lines.last { it.msgType == LiveRoomEventType.ROOM_FOLLOW_MSG.type }.nickname)
        // each line is drawn by the item kind of its type
        kinds.forEach { kind ->
            val at = lines.indexOfLast { it.msgType == kind }
            screen.scrollToPosition(at)
            RoomScreen.await { screen.findViewHolderForAdapterPosition(at) != null }
            assertEquals(kind, screen.findViewHolderForAdapterPosition(at)!!.itemViewType)
        }

        // The host mutes me (POST /api/room/mute/add, then ROOM_SET_USER_SILENCE_MSG): the chat does not open.
        by(host, repo.addRoomMute(roomId, me.userId))
        RoomScreen.await { page.roomViewModel.isMute() }
        view.findViewById<View>(R.id.tvLiveRoomChat).performClick()
        RoomScreen.settle()
        assertTrue(page.roomViewModel.isMute())
        assertTrue(input.visibility != View.VISIBLE)
    }
}
