package com.raldario.winwin.games

import androidx.fragment.app.FragmentActivity
import com.raldario.stubserver.CoreStandIn
import com.raldario.stubserver.GamesStandIn
import com.raldario.stubserver.GamesStandIn.find
import com.raldario.stubserver.GamesStandIn.openTab
import com.raldario.stubserver.GamesStandIn.rowOf
import com.raldario.stubserver.Store
import com.raldario.winwin.ui.live.hall.LiveRoomHallFollowFragment
import com.raldario.winwin.ui.live.hall.LiveRoomHallFragment
import com.raldario.winwin.ui.live.hall.LiveRoomHallListAdapter
import com.raldario.winwin.ui.live.hall.LiveRoomHallListFragment
import com.raldario.winwin.ui.live.hall.LiveRoomHallListRecommendAdapter
import com.raldario.winwin.ui.live.hall.star.LiveRoomHallStarFragment
import com.raldario.winwin.ui.live.list.LiveHomeFragment
import com.raldario.winwin.ui.live.list.LiveRoomListAdapter
import com.raldario.winwin.ui.live.list.LiveRoomListCategoryFragment
import com.raldario.winwin.ui.live.list.LiveRoomListFragment
import com.raldario.winwin.ui.live.mine.LiveMineRelatedFollowFragment
import com.raldario.winwin.ui.live.mine.LiveMineRelatedHallFragment
import com.raldario.winwin.ui.room.LiveRoomActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Jobs 4 to 6: the party tab and the portrait video hall from the home screen, the star page, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class LiveHallTest {
    private lateinit var me: Store.User

    @Before
    fun logIn() {
        me = CoreStandIn.logIn()
    }

    @After
    fun closeHome() {
        GamesStandIn.closeAll()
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
    @Config(qualifiers = "land")
    fun aRoomOnItsTopicsPageIsJoinedByATap() {
        val topic = GamesStandIn.server.store.topics[0].asJsonObject["topicCode"].asString
        val roomId = CoreStandIn.openRoom(CoreStandIn.newUser())
        GamesStandIn.server.store.room(roomId).roomTopic = topic
        val main = GamesStandIn.startMain()
        main.openTab(1)
        val page = { main.find<LiveRoomListCategoryFragment>()?.takeIf { it.arguments?.getString("category") == topic }?.binding?.rvLive }
        val rooms = { (page()?.adapter as LiveRoomListAdapter?)?.items.orEmpty().map { it.roomId } }
        assertTrue(CoreStandIn.awaitMain { roomId in rooms() })

        main.rowOf(page()!!, rooms().indexOf(roomId)).performClick()

        assertJoined(roomId)
    }

    @Test
    @Config(qualifiers = "land")
    fun minesFollowPageListsTheRoomsOfFollowedHosts() {
        val roomId = followedRoom()
        val main = GamesStandIn.startMain()
        main.openTab(1)
        assertTrue(CoreStandIn.awaitMain { main.find<LiveHomeFragment>() != null })
        main.find<LiveHomeFragment>()!!.binding.tab.getChildAt(1).performClick()
        assertTrue(CoreStandIn.awaitMain { main.find<LiveMineRelatedHallFragment>() != null })
        main.find<LiveMineRelatedHallFragment>()!!.binding.tab.getChildAt(1).performClick()

        assertTrue(CoreStandIn.awaitMain { roomId in (main.find<LiveMineRelatedFollowFragment>()?.binding?.rv?.adapter as LiveRoomListAdapter?)?.items.orEmpty().map { it.roomId } })
    }

    @Test
    fun theVideoHallsFollowTabListsTheRoomsOfFollowedHosts() {
        val roomId = followedRoom()
        val main = GamesStandIn.startMain()
        assertTrue(CoreStandIn.awaitMain { main.find<LiveRoomHallFragment>()?.binding?.liveTab?.childCount == 2 })
        main.find<LiveRoomHallFragment>()!!.binding.liveTab.getChildAt(0).performClick()

        assertTrue(CoreStandIn.awaitMain { roomId in (main.find<LiveRoomHallFollowFragment>()?.binding?.rv?.adapter as LiveRoomHallListRecommendAdapter?)?.items.orEmpty().map { it.roomId } })
    }

    /** The join ran to its end (the room page started, which also frees the app's one-join-at-a-time lock) and the server has the user in [roomId]. */
    private fun assertJoined(roomId: String) {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        assertTrue(CoreStandIn.awaitMain { generateSequence { app.nextStartedActivity }.any { it.component?.className == LiveRoomActivity::class.java.name } })
        assertTrue(GamesStandIn.server.store.room(roomId).online.contains(me.userId))
    }

    /** The room of a new host whom the logged-in user follows. */
    private fun followedRoom(): String {
        val host = CoreStandIn.newUser()
        synchronized(GamesStandIn.server.store) { me.following.add(host.userId) }
        return CoreStandIn.openRoom(host)
    }

    @Test
    fun aRoomInTheVideoHallIsJoinedByATap() {
        val roomId = CoreStandIn.openRoom(CoreStandIn.newUser())
        val main = GamesStandIn.startMain()
        val list = { main.find<LiveRoomHallListFragment>()?.binding?.rv }
        val rooms = { (list()?.adapter as LiveRoomHallListAdapter?)?.items.orEmpty().map { it.roomId } }
        assertTrue(CoreStandIn.awaitMain { roomId in rooms() })

        main.rowOf(list()!!, rooms().indexOf(roomId)).performClick()

        assertJoined(roomId)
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
        // Nothing in the app opens the star page (a dialog fragment, so not a pager page): it is shown on its own.
        GamesStandIn.answer("GET /api/star/banner",
            """[{"title":"Star","pic1":null,"roomId":"r1","isLiving":1,"avatar":null,"tagImg":null,"nickName":"A","countryFlagUrl":null,"livingStatus":1}]""")
        val star = LiveRoomHallStarFragment()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        star.show(host.get().supportFragmentManager, "star")

        assertTrue(CoreStandIn.awaitMain { (star.binding.rv.adapter?.itemCount ?: 0) >= 1 })
        host.pause().stop().destroy()
    }
}
