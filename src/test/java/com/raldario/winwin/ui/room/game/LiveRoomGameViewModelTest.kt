package com.raldario.winwin.ui.room.game

import com.raldario.winwin.model.game.LiveRoomGameJackpotTodayTimesBean
import com.raldario.winwin.ui.room.gift.RoomServer
import com.raldario.winwin.ui.room.gift.RoomServer.awaitMain
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The room's game jackpot (/api/jackpot/info, /today/times). */
@RunWith(RobolectricTestRunner::class)
class LiveRoomGameViewModelTest {
    @Test
    fun jackpotShowsThePoolAndAlwaysThreeRankSlots() {
        RoomServer.logIn()
        RoomServer.server.store.jackpotPool = 9_000
        val vm = LiveRoomGameViewModel()
        var times: LiveRoomGameJackpotTodayTimesBean? = null
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch { vm.todayTimesEvents.collect { times = it } }

        vm.requestJackpotInfo()
        vm.requestTodayTimes()
        awaitMain { vm.jackpotTotal.value == 9_000L && times != null }
        scope.cancel()

        assertEquals(9_000L, vm.jackpotTotal.value)
        // The server names no top users; the view still gets three (empty) slots.
        assertEquals(3, vm.topUsers.value.size)
        assertTrue(times!!.recordTimes.isNullOrEmpty())
    }
}
