/*
 * Drives MainActivity in landscape through the game lobby and the winners hall. Before each test a
 * user logs in, and afterwards whatever CoreStandIn started is ended. Games and wins are added to
 * GamesStandIn first, often under ids built from a fresh user's id, so entries left by earlier
 * tests cannot match. Every check that waits on a server answer or a fragment appearing goes
 * through CoreStandIn.awaitMain. In a ConcatAdapter, a row's position is the item count of the
 * sections before the wanted one plus the item's index within it.
 */
package com.raldario.winwin.games

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.raldario.stubserver.CoreStandIn
import com.raldario.stubserver.GamesStandIn
import com.raldario.stubserver.GamesStandIn.find
import com.raldario.stubserver.GamesStandIn.openTab
import com.raldario.stubserver.GamesStandIn.rowOf
import com.raldario.stubserver.Store
import com.raldario.winwin.R
import com.raldario.winwin.model.game.GameWinBigWinBean
import com.raldario.winwin.model.main.GuideConfig
import com.raldario.winwin.model.profile.UserInfoBean
import com.raldario.winwin.model.splash.AppConfigBean
import com.raldario.winwin.service.AppConfigServiceProvider
import com.raldario.winwin.ui.game.GameFullScreenActivity
import com.raldario.winwin.ui.game.list.GameHomeFragment
import com.raldario.winwin.ui.game.list.GameHomeViewModel
import com.raldario.winwin.ui.game.list.GameItemListAdapter
import com.raldario.winwin.ui.game.list.GameItemVerticalListAdapter
import com.raldario.winwin.ui.game.list.GameListAdapter
import com.raldario.winwin.ui.game.list.GameListFragment
import com.raldario.winwin.ui.game.list.hot.GameExpertFieldDialogFragment
import com.raldario.winwin.ui.game.list.hot.GameNewFieldDialogFragment
import com.raldario.winwin.ui.game.list.hot.GamePlatformDialogFragment
import com.raldario.winwin.ui.game.list.hot.item.GameNewExpertAdapter
import com.raldario.winwin.ui.game.list.hot.item.GameNewHotAdapter
import com.raldario.winwin.ui.game.list.hot.v2.GameHotSquareFragment
import com.raldario.winwin.ui.game.list.hot.v2.item.GameHotSquarePlatformSingleAdapter
import com.raldario.winwin.ui.game.winners.GameWinnersHallFragment
import com.raldario.winwin.ui.main.MainActivity
import com.raldario.winwin.ui.profile.look.ProfileUserInfoAct
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** Jobs 2 and 3 from the home screen (landscape): the game lobby and the winners hall (wins recorded in the server stand-in). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "land")
class GameLobbyTest {
    @Before
    fun logIn() {
        CoreStandIn.logIn()
    }

    @After
    fun closeHome() {
        // Ends the activities the test started so they do not keep running into the next test.
        CoreStandIn.endStarted()
    }

    @Test
    fun lobbyShowsATabPerCategoryWithTheHotSquareFirstAndTheWeeklyStar() {
        // The stand-in's lobby categories are those of its games.
        val main = GamesStandIn.startMain()

        // The tab count is compared with GamesStandIn.categories().
        // aGameOnItsCategorysPageOpensByATap also relies on the tabs following that list's order.
        assertTrue(CoreStandIn.awaitMain { main.find<GameHomeFragment>()?.binding?.tab?.childCount == GamesStandIn.categories().size })
        assertTrue(CoreStandIn.awaitMain { main.find<GameHotSquareFragment>() != null })
        // The weekly star shows once the stand-in answers it.
        assertTrue(CoreStandIn.awaitMain { main.find<GameHomeFragment>()!!.binding.gameWeeklyStar.visibility == View.VISIBLE })
    }

    @Test
    fun theWeeklyStarKeepsCountingDownWhenItIsTakenOffAndPutBack() {
        val main = GamesStandIn.startMain()
        assertTrue(CoreStandIn.awaitMain { main.find<GameHomeFragment>()?.binding?.gameWeeklyStar?.visibility == View.VISIBLE })
        val star = main.find<GameHomeFragment>()!!.binding.gameWeeklyStar
        // Removing the star and adding it back at its old index detaches and reattaches it, which
        // is what must not stop its countdown.
        val parent = star.parent as ViewGroup
        val index = parent.indexOfChild(star)
        parent.removeView(star)
        parent.addView(star, index)

        // The text is read after reattaching, so a change over the next three seconds of
        // main-looper time shows the timer still ticks.
        val shown = star.findViewById<TextView>(R.id.tvTime).text.toString()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertNotEquals(shown, star.findViewById<TextView>(R.id.tvTime).text.toString())
    }

    @Test
    fun theLiveGuideStillComesWhenTheHomeIsPausedAfterTheGameGuide() {
        // The current config is saved and put back in finally, since configState belongs to a
        // provider object that outlives this test.
        val before = AppConfigServiceProvider.configState.value
        AppConfigServiceProvider.configState.value = (before ?: AppConfigBean(appVersionVo = null, topHostAvatar = null, guideConfig = null, auditSwitch = null))
            .copy(guideConfig = GuideConfig(guideSwitch = true, liveExposeIdle = 5, gameExposeIdle = 1, liveGameIdle = 0))
        try {
            CoreStandIn.createProviders()
            val home = CoreStandIn.controller(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java))
            val main = home.get() as MainActivity
            assertTrue(CoreStandIn.awaitMain { main.find<GameHomeFragment>()?.isResumed == true })
            // ViewModelProvider(main) gives the GameHomeViewModel kept in MainActivity's
            // ViewModelStore, so the guide flags are read from that activity-scoped instance.
            val guide = ViewModelProvider(main)[GameHomeViewModel::class.java]
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            // After the game guide, guideVisible is set while guideEnabled is still false. This is
            // the state in which the pause below must not lose the pending live guide.
            assertTrue(guide.guideVisible)
            assertFalse(guide.guideEnabled)

            // Pausing and resuming the home is the interruption under test. The live guide must
            // still be enabled after six more seconds of looper time.
            home.pause().resume()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
            assertTrue(guide.guideEnabled)
        } finally {
            AppConfigServiceProvider.configState.value = before
        }
    }

    @Test
    fun theHotSquareListsTheHotGamesAndAPlatformOpensItsGames() {
        // A brand code built from a fresh user's id is new to this run, so only this test's game
        // belongs to that platform.
        val brand = "BRAND-${CoreStandIn.newUser().userId}"
        GamesStandIn.addGame("$brand-1", brand)
        val main = GamesStandIn.startMain()
        val adapters = squareOf(main)
        // singleOrNull keeps the check false until exactly one GameNewHotAdapter section exists
        // and holds the game.
        assertTrue(CoreStandIn.awaitMain { adapters().filterIsInstance<GameNewHotAdapter>().singleOrNull()?.item.orEmpty().any { it.id == "$brand-1" } })
        val platforms = adapters().filterIsInstance<GameHotSquarePlatformSingleAdapter>().single()

        // The platform strip's row position is the total item count of every section before it.
        // For example, sections of 1 and 3 items put it at position 4.
        val row = main.rowOf(main.find<GameHotSquareFragment>()!!.binding.rv, adapters().takeWhile { it !== platforms }.sumOf { it.itemCount })
        main.rowOf(row.findViewById(R.id.rv), platforms.platformAdapter.items.indexOfFirst { it.platformCode == brand }).performClick()

        val games = { (main.find<GamePlatformDialogFragment>()?.binding?.rvGame?.adapter as GameItemVerticalListAdapter?)?.items.orEmpty().map { it.id } }
        assertTrue(CoreStandIn.awaitMain { games() == listOf("$brand-1") })
    }

    @Test
    fun theHotSquaresExpertAndNewGameFieldsOpenTheirGames() {
        // The tag keeps these two game ids apart from games added by other tests.
        val tag = CoreStandIn.newUser().userId
        // One game goes under MASTER and one under NEW, so each field's dialog can be checked to
        // hold its own game and not the other.
        GamesStandIn.addGame("master-$tag", "YOMI", "MASTER")
        GamesStandIn.addGame("new-$tag", "YOMI", "NEW")
        val main = GamesStandIn.startMain()
        val adapters = squareOf(main)
        assertTrue(CoreStandIn.awaitMain { adapters().any { it is GameNewExpertAdapter } })
        val expert = adapters().first { it is GameNewExpertAdapter }
        // As with the platform strip, the expert field's row position is the item count of the
        // sections before it.
        val field = main.rowOf(main.find<GameHotSquareFragment>()!!.binding.rv, adapters().takeWhile { it !== expert }.sumOf { it.itemCount })

        field.findViewById<View>(R.id.ivExpert).performClick()
        val experts = { (main.find<GameExpertFieldDialogFragment>()?.binding?.rvGame?.adapter as GameItemListAdapter?)?.items.orEmpty().map { it.id } }
        assertTrue(CoreStandIn.awaitMain { "master-$tag" in experts() && "new-$tag" !in experts() })
        field.findViewById<View>(R.id.ivExpert2).performClick()
        val newGames = { (main.find<GameNewFieldDialogFragment>()?.binding?.rvGame?.adapter as GameItemListAdapter?)?.items.orEmpty().map { it.id } }
        assertTrue(CoreStandIn.awaitMain { "new-$tag" in newGames() && "master-$tag" !in newGames() })
    }

    /** The sections of the lobby's hot square (its first page), in their order. */
    private fun squareOf(main: MainActivity): () -> List<RecyclerView.Adapter<*>> =
        { (main.find<GameHotSquareFragment>()?.binding?.rv?.adapter as ConcatAdapter?)?.adapters.orEmpty() }

    @Test
    fun aGameOnItsCategorysPageOpensByATap() {
        // Filing the game under CARD means the page behind the tab at CARD's index in categories()
        // must list it.
        GamesStandIn.addGame("88", "YOMI", "CARD")
        val main = GamesStandIn.startMain()
        assertTrue(CoreStandIn.awaitMain { main.find<GameHomeFragment>()?.binding?.tab?.childCount == GamesStandIn.categories().size })
        main.find<GameHomeFragment>()!!.binding.tab.getChildAt(GamesStandIn.categories().indexOf("CARD")).performClick()
        val list = { main.find<GameListFragment>()?.binding?.rvGame }
        val games = { (list()?.adapter as GameListAdapter?)?.items.orEmpty().map { it.id } }
        assertTrue(CoreStandIn.awaitMain { "88" in games() })

        (main.rowOf(list()!!, games().indexOf("88")).findViewById<ViewGroup>(R.id.game_item)).getChildAt(0).performClick()

        val app = shadowOf(RuntimeEnvironment.getApplication())
        // generateSequence drains the started-activity queue until it yields null, so the check
        // passes if GameFullScreenActivity is anywhere among the activities started since the last
        // read.
        assertTrue(CoreStandIn.awaitMain { generateSequence { app.nextStartedActivity }.any { it.component?.className == GameFullScreenActivity::class.java.name } })
    }

    @Test
    fun theWinnersHallListsTheRecordedWinsAndABigWinOpensItsGame() {
        val winner = winIn()
        val main = GamesStandIn.startMain()
        main.openTab(2)
        // A list counts as showing the winner once any GameWinBigWinBean in its adapter has the
        // winner's userId.
        val shows = { rv: RecyclerView? -> rv != null && winsOf(rv).any { it.userId == winner.userId } }
        assertTrue(CoreStandIn.awaitMain { main.find<GameWinnersHallFragment>()?.binding.let { shows(it?.bigWinRv) && shows(it?.rvWinner) } })

        main.clickRowOf(main.find<GameWinnersHallFragment>()!!.binding.bigWinRv, winner, R.id.ivPlay)

        val app = shadowOf(RuntimeEnvironment.getApplication())
        assertTrue(CoreStandIn.awaitMain { generateSequence { app.nextStartedActivity }.any { it.component?.className == GameFullScreenActivity::class.java.name } })
    }

    @Test
    fun aWinnersAvatarOpensTheirProfile() {
        val winner = winIn()
        val main = GamesStandIn.startMain()
        main.openTab(2)
        assertTrue(CoreStandIn.awaitMain { main.find<GameWinnersHallFragment>()?.binding?.rvWinner?.let { winsOf(it).any { w -> w.userId == winner.userId } } == true })

        main.clickRowOf(main.find<GameWinnersHallFragment>()!!.binding.rvWinner, winner, R.id.avatar)

        val app = shadowOf(RuntimeEnvironment.getApplication())
        assertTrue(CoreStandIn.awaitMain { generateSequence { app.nextStartedActivity }.any {
            // The intent must carry the winner as its userInfo extra, not just open the profile
            // page.
            it.component?.className == ProfileUserInfoAct::class.java.name && it.getParcelableExtra<UserInfoBean>("userInfo")?.userId == winner.userId } })
    }

    /** A new user who has won in a game of their own, bigger than any win so far, so that each winners list shows it. */
    private fun winIn(): Store.User {
        val winner = CoreStandIn.newUser()
        GamesStandIn.addGame("won-${winner.userId}", "YOMI")
        // Adding the user id gives each test's win its own amount. For example, user 42 wins
        // 1,000,042.
        GamesStandIn.addWin(winner, "won-${winner.userId}", 1_000_000L + winner.userId.toLong())
        return winner
    }

    /**
     * The adapter is read as a BaseQuickAdapter of unknown types, and only its GameWinBigWinBean
     * items are kept.
     */
    private fun winsOf(rv: RecyclerView): List<GameWinBigWinBean> =
        (rv.adapter as BaseQuickAdapter<*, *>).items.filterIsInstance<GameWinBigWinBean>()

    /** Clicks the view [id] in the row of [rv] that shows [winner]'s win. */
    private fun MainActivity.clickRowOf(rv: RecyclerView, winner: Store.User, id: Int) {
        // Callers first wait for the win to be listed, since otherwise indexOfFirst would give -1.
        rowOf(rv, winsOf(rv).indexOfFirst { it.userId == winner.userId }).findViewById<View>(id).performClick()
    }
}
