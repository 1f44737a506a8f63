package com.raldario.winwin.games

import android.view.View
import com.raldario.stubserver.CoreStandIn
import com.raldario.stubserver.GamesStandIn
import com.raldario.stubserver.GamesStandIn.find
import com.raldario.stubserver.GamesStandIn.openTab
import com.raldario.winwin.R
import com.raldario.winwin.ui.game.GameFullScreenActivity
import com.raldario.winwin.ui.game.list.GameHomeFragment
import com.raldario.winwin.ui.game.list.hot.v2.GameHotSquareFragment
import com.raldario.winwin.ui.game.winners.GameWinnersHallFragment
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Jobs 2 and 3 from the home screen (landscape): the game lobby and the winners hall against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "land")
class GameLobbyTest {
    @Before
    fun logIn() {
        CoreStandIn.logIn()
    }

    @Test
    fun lobbyShowsATabPerCategoryWithTheHotSquareFirst() {
        // The stand-in's lobby categories are those of its games: one, CASUAL.
        val main = GamesStandIn.startMain()

        assertTrue(CoreStandIn.awaitMain { main.find<GameHomeFragment>()?.binding?.tab?.childCount == 1 })
        assertTrue(CoreStandIn.awaitMain { main.find<GameHotSquareFragment>() != null })
    }

    @Test
    fun aBigWinInTheWinnersHallOpensItsGame() {
        GamesStandIn.answer("GET /game/win/bigwin", """[{"gameId":"1","userId":"u","gameName":"Dice","amount":500}]""")
        val main = GamesStandIn.startMain()
        main.openTab(2)
        assertTrue(CoreStandIn.awaitMain { main.find<GameWinnersHallFragment>()?.binding?.bigWinRv?.adapter?.itemCount == 1 })

        val root = main.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1920, 1080)
        main.find<GameWinnersHallFragment>()!!.binding.bigWinRv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.ivPlay).performClick()

        val app = shadowOf(RuntimeEnvironment.getApplication())
        assertTrue(CoreStandIn.awaitMain { generateSequence { app.nextStartedActivity }.any { it.component?.className == GameFullScreenActivity::class.java.name } })
    }
}
