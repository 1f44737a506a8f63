package com.raldario.winwin.games

import androidx.fragment.app.FragmentActivity
import com.raldario.stubserver.CoreStandIn
import com.raldario.stubserver.GamesStandIn
import com.raldario.stubserver.GamesStandIn.find
import com.raldario.stubserver.GamesStandIn.openTab
import com.raldario.winwin.ui.live.hall.LiveRoomHallFragment
import com.raldario.winwin.ui.live.hall.LiveRoomHallListFragment
import com.raldario.winwin.ui.live.hall.star.LiveRoomHallStarFragment
import com.raldario.winwin.ui.live.list.LiveRoomListFragment
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Jobs 4 to 6: the party tab and the portrait video hall from the home screen, the star page, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class LiveHallTest {
    @Before
    fun logIn() {
        CoreStandIn.logIn()
    }

    @Test
    @Config(qualifiers = "land")
    fun partyTabShowsATabPerTopic() {
        val topics = GamesStandIn.server.store.topics.size()
        val main = GamesStandIn.startMain()
        main.openTab(1)

        assertTrue(CoreStandIn.awaitMain { main.find<LiveRoomListFragment>()?.binding?.tab?.childCount == topics })
    }

    @Test
    fun portraitVideoHallPutsFollowBeforeTheServerCategories() {
        // The stand-in has one video category, ALL, which opens a plain room list.
        val main = GamesStandIn.startMain()

        assertTrue(CoreStandIn.awaitMain { main.find<LiveRoomHallFragment>()?.binding?.liveTab?.childCount == 2 })
        assertTrue(CoreStandIn.awaitMain { main.find<LiveRoomHallListFragment>() != null })
    }

    @Test
    fun starPageShowsTheStarBanner() {
        GamesStandIn.answer("GET /api/star/banner",
            """[{"title":"Star","pic1":null,"roomId":"r1","isLiving":1,"avatar":null,"tagImg":null,"nickName":"A","countryFlagUrl":null,"livingStatus":1}]""")
        val star = LiveRoomHallStarFragment()
        star.show(Robolectric.buildActivity(FragmentActivity::class.java).setup().get().supportFragmentManager, "star")

        assertTrue(CoreStandIn.awaitMain { (star.binding.rv.adapter?.itemCount ?: 0) >= 1 })
    }
}
