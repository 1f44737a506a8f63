/*
 * Drives LiveRoomGameCollectionViewModel against the stub server, with no screen. The first test
 * loads the categories, takes the first one, and loads its games. It then requests the first
 * game's start config and checks that the config matches that game. The second test asks for a
 * game the server does not know and expects only the error callback to run.
 */
package com.raldario.winwin.ui.room.game.panel

import com.raldario.winwin.base.vm.UiState
import com.raldario.winwin.model.game.GameConfigBean
import com.raldario.winwin.model.game.LiveRoomGameBean
import com.raldario.winwin.ui.room.gift.RoomServer
import com.raldario.winwin.ui.room.gift.RoomServer.awaitMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The room's game collection panel: categories, their games, a game's start config. */
@RunWith(RobolectricTestRunner::class)
class LiveRoomGameCollectionViewModelTest {
    @Test
    fun categoryGameOpensWithItsStartConfig() {
        RoomServer.logIn()
        val vm = LiveRoomGameCollectionViewModel()
        vm.loadGameCategories()
        awaitMain { vm.categoryState.value is UiState.Success }
        // Uses the first category the server returns.
        val category = (vm.categoryState.value as UiState.Success).data!!.first()

        var games: List<LiveRoomGameBean>? = null
        // The games arrive through the callback, not through a state, so the test waits on the
        // captured value.
        vm.getRoomGameCollection(category.categoryKey!!) { games = it }
        awaitMain { games != null }
        var config: GameConfigBean? = null
        vm.loadRoomGameConfig(games!!.first().gameId) { config = it }
        awaitMain { config != null }

        assertEquals(games!!.first().gameId, config!!.gameId)
        // The load URL must contain the game's id.
        assertTrue(config!!.loadUrl!!.contains(games!!.first().gameId!!))
    }

    @Test
    fun unknownGameReportsAnErrorAndNoConfig() {
        RoomServer.logIn()
        var failed = false
        var config: GameConfigBean? = null
        // The second argument is the error callback and the trailing lambda the success callback.
        LiveRoomGameCollectionViewModel().loadRoomGameConfig("no-such-game", { failed = true }) { config = it }
        awaitMain { failed }
        assertTrue(failed)
        // The success callback never ran.
        assertNull(config)
    }
}
