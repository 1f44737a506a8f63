package com.raldario.winwin.ui.room.goldbag

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.room.panel.RoomPanelEvent
import com.raldario.winwin.R
import com.raldario.winwin.data.LiveRoomRepository
import com.raldario.winwin.ui.room.LiveRoomActivity
import com.raldario.winwin.base.vm.UiState
import com.raldario.winwin.ui.room.LiveRoomFragment
import com.raldario.winwin.ui.room.LiveRoomManViewModel
import com.raldario.winwin.ui.room.RoomScreen
import com.raldario.winwin.ui.room.gift.RoomServer
import com.raldario.winwin.ui.room.gift.RoomServer.awaitMain
import com.raldario.winwin.ui.room.widgit.floatingscreen.LiveRoomFloatingScreenGoldBagAnimView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

/** Job 4: a viewer sends a gold bag from the room's send dialog (GET /api/red/packet/config, POST /send, signed). */
@RunWith(RobolectricTestRunner::class)
class LiveRoomGoldBagSendDialogFragmentTest {
    private var controller: ActivityController<LiveRoomActivity>? = null

    @After
    fun leaveRoom() {
        controller?.pause()?.stop()?.destroy()
    }

    @Test
    fun viewerSendsTheFirstOfferedBag() {
        val host = RoomServer.logIn()
        val sender = RoomServer.logIn()
        val roomId = RoomServer.openRoom(host)
        val store = RoomServer.server.store
        store.user(sender.userId).coinBalance = 5000
        RoomServer.become(sender)
        val room = RoomScreen.launch(RoomServer.call(LiveRoomRepository().fetchRoomInfoForJoin(roomId)), sender).also { controller = it }.get()
        val man = ViewModelProvider(room)[LiveRoomManViewModel::class.java]
        // The top floating view plays a banner and takes it away within one run of the looper: what it shows is noted.
        val floated = mutableListOf<View>()
        room.findViewById<ViewGroup>(R.id.liveTopFloatingWindowView).setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View, child: View) { floated += child }
            override fun onChildViewRemoved(parent: View, child: View) {}
        })

        // The first event may only load the config; the dialog opens on the next one, once it has loaded.
        man.sendEvent(RoomPanelEvent.SendLiveRoomGoldBag())
        val page = RoomServer.find(room.supportFragmentManager, LiveRoomFragment::class.java)!!
        awaitMain { page.goldBagViewModel.configState.value is UiState.Success }
        man.sendEvent(RoomPanelEvent.SendLiveRoomGoldBag())
        val dialog = RoomServer.find(room.supportFragmentManager, LiveRoomGoldBagSendDialogFragment::class.java)!!
        dialog.requireView().findViewById<View>(R.id.tvSend).performClick()
        awaitMain { !dialog.isAdded }

        assertFalse(dialog.isAdded)
        assertEquals(1000L, store.goldBags.values.single { it.senderId == sender.userId }.coins)
        assertEquals(4000L, store.user(sender.userId).coinBalance)
        // The first amount's config marks it global (effect 1): the bag floats across the top of the room.
        RoomScreen.await { floated.any { it is LiveRoomFloatingScreenGoldBagAnimView } }
        assertTrue(floated.any { it is LiveRoomFloatingScreenGoldBagAnimView })
    }
}
