/*
 * Drives RoomCherishViewModel directly against the stub server, with no screen. It checks that the
 * fan is not a member at first, joins paying coins, then sees the fan listed as the only member
 * and the intro reporting joined. Member pages arrive on the pager's shared events. A collector is
 * therefore launched on the main dispatcher before any refresh, and cancelled once a Success page
 * has been captured.
 */
package com.raldario.winwin.ui.room.cherish

import com.raldario.winwin.base.helper.PagedHelper
import com.raldario.winwin.base.vm.UiState
import com.raldario.winwin.model.room.cherish.CherishMemberListBean
import com.raldario.winwin.ui.room.cherish.vm.RoomCherishViewModel
import com.raldario.winwin.ui.room.gift.RoomServer
import com.raldario.winwin.ui.room.gift.RoomServer.awaitMain
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The host's fan club: intro, join (paid), member list (/app/fan/club/intro, /join, /fans). */
@RunWith(RobolectricTestRunner::class)
class RoomCherishViewModelTest {
    @Test
    fun viewerJoinsAndIsListedAsAMember() {
        val host = RoomServer.logIn()
        val fan = RoomServer.logIn()
        RoomServer.openRoom(host)
        // 500 coins; the 400 asserted later means the join took 100.
        RoomServer.server.store.user(fan.userId).coinBalance = 500
        RoomServer.become(fan)
        val vm = RoomCherishViewModel()
        val scope = CoroutineScope(Dispatchers.Main)
        var members: CherishMemberListBean? = null
        scope.launch {
            vm.memberPager.sharedEvents.collect { if (it is PagedHelper.PageState.Success) members = it.payload }
        }

        vm.loadCherishInfo(host.userId)
        awaitMain { vm.cherishInfoState.value is UiState.Success }
        assertFalse((vm.cherishInfoState.value as UiState.Success).data!!.joined)

        var joined = false
        // The callback flips joined once the server accepts the join.
        vm.joinCherish(host.userId, 0) { joined = true }
        awaitMain { joined }
        vm.refreshMembers(host.userId, true)
        awaitMain { members != null }
        // Stops the collector so it does not outlive the test.
        scope.cancel()

        assertEquals(listOf(fan.userId), members!!.records.map { it.userId })
        assertEquals(400L, RoomServer.server.store.user(fan.userId).coinBalance)
        // cherishInfoState is already a Success from the first load, so waiting for any Success
        // would pass at once. The wait below is on joined becoming true instead.
        vm.loadCherishInfo(host.userId, forceRefresh = true)
        awaitMain { (vm.cherishInfoState.value as? UiState.Success)?.data?.joined == true }
        assertTrue((vm.cherishInfoState.value as UiState.Success).data!!.joined)
    }
}
