package com.raldario.winwin.games

import android.app.Application
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.raldario.stubserver.CoreStandIn
import com.raldario.stubserver.GamesStandIn
import com.raldario.winwin.R
import com.raldario.winwin.ui.game.GameFullScreenActivity
import com.raldario.winwin.ui.game.list.GameHomeFragment
import com.raldario.winwin.ui.game.list.hot.v2.GameHotSquareFragment
import com.raldario.winwin.ui.game.winners.GameWinnersHallFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Jobs 2 and 3: the game lobby and the winners hall against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GameLobbyTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() = CoreStandIn.start()
    }

    @Before
    fun logIn() {
        CoreStandIn.logIn()
    }

    private fun <F : Fragment> show(fragment: F): F {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    @Test
    fun lobbyShowsATabPerCategoryWithTheHotSquareFirst() {
        // The stand-in's lobby categories are those of its games: one, CASUAL.
        val lobby = show(GameHomeFragment())

        assertTrue(CoreStandIn.awaitMain { lobby.binding.tab.childCount == 1 })
        assertTrue(CoreStandIn.awaitMain { lobby.childFragmentManager.fragments.any { it is GameHotSquareFragment } })
    }

    @Test
    fun aBigWinOpensItsGame() {
        GamesStandIn.answer("GET /game/win/bigwin", """[{"gameId":"1","userId":"u","gameName":"Dice","amount":500}]""")
        val hall = show(GameWinnersHallFragment())
        val list = hall.binding.bigWinRv
        assertTrue(CoreStandIn.awaitMain { list.adapter?.itemCount == 1 })

        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 600)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.ivPlay).performClick()

        var started: Intent? = null
        CoreStandIn.awaitMain { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.also { started = it } != null }
        assertEquals(GameFullScreenActivity::class.java.name, started?.component?.className)
    }
}
