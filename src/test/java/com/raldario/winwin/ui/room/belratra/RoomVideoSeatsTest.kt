package com.raldario.winwin.ui.room.belratra

import app.belratra.dialog.BelraTraInvitationConfirmDialog
import app.common.dialog.CommonTipDialog
import com.raldario.stubserver.CoreStandIn
import com.raldario.winwin.R
import com.raldario.winwin.data.HiChatBattleRepository
import com.raldario.winwin.model.profile.UserInfoBean
import com.raldario.winwin.ui.room.RoomScreen
import com.raldario.winwin.ui.room.belratra.widgit.belratra.BelraTraMaiBitUIState
import com.raldario.winwin.ui.room.belratra.widgit.belratra.view.BaseBelraTraView
import com.raldario.winwin.ui.room.gift.RoomServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Video seats: the host of a 4-, 6- and 9-seat room locks an empty seat from its sheet; the host mutes a
 * guest from the seat's sheet; a viewer who left a seat takes the host's invitation to another.
 */
@RunWith(RobolectricTestRunner::class)
class RoomVideoSeatsTest {

    @Test
    fun hostLocksAnEmptySeatFromItsSheet() {
        val me = RoomServer.logIn()
        // One test covers the three sizes; each pass opens a new room for the same host and
        // destroys its page at the end, so the next launch starts after the previous room is left.
        listOf(4, 6, 9).forEach { count ->
            val info = RoomScreen.openVideoRoom(me, "VIDEO_SEAT_$count")
            val room = RoomScreen.launch(info, me)
            // Waits until the seat view holds as many available seats as the subtype's number,
            // e.g. 6 for VIDEO_SEAT_6.
            RoomScreen.await { RoomScreen.find<BaseBelraTraView>(room)?.allAvailableIMaiBit?.size == count }
            val seats = RoomScreen.find<BaseBelraTraView>(room)!!
            assertEquals(count, seats.allAvailableIMaiBit.size)

            // The server check below reads seats[2], the same number used here as maiBitNum.
            val seat = seats.allAvailableIMaiBit.first { it.maiBitNum == 2 }
            seat.view.performClick()
            // The seat click above opens its sheet, and tap finds the lock label by its resource
            // text and clicks it or its nearest clickable parent.
            assertTrue(RoomScreen.tap(room, RuntimeEnvironment.getApplication().getString(R.string.str_room_high_chat_operate_seat_lock)))

            // A lambda, so each call finds the seat view again instead of keeping the one read
            // before the lock.
            val shown = { RoomScreen.find<BaseBelraTraView>(room)!!.allAvailableIMaiBit.first { it.maiBitNum == 2 }.uIState }
            RoomScreen.await { shown() == BelraTraMaiBitUIState.LOCK }
            assertTrue(RoomServer.server.store.room(info.room!!.roomId).seats[2].locked)
            // The message names the seat count, so a failure shows which pass broke.
            assertEquals("$count seats", BelraTraMaiBitUIState.LOCK, shown())
            room.pause().stop().destroy()
        }
    }

    @Test
    fun hostMutesAGuestFromTheSeatSheet() {
        val me = RoomServer.logIn()
        val info = RoomScreen.openVideoRoom(me, "VIDEO_SEAT_9")
        val roomId = info.room!!.roomId!!
        val guest = RoomServer.logIn()
        // The guest is seated before launch, with the host as the current user afterwards.
        seat(guest, me, roomId, 3)
        val room = RoomScreen.launch(info, me)
        // The guest's seat is found by user id, not by number.
        val guestSeat = { RoomScreen.find<BaseBelraTraView>(room)?.allAvailableIMaiBit?.firstOrNull { it.data?.uId == guest.userId } }
        RoomScreen.await { guestSeat() != null }
        // The seat object is read once; the await below polls this same object's muted field.
        val server = RoomServer.server.store.room(roomId).seats[3]
        val app = RuntimeEnvironment.getApplication()

        // the sheet's mute closes the guest's mic on the server
        guestSeat()!!.view.performClick()
        assertTrue(RoomScreen.tap(room, app.getString(R.string.str_room_high_chat_operate_seat_mic_close)))
        assertTrue(RoomScreen.await { server.muted })
        room.pause().stop().destroy()
    }

    @Test
    fun aViewerWhoLeftASeatAcceptsTheHostsInvitation() {
        val host = RoomServer.logIn()
        val info = RoomScreen.openVideoRoom(host, "VIDEO_SEAT_6")
        val roomId = info.room!!.roomId!!
        // I take seat 1 and leave it
        val me = RoomServer.logIn()
        // The seat helper ends with the host as the current user; launch signs me in again.
        seat(me, host, roomId, 1)
        val room = RoomScreen.launch(info, me)
        RoomServer.call(repo.leaveMic(mapOf("roomId" to roomId)))
        // the host invites me to seat 2; I take it with the mic open
        RoomServer.become(host)
        // The invitation is sent as the host; the next line switches back to me.
        RoomServer.call(repo.inviteToMic(mapOf("roomId" to roomId, "inviteUserId" to me.userId, "position" to "2")))
        RoomServer.become(me)
        val dialog = { CoreStandIn.fragments(room.get().supportFragmentManager).filterIsInstance<BelraTraInvitationConfirmDialog>().firstOrNull { it.view != null } }
        RoomScreen.await { dialog() != null }
        dialog()!!.binding.vAudio.performClick()
        val server = RoomServer.server.store.room(roomId)
        // Any seat counts here, so the test does not check that the seat is number 2.
        assertTrue(RoomScreen.await { server.seats.any { it.userId == me.userId } })
        room.pause().stop().destroy()
    }

    @Test
    fun aGuestWhoCancelsTheLeaveTipKeepsTheSeatAndConfirmingLeavesIt() {
        val host = RoomServer.logIn()
        val info = RoomScreen.openVideoRoom(host, "VIDEO_SEAT_6")
        val roomId = info.room!!.roomId!!
        val me = RoomServer.logIn()
        seat(me, host, roomId, 1)
        val room = RoomScreen.launch(info, me)
        val mySeat = { RoomScreen.find<BaseBelraTraView>(room)?.allAvailableIMaiBit?.firstOrNull { it.data?.uId == me.userId } }
        RoomScreen.await { mySeat() != null }
        val server = RoomServer.server.store.room(roomId)
        val leave = RuntimeEnvironment.getApplication().getString(R.string.str_room_seat_down_mic)
        // The tip is found only once its view exists, so the click below has a bound view.
        val tip = { CoreStandIn.fragments(room.get().supportFragmentManager).filterIsInstance<CommonTipDialog>().firstOrNull { it.view != null } }

        // my seat's sheet: leave, then the tip's cancel keeps me on the seat
        mySeat()!!.view.performClick()
        RoomScreen.tap(room, leave)
        RoomScreen.await { tip() != null }
        // RoomScreen.settle lets any request the cancel starts finish before the seat is checked.
        tip()!!.binding.tvLeft.performClick()
        RoomScreen.settle()
        assertTrue(server.seats.any { it.userId == me.userId })

        // leave again, and the tip's confirm (POST /api/video/mic/leave) takes me off it
        RoomScreen.tap(room, leave)
        RoomScreen.await { tip() != null }
        tip()!!.binding.tvRight.performClick()
        // The await gives the leave request time to reach the server before the assert.
        RoomScreen.await { server.seats.none { it.userId == me.userId } }
        assertFalse(server.seats.any { it.userId == me.userId })
        room.pause().stop().destroy()
    }

    /**
     * Each access makes a new repository.
     */
    private val repo get() = HiChatBattleRepository()

    /** [user] applies in [roomId] for seat [position]; [host] takes the application. */
    private fun seat(user: UserInfoBean, host: UserInfoBean, roomId: String, position: Int) {
        // The user enters the room as themselves before applying.
        RoomServer.enter(user, roomId)
        RoomServer.call(repo.applyForMic(mapOf("roomId" to roomId, "position" to position.toString())))
        RoomServer.become(host)
        // The host handles the application with handleType "1"; after this the host stays the
        // current user.
        RoomServer.call(repo.handleMicApply(mapOf("roomId" to roomId, "targetUserId" to user.userId, "handleType" to "1")))
    }
}
