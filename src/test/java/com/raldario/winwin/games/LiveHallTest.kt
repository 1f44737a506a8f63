/*
 * Runs MainActivity through the party tab and the video hall. Tests set up rooms, topics, follows,
 * browsing history, gift totals and PK matches by writing straight into GamesStandIn's server
 * store. The landscape tests reach the party tab as tab 1, while the others start on the video
 * hall. For a single test, CoreStandIn.answer replaces the video category list on the CATEGORIES
 * route. Store changes that would leak into later tests are undone in finally blocks. A tap on a
 * room is checked end to end by assertJoined.
 */
package com.raldario.winwin.games

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import app.common.dialog.CommonTipDialog
import com.raldario.base.ext.MmkvStore
import com.raldario.stubserver.CoreStandIn
import com.raldario.stubserver.GamesStandIn
import com.raldario.stubserver.GamesStandIn.find
import com.raldario.stubserver.GamesStandIn.openTab
import com.raldario.stubserver.GamesStandIn.rowOf
import com.raldario.stubserver.Store
import com.raldario.winwin.R
import com.raldario.winwin.ui.live.hall.LiveRoomHallFollowFragment
import com.raldario.winwin.ui.live.hall.LiveRoomHallFragment
import com.raldario.winwin.ui.live.hall.LiveRoomHallListAdapter
import com.raldario.winwin.ui.live.hall.LiveRoomHallListFragment
import com.raldario.winwin.ui.live.hall.LiveRoomHallListRecommendAdapter
import com.raldario.winwin.ui.live.hall.banner.LiveRoomHallBannerSingleItemAdapter
import com.raldario.winwin.ui.live.hall.banner.LiveRoomHallStarLiveAdapter
import com.raldario.winwin.ui.live.hall.hot.LiveRoomHallHotFragment
import com.raldario.winwin.ui.live.hall.hot.LiveRoomHallHotListFragment
import com.raldario.winwin.ui.live.hall.pk.LiveRoomHallPkAdapter
import com.raldario.winwin.ui.live.hall.pk.LiveRoomHallPkFragment
import com.raldario.winwin.ui.live.hall.star.LiveRoomHallStarFragment
import com.raldario.winwin.ui.live.list.LiveHomeFragment
import com.raldario.winwin.ui.live.list.LiveRoomListAdapter
import com.raldario.winwin.ui.live.list.LiveRoomListCategoryFragment
import com.raldario.winwin.ui.live.list.LiveRoomListFragment
import com.raldario.winwin.ui.live.mine.LiveMineRelatedBrowseFragment
import com.raldario.winwin.ui.live.mine.LiveMineRelatedFollowFragment
import com.raldario.winwin.ui.live.mine.LiveMineRelatedHallFragment
import com.raldario.winwin.ui.live.mine.LiveMineRelatedMineFragment
import com.raldario.winwin.ui.main.MainActivity
import com.raldario.winwin.ui.room.LiveRoomActivity
import com.raldario.winwin.ui.room.create.LiveRoomCreateDialogFragment
import com.raldario.winwin.ui.room.create.theme.game.LiveRoomGameSelectionAdapter
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Jobs 4 to 6: the party tab and the portrait video hall from the home screen, its idol (star) page, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class LiveHallTest {
    /**
     * The logged-in user's server record, set again before each test. Its following set and userId
     * are what the pages read and what assertJoined looks for.
     */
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
        // The expected count is read from the store before the home starts, giving one tab per
        // stored topic.
        val topics = GamesStandIn.server.store.topics.size()
        val main = GamesStandIn.startMain()
        main.openTab(1)

        assertTrue(CoreStandIn.awaitMain { main.find<LiveRoomListFragment>()?.binding?.tab?.childCount == topics })
    }

    @Test
    @Config(qualifiers = "land")
    fun aRoomOnItsTopicsPageIsJoinedByATap() {
        // The first topic's code is read from the store's JSON topic list, and the new room is
        // filed under it so it shows on that topic's page.
        val topic = GamesStandIn.server.store.topics[0].asJsonObject["topicCode"].asString
        val roomId = CoreStandIn.openRoom(CoreStandIn.newUser())
        GamesStandIn.server.store.room(roomId).roomTopic = topic
        val main = GamesStandIn.startMain()
        main.openTab(1)
        // Each topic has its own LiveRoomListCategoryFragment, so the page is picked by its
        // category argument.
        val page = { main.find<LiveRoomListCategoryFragment>()?.takeIf { it.arguments?.getString("category") == topic }?.binding?.rvLive }
        val rooms = { (page()?.adapter as LiveRoomListAdapter?)?.items.orEmpty().map { it.roomId } }
        assertTrue(CoreStandIn.awaitMain { roomId in rooms() })

        main.rowOf(page()!!, rooms().indexOf(roomId)).performClick()

        assertJoined(roomId)
    }

    @Test
    @Config(qualifiers = "land")
    fun minesFollowAndRecentlyBrowsedPagesListTheirRooms() {
        val roomId = followedRoom()
        val browsed = CoreStandIn.openRoom(CoreStandIn.newUser())
        // Adding the user to browsedBy is how the store records the room as recently browsed by
        // them.
        GamesStandIn.server.store.room(browsed).browsedBy.add(me.userId)
        val main = openMine()
        val tabs = main.find<LiveMineRelatedHallFragment>()!!.binding.tab
        // In the Mine hall, tab 1 is the follow page and tab 2 the recently browsed page.
        tabs.getChildAt(1).performClick()

        assertTrue(CoreStandIn.awaitMain { roomId in (main.find<LiveMineRelatedFollowFragment>()?.binding?.rv?.adapter as LiveRoomListAdapter?)?.items.orEmpty().map { it.roomId } })
        tabs.getChildAt(2).performClick()
        assertTrue(CoreStandIn.awaitMain { browsed in (main.find<LiveMineRelatedBrowseFragment>()?.binding?.rv?.adapter as LiveRoomListAdapter?)?.items.orEmpty().map { it.roomId } })
    }

    /**
     * At a phone's landscape size (1920x1080), by touches at the controls' centres: Mine's create room,
     * the tip's confirm, then in the create dialog the Chat topic, its first game and create; the
     * server stand-in then has the user's new room with that game.
     */
    @Test
    @Config(qualifiers = "w640dp-h360dp-xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun minesCreateRoomGoesThroughTheTipToTheCreateDialogWhereAGameIsPickedAndTheRoomCreated() {
        MmkvStore.put("room_create_live_game_tip", true)
        val page = openMine().find<LiveMineRelatedMineFragment>()!!
        val dialogs = { page.childFragmentManager.fragments }
        // Taps go through CoreStandIn.tap at view centres under native graphics, so each control
        // is awaited until it is laid out before it is touched.
        assertTrue(CoreStandIn.awaitMain { page.binding.tvCreateRoom.isLaidOut })
        CoreStandIn.tap(page.binding.tvCreateRoom)
        // The tip dialog is a child of the Mine page's fragment manager. tip() stays null until
        // its tv_right button is laid out and can be tapped.
        val tip = { dialogs().filterIsInstance<CommonTipDialog>().firstOrNull()?.view?.findViewById<View>(R.id.tv_right)?.takeIf { it.isLaidOut } }
        assertTrue(CoreStandIn.awaitMain { tip() != null })

        CoreStandIn.tap(tip()!!)

        val create = { dialogs().filterIsInstance<LiveRoomCreateDialogFragment>().firstOrNull() }
        // The create dialog is ready once its theme tabs exist and are laid out. The Chat tab is
        // then found by its text.
        assertTrue(CoreStandIn.awaitMain { (create()?.binding?.tabRoomTheme?.childCount ?: 0) > 0 && create()!!.binding.tabRoomTheme.isLaidOut })
        val dialog = create()!!
        val tabs = dialog.binding.tabRoomTheme
        CoreStandIn.tap((0 until tabs.childCount).map { tabs.getChildAt(it) as TextView }.first { it.text == "Chat" })
        // GET /game/live/list/byTopic: the topic's games, laid out in the list
        val games = { CoreStandIn.fragments(dialog.childFragmentManager).firstNotNullOfOrNull { it.view?.findViewById<RecyclerView>(R.id.rv_room_game) } }
        // The games list sits in a fragment under the dialog's own child manager, so it is
        // searched there by id and not through the binding.
        assertTrue(CoreStandIn.awaitMain { games()?.isLaidOut == true && (games()!!.adapter?.itemCount ?: 0) > 0 })
        // The first row must be laid out, not just bound, before a tap can land on it.
        assertTrue(CoreStandIn.awaitMain { games()!!.findViewHolderForAdapterPosition(0)?.itemView?.isLaidOut == true })
        CoreStandIn.tap(games()!!.findViewHolderForAdapterPosition(0)!!.itemView)
        // ivSelected showing on the first row confirms the pick before creation.
        assertTrue(CoreStandIn.awaitMain { games()!!.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.ivSelected)?.isShown == true })
        dialog.binding.etRoomNotice.setText("From the landscape home")
        CoreStandIn.tap(dialog.binding.tvCreateRoom)

        // POST /api/room/v2/create
        assertTrue(CoreStandIn.awaitMain { GamesStandIn.server.store.roomOf(me.userId) != null })
        // The new room must match what was chosen: it is live, has the Chat topic as CHAT, holds
        // the first listed game's id and carries the typed notice.
        val created = GamesStandIn.server.store.roomOf(me.userId)!!
        assertTrue(created.living)
        assertEquals("CHAT", created.roomTopic)
        assertEquals(games()!!.let { (it.adapter as LiveRoomGameSelectionAdapter).items[0].gameId }, created.gameId)
        assertEquals("From the landscape home", created.announcement)
    }

    @Test
    fun theVideoHallsFollowTabListsTheRoomsOfFollowedHosts() {
        val roomId = followedRoom()
        val main = GamesStandIn.startMain()
        // The video hall has two tabs, follow and then the one server category, so tab 0 is the
        // follow page.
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
    fun theHotTabListsTheRoomsAndATapJoinsOne() {
        // The category answer becomes a single hot category, so the hot page is the hall's only
        // server tab.
        CoreStandIn.answer(CATEGORIES, listOf(HOT))
        // Five hotter rooms fill the featured block above the list, so the new room is in the list.
        val hotter = List(5) { CoreStandIn.openRoom(CoreStandIn.newUser()).also { GamesStandIn.server.store.room(it).giftCoins = 1_000_000_000_000L } }
        val roomId = CoreStandIn.openRoom(CoreStandIn.newUser())
        try {
            val main = GamesStandIn.startMain()
            val hot = { main.find<LiveRoomHallHotListFragment>() }
            assertTrue(CoreStandIn.awaitMain { hot()?.adapter?.items.orEmpty().any { it.roomId == roomId } })
            val list = hot()!!.adapter
            val rv = hot()!!.binding.rv
            // The row position adds the item counts of the sections before the hot list to the
            // room's index in it. For example, sections of 1 and 2 items and index 3 give row 6.
            val position = (rv.adapter as ConcatAdapter).adapters.takeWhile { it !== list }.sumOf { it.itemCount } + list.items.indexOfFirst { it.roomId == roomId }

            main.rowOf(rv, position).performClick()

            assertJoined(roomId)
        } finally {
            // Ending the five hotter rooms keeps them from filling the featured block in later
            // tests.
            hotter.forEach { GamesStandIn.server.store.room(it).living = false }
        }
    }

    @Test
    fun theHotTabsPkPageShowsTheRunningPks() {
        CoreStandIn.answer(CATEGORIES, listOf(HOT))
        val red = CoreStandIn.newUser()
        val blue = CoreStandIn.newUser()
        listOf(red, blue).forEach { CoreStandIn.openRoom(it) }
        // Both sides have open rooms, and the store is locked while its matches map is changed, as
        // it is again for the removal in finally.
        val match = Store.Match().apply { id = "hall-pk-${red.userId}"; kind = "pk"; status = 1; members.addAll(listOf(red.userId, blue.userId)) }
        synchronized(GamesStandIn.server.store) { GamesStandIn.server.store.matches[match.id] = match }
        try {
            val main = GamesStandIn.startMain()
            // HOT's secondList gives two sub-tabs, Hot and PK, so tab 1 is the PK page.
            assertTrue(CoreStandIn.awaitMain { main.find<LiveRoomHallHotFragment>()?.binding?.dslTab?.childCount == 2 })
            main.find<LiveRoomHallHotFragment>()!!.binding.dslTab.getChildAt(1).performClick()
            val rv = { main.find<LiveRoomHallPkFragment>()?.binding?.rv }
            val pks = { (rv()?.adapter as LiveRoomHallPkAdapter?)?.items.orEmpty() }
            // Red and blue are expected in the order the members were added.
            assertTrue(CoreStandIn.awaitMain { pks().any { it.getRed()?.userId == red.userId && it.getBlue()?.userId == blue.userId } })

            val row = main.rowOf(rv()!!, pks().indexOfFirst { it.getRed()?.userId == red.userId })
            // The row's blue host name must be the blue user's nickname.
            assertEquals(blue.nickname, row.findViewById<TextView>(R.id.tvBlueHostName).text.toString())
        } finally {
            synchronized(GamesStandIn.server.store) { GamesStandIn.server.store.matches.remove(match.id) }
        }
    }

    @Test
    fun theIdolTabShowsTheStarsAndTheIdolRoomsAndATapEntersOne() {
        // The category answer becomes a single idol category, which the hall shows as
        // LiveRoomHallStarFragment.
        CoreStandIn.answer(CATEGORIES, listOf(mapOf("code" to "idol", "name" to "Idol")))
        val roomId = followedRoom()
        // The followed room's owner gets a large giftReceived, and the banner section is then
        // expected to include that room.
        GamesStandIn.server.store.room(roomId).let { GamesStandIn.server.store.user(it.ownerId).giftReceived = 1_000_000_000 }
        val main = GamesStandIn.startMain()
        assertTrue(CoreStandIn.awaitMain { main.find<LiveRoomHallStarFragment>() != null })
        // The page's first load is an auto-refresh after 500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val star = main.find<LiveRoomHallStarFragment>()!!
        val adapters = { (star.binding.rv.adapter as ConcatAdapter).adapters }
        assertTrue(CoreStandIn.awaitMain { adapters().filterIsInstance<LiveRoomHallBannerSingleItemAdapter>().single().item.orEmpty().any { it.roomId == roomId } })
        // The live-room section is its own adapter, so its row position again adds the item counts
        // of the sections before it.
        val live = adapters().filterIsInstance<LiveRoomHallStarLiveAdapter>().single()
        assertTrue(CoreStandIn.awaitMain { live.items.any { it.roomId == roomId } })

        val position = adapters().takeWhile { it !== live }.sumOf { it.itemCount } + live.items.indexOfFirst { it.roomId == roomId }
        main.rowOf(star.binding.rv, position).performClick()

        assertJoined(roomId)
    }

    /** The home (landscape) with the party tab's Mine pages open: tab 1, then the party home's second tab. */
    private fun openMine(): MainActivity {
        val main = GamesStandIn.startMain()
        main.openTab(1)
        // LiveHomeFragment is awaited first, because its tab strip must exist before its second
        // tab is clicked.
        assertTrue(CoreStandIn.awaitMain { main.find<LiveHomeFragment>() != null })
        main.find<LiveHomeFragment>()!!.binding.tab.getChildAt(1).performClick()
        assertTrue(CoreStandIn.awaitMain { main.find<LiveMineRelatedMineFragment>() != null })
        return main
    }

    /** The join ran to its end (the room page started, which also frees the app's one-join-at-a-time lock) and the server has the user in [roomId]. */
    private fun assertJoined(roomId: String) {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Draining the queue with generateSequence finds LiveRoomActivity even if other activities
        // were started after it.
        assertTrue(CoreStandIn.awaitMain { generateSequence { app.nextStartedActivity }.any { it.component?.className == LiveRoomActivity::class.java.name } })
        assertTrue(GamesStandIn.server.store.room(roomId).online.contains(me.userId))
    }

    /** The room of a new host whom the logged-in user follows. */
    private fun followedRoom(): String {
        val host = CoreStandIn.newUser()
        // The follow is written straight into the server record, under the store's lock.
        synchronized(GamesStandIn.server.store) { me.following.add(host.userId) }
        return CoreStandIn.openRoom(host)
    }

    private companion object {
        /**
         * The route that CoreStandIn.answer overrides: the method and path of the video category
         * request.
         */
        const val CATEGORIES = "GET /api/live/video/v2/category"

        /** A hot category as the server gives it: its hot list (1) and PK (5) pages. */
        val HOT = mapOf("code" to "hot", "name" to "Hot", "secondList" to listOf(mapOf("id" to "1", "name" to "Hot"), mapOf("id" to "5", "name" to "PK")))
    }
}
