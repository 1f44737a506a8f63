package com.raldario.winwin.games

import android.app.Application
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.raldario.stubserver.CoreStandIn
import com.raldario.stubserver.GamesStandIn
import com.raldario.winwin.ui.live.hall.LiveRoomHallFragment
import com.raldario.winwin.ui.live.hall.LiveRoomHallListFragment
import com.raldario.winwin.ui.live.hall.star.LiveRoomHallStarFragment
import com.raldario.winwin.ui.live.list.LiveHomeFragment
import com.raldario.winwin.ui.live.list.LiveRoomListFragment
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Jobs 4 to 6: the party tab, the portrait video hall and the star page against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LiveHallTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() = CoreStandIn.start()
    }

    @Before
    fun logIn() {
        CoreStandIn.logIn()
    }

    private fun activity() = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    private fun <F : Fragment> show(fragment: F): F {
        activity().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    @Test
    fun partyTabShowsATabPerTopic() {
        val topics = GamesStandIn.server.store.topics.size()
        val home = show(LiveHomeFragment())

        assertTrue(CoreStandIn.awaitMain {
            home.childFragmentManager.fragments.filterIsInstance<LiveRoomListFragment>().firstOrNull()
                ?.binding?.tab?.childCount == topics
        })
    }

    @Test
    fun videoHallPutsFollowBeforeTheServerCategories() {
        // The stand-in has one video category, ALL, which opens a plain room list.
        val hall = show(LiveRoomHallFragment())

        assertTrue(CoreStandIn.awaitMain { hall.binding.liveTab.childCount == 2 })
        assertTrue(CoreStandIn.awaitMain { hall.childFragmentManager.fragments.any { it is LiveRoomHallListFragment } })
    }

    @Test
    fun starPageShowsTheStarBanner() {
        GamesStandIn.answer("GET /api/star/banner",
            """[{"title":"Star","pic1":null,"roomId":"r1","isLiving":1,"avatar":null,"tagImg":null,"nickName":"A","countryFlagUrl":null,"livingStatus":1}]""")
        val star = LiveRoomHallStarFragment()
        star.show(activity().supportFragmentManager, "star")

        assertTrue(CoreStandIn.awaitMain { (star.binding.rv.adapter?.itemCount ?: 0) >= 1 })
    }
}
