package com.raldario.winwin.ui.room.gift

import android.content.Context
import android.os.Vibrator
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.raldario.base.utils.DownloadManager
import com.raldario.winwin.R
import com.raldario.winwin.data.CherishRepository
import com.raldario.winwin.data.LiveRoomRepository
import com.raldario.winwin.helper.DownHelper
import com.raldario.winwin.model.profile.UserInfoBean
import com.raldario.winwin.model.room.LiveRoomPublicScreenBean
import com.raldario.winwin.model.room.LiveRoomSendGiftRequest
import com.raldario.winwin.ui.room.LiveRoomActivity
import com.raldario.winwin.ui.room.RoomScreen
import com.raldario.winwin.ui.room.base.model.LiveRoomEventType
import com.raldario.winwin.ui.room.gift.jackpot.LiveRoomLuckGiftJackPotPrizeDialogFragment
import com.raldario.winwin.ui.room.goldbag.LiveRoomGoldBagOpenDialogFragment
import com.raldario.winwin.ui.room.publicscreen.PublicScreenAdapter
import com.raldario.winwin.ui.room.widgit.gift.view.LiveRoomGiftBatterView
import com.raldario.winwin.ui.room.widgit.gift.view.RoomGiftComboAnimLayout
import com.raldario.winwin.ui.room.widgit.gift.view.SpecialAnimLayout
import com.tencent.qgame.animplayer.AnimView
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.android.controller.ActivityController

/** What a room's IM group messages show to a viewer: gift combos and effects, lucky wins, gold bags, fan club joins, each with its public-screen line. */
@RunWith(RobolectricTestRunner::class)
class LiveRoomGiftAnimViewTest {
    private val store get() = RoomServer.server.store
    private var room: ActivityController<LiveRoomActivity>? = null

    @After
    fun leaveRoom() {
        room?.pause()?.stop()?.destroy()
    }

    /** [me] watches [roomId] in the app's room screen, IM logged in. */
    private fun watch(roomId: String, me: UserInfoBean): ActivityController<LiveRoomActivity> {
        RoomServer.become(me)
        return RoomScreen.launch(RoomServer.call(LiveRoomRepository().fetchRoomInfoForJoin(roomId)), me).also { room = it }
    }

    /** [user] does [block] with the app's repositories under their session; the viewer's comes back. */
    private fun <T> asUser(user: UserInfoBean, me: UserInfoBean, block: () -> T): T {
        RoomServer.become(user)
        try {
            return block()
        } finally {
            RoomServer.become(me)
        }
    }

    private fun lines(): List<LiveRoomPublicScreenBean> =
        (room!!.get().findViewById<RecyclerView>(R.id.rv_public_screen).adapter as PublicScreenAdapter).items

    private fun effectPlayer(layerId: Int = R.id.giftAnim): AnimView? = room!!.get().findViewById<SpecialAnimLayout>(layerId).let { layer ->
        (0 until layer.childCount).map { layer.getChildAt(it) }.filterIsInstance<AnimView>().firstOrNull()
    }

    @Test
    fun giftSentInTheRoomRunsAsComboWithItsEffectThenALine() {
        val host = RoomServer.logIn()
        val sender = RoomServer.logIn()
        val me = RoomServer.logIn()
        val roomId = RoomServer.openRoom(host)
        store.user(sender.userId).coinBalance = 10
        // A catalogue gift with a full-screen VAP effect on the bucket.
        val giftId = "comet-$roomId"
        val effect = "${RoomServer.server.baseUrl()}oss/winwin/effect/$giftId.mp4"
        synchronized(store) {
            store.ossObjects["winwin/effect/$giftId.mp4"] = ByteArray(16)
            store.gifts.add(JsonParser.parseString("""{"id":"$giftId","name":"Comet","price":1,"categoryId":"fx","giftType":1,"effectType":2,"effect":"$effect"}"""))
        }
        val room = watch(roomId, me)

        asUser(sender, me) { RoomServer.call(LiveRoomRepository().sendGift(LiveRoomSendGiftRequest(roomId, host.userId, giftId, 1, listOf(host.userId!!)))) }

        val combo = room.get().findViewById<RoomGiftComboAnimLayout>(R.id.giftComboAnim)
        val slots = { (0 until combo.childCount).map { combo.getChildAt(it) as LiveRoomGiftBatterView } }
        RoomScreen.await { slots().any { it.giftBean?.sender?.userId == sender.userId } }
        assertEquals(giftId, slots().single { it.giftBean?.sender?.userId == sender.userId }.giftBean?.giftInfo?.id)
        // The effect was fetched and played through the VAP player, which is hidden again when it ends.
        val fetched = DownloadManager.resolveSaveFile(effect, DownHelper.getSpecialEffectsDir())
        RoomScreen.await { fetched.isFile && effectPlayer()?.visibility == View.GONE }
        assertTrue(fetched.isFile)
        assertEquals(View.GONE, effectPlayer()?.visibility)
        // When the combo ends its line goes on the public screen.
        RoomScreen.await { lines().any { it.customSendGift?.sender?.userId == sender.userId } }
        assertEquals(LiveRoomEventType.ROOM_SEND_GIFT_MSG.type, lines().single { it.customSendGift?.sender?.userId == sender.userId }.msgType)
    }

    @Test
    fun luckyWinOfTheViewersOwnGiftVibratesAndWritesALine() {
        val host = RoomServer.logIn()
        val me = RoomServer.logIn()
        val roomId = RoomServer.openRoom(host)
        store.jackpotPool = 1_000_000
        store.user(me.userId).coinBalance = 1000
        val room = watch(roomId, me)

        // Five times the gift's value: effect level 1; the win is paid back with the balance.
        val balance = sendLucky(roomId, host, intArrayOf(5))
        assertTrue(balance > 1000L - 5)

        // Level 1, for the sender alone: a short vibration and a line.
        RoomScreen.await { lines().any { it.msgType == LiveRoomEventType.ROOM_SEND_LUCK_GIFT_WIN_MSG.type } }
        assertEquals(me.userId, lines().first { it.msgType == LiveRoomEventType.ROOM_SEND_LUCK_GIFT_WIN_MSG.type }.customSendGift?.sender?.userId)
        val vibrator = room.get().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        assertArrayEquals(longArrayOf(0, 100), shadowOf(vibrator).pattern)
    }

    /** [me] sends one Clover (a lucky gift, 5 coins) to the host of [roomId], the stand-in's lucky odds set to [rates] meanwhile; gives the balance after. */
    private fun sendLucky(roomId: String, host: UserInfoBean, rates: IntArray): Long {
        val odds = store.luckyRates
        store.luckyRates = rates
        try {
            return RoomServer.call(LiveRoomRepository().sendGift(LiveRoomSendGiftRequest(roomId, host.userId, "4", 1, listOf(host.userId!!)))).goldBalance!!
        } finally {
            store.luckyRates = odds
        }
    }

    @Test
    fun bigLuckyWinPlaysTheWinEffectWithItsVibration() {
        val host = RoomServer.logIn()
        val me = RoomServer.logIn()
        val roomId = RoomServer.openRoom(host)
        store.jackpotPool = 1_000_000
        store.user(me.userId).coinBalance = 1000
        val room = watch(roomId, me)

        // Fifty times the gift's value: effect level 2.
        sendLucky(roomId, host, intArrayOf(50))

        // The win's VAP (from the app's assets) plays in the lucky layer and vibrates with its pattern as it starts.
        val vibrator = room.get().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        RoomScreen.await { shadowOf(vibrator).pattern.contentEquals(longArrayOf(0, 100, 80, 200)) && effectPlayer(R.id.luckGiftWinAnim)?.visibility == View.GONE }
        assertArrayEquals(longArrayOf(0, 100, 80, 200), shadowOf(vibrator).pattern)
        assertEquals(View.GONE, effectPlayer(R.id.luckGiftWinAnim)?.visibility)
    }

    @Test
    fun jackpotDrawnAtALuckySendShowsItsWinners() {
        val host = RoomServer.logIn()
        val me = RoomServer.logIn()
        val roomId = RoomServer.openRoom(host)
        store.user(me.userId).coinBalance = 1000
        val room = watch(roomId, me)

        // The pool is due for its draw; this send wins nothing of its own.
        store.jackpotPool = 10_000
        store.jackpotDrawAt = 1
        try {
            sendLucky(roomId, host, intArrayOf(0))
        } finally {
            store.jackpotDrawAt = Long.MAX_VALUE
        }

        // ROOM_LUCKY_GIFT_JACKPOT_WINNER_MSG opens the winners' dialog over the room, with the viewer's share as paid.
        val prize = RoomServer.find(room.get().supportFragmentManager, LiveRoomLuckGiftJackPotPrizeDialogFragment::class.java)!!
        val winners = (prize.requireView().findViewById<RecyclerView>(R.id.rv).adapter as LiveRoomLuckGiftJackPotPrizeDialogFragment.WinnerAdapter).items
        assertEquals(store.user(me.userId).coinBalance - 995, winners.single { it.userId == me.userId }.winAmount)
    }

    @Test
    fun goldBagThrownInTheRoomShowsAndOpens() {
        val host = RoomServer.logIn()
        val sender = RoomServer.logIn()
        val me = RoomServer.logIn()
        val roomId = RoomServer.openRoom(host)
        store.user(sender.userId).coinBalance = 1000
        val room = watch(roomId, me)

        asUser(sender, me) { RoomServer.call(LiveRoomRepository().sendGoldBagReward(host.userId, "5", "1000", "SMALL", "0")) }

        // ROOM_GOLD_BAG_SEND: a line, and the room's bag to open.
        RoomScreen.await { lines().any { it.msgType == LiveRoomEventType.ROOM_GOLD_BAG_SEND.type && it.userId == sender.userId } }
        assertEquals("1000", lines().single { it.msgType == LiveRoomEventType.ROOM_GOLD_BAG_SEND.type && it.userId == sender.userId }.coins)
        val bag = room.get().findViewById<View>(R.id.bgGoldBag)
        RoomScreen.await { bag.tag != null && bag.isShown }
        bag.performClick()
        val dialog = RoomServer.find(room.get().supportFragmentManager, LiveRoomGoldBagOpenDialogFragment::class.java)!!
        dialog.requireView().findViewById<View>(R.id.tvOpen).performClick()

        // ROOM_GOLD_BAG_OPEN: the viewer's share, as a line.
        RoomScreen.await { lines().any { it.msgType == LiveRoomEventType.ROOM_GOLD_BAG_OPEN.type && it.userId == me.userId } }
        val got = store.user(me.userId).coinBalance
        assertTrue(got in 1L..1000L)
        assertEquals(got.toString(), lines().single { it.msgType == LiveRoomEventType.ROOM_GOLD_BAG_OPEN.type && it.userId == me.userId }.coins)
        assertEquals(sender.nickname, lines().single { it.msgType == LiveRoomEventType.ROOM_GOLD_BAG_OPEN.type }.senderName)
    }

    @Test
    // The avatars are decoded by ImageDecoder, which needs the native graphics.
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun fanJoiningTheHostsClubPlaysTheJoinAnimationAndALine() {
        val host = RoomServer.logIn()
        val fan = RoomServer.logIn()
        val me = RoomServer.logIn()
        val roomId = RoomServer.openRoom(host)
        store.user(fan.userId).coinBalance = 100
        val room = watch(roomId, me)
        assertEquals(null, effectPlayer())

        asUser(fan, me) { RoomServer.call(CherishRepository().joinClub(host.userId, 1)) }

        RoomScreen.await { lines().any { it.msgType == LiveRoomEventType.ROOM_USER_CHERISH_INFO_SYNC_MSG.type && it.userId == fan.userId } }
        assertEquals(store.user(host.userId).nickname + "'s club",
            lines().single { it.msgType == LiveRoomEventType.ROOM_USER_CHERISH_INFO_SYNC_MSG.type }.fanClub?.clubName)
        // The join animation (a VAP file of the app's assets) played in the full-screen layer.
        RoomScreen.await { effectPlayer()?.visibility == View.GONE }
        assertEquals(View.GONE, effectPlayer()?.visibility)
    }
}
