/*
 * Drives the live room screen as its host, under Robolectric, against the stub server to check the
 * host's fan-club panel. The server is seeded first: a host, a fan with coins who joins the host's
 * club, and the host's open room. The panel is then opened through the room's shared view model.
 * The test waits for the member list and the club name to load, renames the club through the edit
 * dialog the panel adds as a child, and checks the new name both in the server store and on
 * screen.
 */
package com.raldario.winwin.ui.room.cherish

import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.room.panel.RoomPanelEvent
import com.raldario.winwin.R
import com.raldario.winwin.data.CherishRepository
import com.raldario.winwin.data.LiveRoomRepository
import com.raldario.winwin.ui.room.LiveRoomManViewModel
import com.raldario.winwin.ui.room.RoomScreen
import com.raldario.winwin.ui.room.gift.RoomServer
import com.raldario.winwin.ui.room.LiveRoomActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

/** Job 7 (host): the host's own fan club from the room: its members (GET /app/fan/club/intro, /fans) and a new name (POST /edit). */
@RunWith(RobolectricTestRunner::class)
class CherishHostDialogFragmentTest {
    /**
     * Stays null until the room launches, so leaveRoom does nothing if the test fails before then.
     */
    private var room: ActivityController<LiveRoomActivity>? = null

    @After
    fun leaveRoom() {
        // Pauses, stops and destroys the activity in that order, so each test leaves no live room
        // behind.
        room?.pause()?.stop()?.destroy()
    }

    @Test
    fun hostSeesTheMembersAndRenamesTheClub() {
        val host = RoomServer.logIn()
        val fan = RoomServer.logIn()
        val roomId = RoomServer.openRoom(host)
        // The fan needs a coin balance before joinClub can succeed.
        RoomServer.server.store.user(fan.userId).coinBalance = 100
        // The join runs under the fan's session. The session then goes back to the host, so the
        // room and the panel are the host's view.
        RoomServer.become(fan)
        RoomServer.call(CherishRepository().joinClub(host.userId, 1))
        RoomServer.become(host)
        val room = RoomScreen.launch(RoomServer.call(LiveRoomRepository().fetchRoomInfoForJoin(roomId)), host).also { this.room = it }

        // Going through sendEvent opens the same panel a tap in the room would open.
        ViewModelProvider(room.get())[LiveRoomManViewModel::class.java].sendEvent(RoomPanelEvent.OpenCherishInfoPanel())
        val dialog = RoomServer.find(room.get().supportFragmentManager, CherishHostDialogFragment::class.java)!!
        val members = dialog.requireView().findViewById<RecyclerView>(R.id.rvList).adapter as CherishMemberAdapter
        val name = dialog.requireView().findViewById<TextView>(R.id.tvName)
        // The members and the name load separately and asynchronously, so the test waits for both
        // before asserting.
        RoomScreen.await { members.items.isNotEmpty() && name.text.isNotEmpty() }
        assertEquals(listOf(fan.userId), members.items.map { it.userId })

        name.performClick()
        val edit = RoomServer.find(dialog.childFragmentManager, CherishEditNameDialogFragment::class.java)!!
        edit.requireView().findViewById<EditText>(R.id.et_name).setText("Stars")
        edit.requireView().findViewById<TextView>(R.id.tv_save).performClick()
        // Waits for the new title and for the edit dialog to leave. The store check below then
        // runs only after the save has finished.
        RoomScreen.await { name.text.toString() == "Stars" && !edit.isAdded }

        assertEquals("Stars", RoomServer.server.store.fanClubNames[host.userId])
        assertEquals("Stars", name.text.toString())
    }
}
