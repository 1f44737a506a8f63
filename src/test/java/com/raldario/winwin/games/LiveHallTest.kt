package com.raldario.winwin.games

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.ConcatAdapter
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
import com.raldario.winwin.ui.live.hall.banner.LiveRoomHallBannerSingleItemAdapter
import com.raldario.winwin.ui.live.hall.banner.LiveRoomHallStarLiveAdapter
import com.raldario.winwin.ui.live.hall.star.LiveRoomHallStarFragment
import com.raldario.winwin.ui.live.list.LiveHomeFragment
import com.raldario.winwin.ui.live.list.LiveRoomListAdapter
import com.raldario.winwin.ui.live.list.LiveRoomListCategoryFragment
import com.raldario.winwin.ui.live.list.LiveRoomListFragment
import com.raldario.winwin.ui.live.mine.LiveMineRelatedFollowFragment
import com.raldario.winwin.ui.live.mine.LiveMineRelatedHallFragment
import com.raldario.winwin.ui.room.LiveRoomActivity
import java.time.Duration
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
        CoreStandIn.endStarted()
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
    fun starPageShowsTheStarsAndTheIdolRoomsAndATapEntersOne() {
        // Nothing in the app opens the star page (a dialog fragment, so not a pager page): it is shown on its own.
        val roomId = followedRoom()
        GamesStandIn.server.store.room(roomId).let { GamesStandIn.server.store.user(it.ownerId).giftReceived = 1_000_000_000 }
        val star = LiveRoomHallStarFragment()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        star.show(host.get().supportFragmentManager, "star")
        // The page's first load is an auto-refresh after 500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val adapters = { (star.binding.rv.adapter as ConcatAdapter).adapters }
        assertTrue(CoreStandIn.awaitMain { adapters().filterIsInstance<LiveRoomHallBannerSingleItemAdapter>().single().item.orEmpty().any { it.roomId == roomId } })
        val live = adapters().filterIsInstance<LiveRoomHallStarLiveAdapter>().single()
        assertTrue(CoreStandIn.awaitMain { live.items.any { it.roomId == roomId } })

        val position = adapters().takeWhile { it !== live }.sumOf { it.itemCount } + live.items.indexOfFirst { it.roomId == roomId }
        star.binding.rv.scrollToPosition(position)
        val root = star.requireDialog().window!!.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        star.binding.rv.findViewHolderForAdapterPosition(position)!!.itemView.performClick()

        assertJoined(roomId)
        host.pause().stop().destroy()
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
}
