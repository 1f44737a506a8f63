package com.raldario.winwin.ui.room.gift.draw

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.room.panel.RoomPanelEvent
import com.raldario.winwin.R
import com.raldario.winwin.data.LiveRoomRepository
import com.raldario.winwin.ui.room.LiveRoomManViewModel
import com.raldario.winwin.ui.room.RoomScreen
import com.raldario.winwin.ui.room.gift.RoomServer
import com.raldario.winwin.ui.room.gift.draw.guide.LiveRoomDrawGiftPanelGuideView
import com.raldario.winwin.ui.room.gift.draw.view.DrawGiftPlayView
import com.raldario.winwin.ui.room.gift.draw.view.DrawGiftView
import com.raldario.winwin.ui.room.gift.panel.LiveRoomGiftAdapter
import com.raldario.winwin.ui.room.gift.panel.LiveRoomGiftFragment
import com.raldario.winwin.ui.room.gift.panel.LiveRoomGiftPanelDialogFragment
import com.raldario.winwin.ui.room.gift.widgit.LiveRoomGiftRecipientView
import com.raldario.winwin.ui.room.LiveRoomActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode

/**
 * Job 3: from the room's gift panel a viewer picks the drawn gift, draws it (a preset pattern) and sends it
 * (GET /api/gift/categories/by-type, POST /api/gift/multiSend, signed); the IM RoomDrawGiftMsg replays it.
 */
@RunWith(RobolectricTestRunner::class)
// The gift's image is decoded by ImageDecoder, which needs the native graphics.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LiveRoomDrawGiftPanelDialogFragmentTest {
    private var room: ActivityController<LiveRoomActivity>? = null

    @After
    fun leaveRoom() {
        room?.pause()?.stop()?.destroy()
    }

    @Test
    fun drawnGiftIsChargedPerPointAndReplayedInTheRoom() {
        val host = RoomServer.logIn()
        val fan = RoomServer.logIn()
        val roomId = RoomServer.openRoom(host)
        val store = RoomServer.server.store
        store.user(fan.userId).coinBalance = 1000
        RoomServer.become(fan)
        val room = RoomScreen.launch(RoomServer.call(LiveRoomRepository().fetchRoomInfoForJoin(roomId)), fan).also { this.room = it }
        val fm = room.get().supportFragmentManager

        ViewModelProvider(room.get())[LiveRoomManViewModel::class.java].sendEvent(RoomPanelEvent.OpenGiftPanel())
        val panel = RoomServer.find(fm, LiveRoomGiftPanelDialogFragment::class.java)!!
        val gifts = RoomServer.find(panel.childFragmentManager, LiveRoomGiftFragment::class.java)!!.requireView().findViewById<RecyclerView>(R.id.rvGift)
        val recipients = panel.requireView().findViewById<LiveRoomGiftRecipientView>(R.id.giftRecipientView).getChildAt(0) as RecyclerView
        // the drawn gift's item and a recipient are shown
        val drawnAt = { (gifts.adapter as LiveRoomGiftAdapter).items.indexOfFirst { it.giftType == 6 } }
        RoomScreen.await { drawnAt() >= 0 && gifts.findViewHolderForAdapterPosition(drawnAt()) != null && recipients.childCount > 0 }
        val drawn = drawnAt()
        gifts.findViewHolderForAdapterPosition(drawn)!!.itemView.performClick()
        recipients.getChildAt(0).performClick()
        RoomScreen.settle()
        RoomScreen.views(panel.requireView()).filterIsInstance<LiveRoomDrawGiftPanelGuideView>().single().binding.root.performClick()

        val dialog = RoomServer.find(fm, LiveRoomDrawGiftPanelDialogFragment::class.java)!!
        val canvas = dialog.requireView().findViewById<DrawGiftView>(R.id.drawGiftView)
        RoomScreen.settle()
        dialog.requireView().findViewById<View>(R.id.presetPattern1).performClick()
        RoomScreen.await { canvas.getTotalPointCount() == 20 }
        dialog.requireView().findViewById<View>(R.id.tvSendGift).performClick()
        // The panel hands the request to its own view model and closes at once; the request goes out before
        // the main thread runs the close (which ends that view model), so the looper waits for the server here.
        val end = System.currentTimeMillis() + 30_000
        while (store.user(fan.userId).coinBalance == 1000L && System.currentTimeMillis() < end) Thread.sleep(10)
        // The preset's 20 points of Star (2 coins) to the host.
        assertEquals(1000L - 20 * 2, store.user(fan.userId).coinBalance)

        // The room's IM group replays the drawing.
        RoomScreen.await { RoomScreen.find<DrawGiftPlayView>(room)?.isDrawing == true }
        val replay = RoomScreen.find<DrawGiftPlayView>(room)!!
        assertTrue(replay.isDrawing)
        RoomScreen.await { !replay.isDrawing }
    }
}
