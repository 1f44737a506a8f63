/*
 * Drives the gold-bag view model end to end against RoomServer: a sender with 5000 coins loads the
 * config and sends the first offered amount, then a second user fetches that bag's detail and
 * opens it. Results come back only through three flows collected in one main-dispatcher scope, so
 * each step waits with awaitMain until its collector has recorded something. The order is
 * required: the send needs the loaded config, and the detail and open calls need a bag id that
 * exists in the server store only after the send.
 */
package com.raldario.winwin.ui.room.goldbag

import com.raldario.winwin.base.vm.UiState
import com.raldario.winwin.model.room.GoldBagOpenBean
import com.raldario.winwin.model.room.LiveRoomGoldBagInfoBean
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

/** A gold bag sent into a live room (config, send, detail, open; the sends signed). */
@RunWith(RobolectricTestRunner::class)
class LiveRoomGoldBagViewModelTest {
    @Test
    fun sentBagIsOpenedByAViewer() {
        val host = RoomServer.logIn()
        val sender = RoomServer.logIn()
        val viewer = RoomServer.logIn()
        val roomId = RoomServer.openRoom(host)
        val store = RoomServer.server.store
        store.user(sender.userId).coinBalance = 5000
        RoomServer.enter(sender, roomId)
        val vm = LiveRoomGoldBagViewModel()
        // All three collectors share this scope, which is cancelled once the open result has
        // arrived so they stop collecting.
        val scope = CoroutineScope(Dispatchers.Main)
        var sent = false
        var info: LiveRoomGoldBagInfoBean? = null
        var opened: GoldBagOpenBean? = null
        scope.launch { vm.sendFlow.collect { sent = true } }
        scope.launch { vm.goldBagInfoFlow.collect { info = it } }
        scope.launch { vm.openResultFlow.collect { opened = it } }

        vm.loadGoldBagConfig()
        awaitMain { vm.configState.value is UiState.Success }
        val config = (vm.configState.value as UiState.Success).data!!
        val small = config.coinConfig.first()
        // The first config entry is used so that the expected balance is known in advance: a bag
        // of 1000 coins takes the sender from 5000 to 4000.
        vm.sendLiveRoomGoldBag(host.userId, "5", small.coins.toString(), small.coinsEnum, "0")
        awaitMain { sent }
        assertEquals(5000L - small.coins, store.user(sender.userId).coinBalance)

        // The viewer enters only after the send, so the bag is opened by a different user than the
        // one who sent it.
        RoomServer.enter(viewer, roomId)
        // single fails the test if the sender has no bag in the store or more than one.
        val bagId = store.goldBags.values.single { it.senderId == sender.userId }.id
        vm.getGoldBagInfo(bagId)
        awaitMain { info != null }
        vm.openLiveRoomGoldBag(host.userId, bagId)
        awaitMain { opened != null }
        scope.cancel()

        assertEquals(small.coins, info!!.coins)
        // Only a positive balance is checked, since this test does not fix how much a viewer takes
        // from a bag.
        assertTrue(store.user(viewer.userId).coinBalance > 0)
    }
}
