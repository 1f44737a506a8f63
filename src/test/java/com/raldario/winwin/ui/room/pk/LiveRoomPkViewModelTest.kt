/*
 * Feeds a PK start message straight into LiveRoomPkViewModel, with no room or server, and checks
 * what showViewFlow emits and the inPk flag as the PK starts and is left. Utils is initialised
 * before the view model is created, and a collector on the main dispatcher records every emission.
 * Since the main looper is advanced by hand, nothing posted by the view model reaches the
 * collector until the looper is idled, which is why each step is followed by idle or idleFor
 * before its assertions.
 */
package com.raldario.winwin.ui.room.pk

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.blankj.utilcode.util.Utils
import com.raldario.winwin.model.room.pk.PkAnchorDataBo
import com.raldario.winwin.model.room.pk.PkIMMessage
import com.raldario.winwin.model.room.pk.RoomPkViewShowFlowData
import com.raldario.winwin.ui.room.base.model.LiveRoomEventType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.CoroutineScope
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A 1v1 PK seen from a viewer: the start message shows the PK view, leaving it hides it again. */
@RunWith(RobolectricTestRunner::class)
class LiveRoomPkViewModelTest {

    private fun anchor(id: String, team: String) =
        PkAnchorDataBo(id, "no$id", "Host $id", null, 0L, 0, null, null, team)

    /**
     * Only the type and progress vary between messages; the two anchors always sit on opposite
     * teams, 1001 on "1" and 1003 on "2".
     */
    private fun message(type: Int, progress: Int?) = PkIMMessage(
        "1001", "Host 1001", null, "1003", type, "pk-1", null, null, null, null, null, progress,
        mutableListOf(anchor("1001", "1"), anchor("1003", "2")), 60L, null, null, null, pkTeamType = 0
    )

    @Test
    fun startShowsThePkViewAndExitHidesIt() {
        Utils.init(ApplicationProvider.getApplicationContext<Application>())
        val model = LiveRoomPkViewModel()
        val shown = mutableListOf<RoomPkViewShowFlowData>()
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch { model.showViewFlow.collect { shown += it } }
        scope.launch { model.setPkIMMessage(message(4, 1), LiveRoomEventType.ROOM_PK_MSG, true) }
        // idleFor advances the clock by a second and runs what falls due in it, unlike idle, which
        // runs only tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertEquals(listOf(true), shown.map { it.isShow })
        assertTrue(model.inPk.get())

        // After the exit one more emission is expected, so the list grows from [true] to [true,
        // false].
        model.exitPkDefault()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(true, false), shown.map { it.isShow })
        // The inPk check comes after destroyHandler, so it holds once both the exit and the
        // handler teardown have run.
        model.destroyHandler()
        assertFalse(model.inPk.get())
    }
}
