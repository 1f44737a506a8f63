/*
 * Builds the video seat view by hand, without the room page: a bare FragmentActivity holding an
 * empty fragment, a seat view model fed one IM seat message, and a helper wired to fresh view
 * models. The message goes into handleIMMessages, whose result is read from belraTraState and
 * passed to ShowBelraTraView.setup. Idling the main looper runs posted view work before the
 * checks.
 */
package com.raldario.winwin.ui.room.belratra

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.blankj.utilcode.util.Utils
import com.raldario.winwin.ui.room.LiveRoomManViewModel
import com.raldario.winwin.ui.room.LiveRoomViewModel
import com.raldario.winwin.ui.room.belratra.bean.BelraTraIMMessages
import com.raldario.winwin.ui.room.belratra.bean.VideoMicPositionVO
import com.raldario.winwin.ui.room.belratra.helper.RoomVideoBelraTraHelper
import com.raldario.winwin.ui.room.belratra.widgit.belratra.BelraTraMaiBitUIState
import com.raldario.winwin.ui.room.belratra.widgit.belratra.BelraTraType
import com.raldario.winwin.ui.room.belratra.widgit.belratra.view.ShowBelraTraView
import com.raldario.winwin.ui.room.gift.LiveRoomGiftViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A four-seat video room as the server lists it: each seat's state, the four seats laid out (the
 * rest hidden), and the seat a viewer picks moving to the large first cell.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VideoSeatsTest {

    @Test
    fun fourSeatRoomShowsItsSeatsAndZoomsThePickedOne() {
        // The utilcode library's Utils gets the application before any view model or view is made.
        Utils.init(ApplicationProvider.getApplicationContext<Application>())
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = Fragment()
        // commitNow attaches the fragment at once, so it is added before the helper receives it.
        activity.supportFragmentManager.beginTransaction().add(fragment, "room").commitNow()
        val belraTra = LiveRoomBelraTraViewModel()

        // Four positions: two occupied, one locked, one idle.
        belraTra.handleIMMessages(
            BelraTraIMMessages(
                roomId = "2001", roomType = "VIDEO", roomSubType = "VIDEO_SEAT_4",
                positions = listOf(
                    VideoMicPositionVO(position = 0, userId = "1001", status = "OCCUPIED", isMuted = 0, isVideoOff = 0),
                    VideoMicPositionVO(position = 1, status = "LOCKED"),
                    VideoMicPositionVO(position = 2, userId = "1002", status = "OCCUPIED", isMuted = 1, isVideoOff = 1),
                    VideoMicPositionVO(position = 3, status = "IDLE"),
                )
            )
        )
        val bean = belraTra.belraTraState.value!!
        assertEquals(BelraTraType.PEOPLE_4, bean.belraTraType)
        // Occupied seats map to CONNECTION whatever their mute and video flags (position 2 has
        // both set), LOCKED to LOCK, IDLE to NORMAL.
        assertEquals(
            listOf(BelraTraMaiBitUIState.CONNECTION, BelraTraMaiBitUIState.LOCK, BelraTraMaiBitUIState.CONNECTION, BelraTraMaiBitUIState.NORMAL),
            bean.maiBitList.map { it.uiState }
        )

        val helper = RoomVideoBelraTraHelper(
            RoomVideoBelraTraHelper.Config(
                fragment, FrameLayout(activity), FrameLayout(activity), belraTra,
                LiveRoomViewModel(), LiveRoomManViewModel(), LiveRoomGiftViewModel()
            )
        )
        val seats = ShowBelraTraView(activity, helper)
        activity.setContentView(seats)
        seats.setup(bean)
        // Runs what setup posted, so the counts and visibilities below are final.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(4, seats.allAvailableIMaiBit.size)
        // The view holds more cells than the room uses; every cell past the fourth stays GONE.
        assertTrue(seats.getAllIMaiBit().drop(4).all { it.view.visibility == View.GONE })

        seats.selectMaiBit(2, true)
        assertTrue(seats.isZoomed())
        // Picking seat 2 moves it to layout position 0; seats 0 and 1 move down one and seat 3
        // keeps position 3, giving 1, 2, 0, 3 in seat order.
        assertEquals(listOf(1, 2, 0, 3), seats.allAvailableIMaiBit.map { it.layoutPosition })
    }
}
