/*
 * Checks that the view model's jackpot request stores the server's pool value in jackPotPool.
 */
package com.raldario.winwin.ui.room.gift

import com.raldario.winwin.ui.room.gift.RoomServer.awaitMain
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The lucky gifts' jackpot pool (GET /api/gift/jackpot/pool) shown in the gift panel. */
@RunWith(RobolectricTestRunner::class)
class LiveRoomGiftViewModelTest {
    @Test
    fun luckyGiftPoolComesFromTheServer() {
        RoomServer.logIn()
        RoomServer.server.store.jackpotPool = 123_456
        val vm = LiveRoomGiftViewModel()

        vm.getLuckyGiftJackPotPool()
        // The wait ends only once the value differs from 0, so a pool of 0 would run out the full
        // wait.
        awaitMain { vm.jackPotPool.value != 0L }

        assertEquals(123_456L, vm.jackPotPool.value)
    }
}
