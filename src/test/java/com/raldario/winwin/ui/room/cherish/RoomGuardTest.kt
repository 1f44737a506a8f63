/*
 * Shows the host's room to a second user and checks the guard seat in the top bar. Tapping the
 * seat must open a web dialog whose URL is the guard top-up page for the host.
 */
package com.raldario.winwin.ui.room.cherish

import com.raldario.winwin.R
import com.raldario.winwin.data.LiveRoomRepository
import com.raldario.winwin.ui.room.LiveRoomActivity
import com.raldario.winwin.ui.room.RoomScreen
import com.raldario.winwin.ui.room.gift.RoomServer
import com.raldario.winwin.ui.web.WebViewDialog
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

/** Job 7 (guard): the guard seat in the room's top bar opens the host's guard top-up page. */
@RunWith(RobolectricTestRunner::class)
class RoomGuardTest {
    private var room: ActivityController<LiveRoomActivity>? = null

    @After
    fun leaveRoom() {
        room?.pause()?.stop()?.destroy()
    }

    @Test
    fun guardSeatOpensTheHostsGuardTopUp() {
        val host = RoomServer.logIn()
        val me = RoomServer.logIn()
        val roomId = RoomServer.openRoom(host)
        // Launched for me, the viewer, not the host.
        val room = RoomScreen.launch(RoomServer.call(LiveRoomRepository().fetchRoomInfoForJoin(roomId)), me).also { this.room = it }

        room.get().findViewById<android.view.View>(R.id.guardAvatar).performClick()

        val page = RoomServer.find(room.get().supportFragmentManager, WebViewDialog::class.java)!!
        val url = page.requireArguments().getString("extra_url")!!
        // The URL is passed as the assertion message so a failure shows what was loaded. guardId
        // must be the host's user id.
        assertTrue(url, url.contains("/guard/topup?guardId=${host.userId}"))
    }
}
