package com.raldario.winwin.ui.room.pk

import android.widget.TextView
import com.raldario.winwin.R
import com.raldario.winwin.data.PkRepository
import com.raldario.winwin.model.room.pk.PkAcceptInviteRequest
import com.raldario.winwin.ui.room.RoomScreen
import com.raldario.winwin.ui.room.gift.RoomServer
import com.raldario.winwin.ui.room.pk.widget.RoomPKWidget
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A 1v1 PK from the host's video room: tool panel, invitation dialog, the rival accepts, the PK widget runs. */
@RunWith(RobolectricTestRunner::class)
class RoomPkTest {

    @Test
    fun hostInvitesARivalWhoAcceptsAndTheWidgetShowsThePk() {
        RoomScreen.closeOtherRooms()
        val rival = RoomServer.logIn()
        RoomScreen.openVideoRoom(rival)
        val me = RoomServer.logIn()
        val room = RoomScreen.launch(RoomScreen.openVideoRoom(me), me)
        val app = RuntimeEnvironment.getApplication()

        RoomScreen.openTools(room)
        assertTrue(RoomScreen.tap(room, app.getString(R.string.live_room_tool_info_set_ic_pk)))
        val nickname = RoomServer.server.store.user(rival.userId).nickname
        RoomScreen.await { RoomScreen.roots(room).flatMap(RoomScreen::views).any { it is TextView && it.text.toString() == nickname } }
        var row = RoomScreen.roots(room).flatMap(RoomScreen::views).first { it is TextView && it.text.toString() == nickname }
        while (row.findViewById<TextView>(R.id.tv_invitation) == null) row = row.parent as android.view.View
        row.findViewById<TextView>(R.id.tv_invitation).performClick()
        RoomScreen.settle()
        val match = RoomServer.server.store.matches.values.single { it.inviterId == me.userId }
        assertEquals(listOf(me.userId, rival.userId), match.members)

        RoomServer.become(rival)
        RoomServer.call(PkRepository().acceptPkInvite(PkAcceptInviteRequest(me.userId!!)))
        RoomServer.become(me)
        RoomScreen.await { RoomScreen.find<RoomPKWidget>(room)?.isShown == true }
        val widget = RoomScreen.find<RoomPKWidget>(room)
        assertNotNull(widget)
        assertEquals(nickname, widget!!.findViewById<TextView>(R.id.tv_blue_follow_name).text.toString())

        // the host mutes the opponent's audio: the server takes it, the button shows it
        val audio = widget.findViewById<android.view.View>(R.id.iv_audio)
        audio.performClick()
        RoomScreen.await { audio.isSelected }
        assertTrue(audio.isSelected)
    }
}
