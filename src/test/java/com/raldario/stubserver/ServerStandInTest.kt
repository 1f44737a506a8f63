/*
 * Drives the app's own repositories, request signing and IM paths end to end against the
 * process-wide StubServer.shared(). Each answer is checked both through the repositories and
 * directly in server.store. Each test makes fresh users with logIn, which reads the SMS code
 * straight from the server's store. It switches the acting user with become, which swaps the
 * session token and drops the sign cache. call collects a repository flow's first value on an IO
 * thread while the main looper is pumped, and errorOf turns an ApiException into its errCode so
 * refusals can be compared with StubServer's codes.
 */
package com.raldario.stubserver

import com.raldario.base.exception.ApiException
import com.raldario.base.helper.AppEnvironmentHelper
import com.raldario.winwin.data.AppRepository
import com.raldario.winwin.data.GameRepository
import com.raldario.winwin.data.HiChatBattleRepository
import com.raldario.winwin.data.ImMessageRepository
import com.raldario.winwin.data.LiveRoomRepository
import com.raldario.winwin.data.LoginRepository
import com.raldario.winwin.data.PkRepository
import com.raldario.winwin.data.ProfileRepository
import com.raldario.winwin.model.profile.ImproveUserBean
import com.raldario.winwin.model.profile.UserInfoBean
import com.raldario.winwin.model.room.LiveRoomSendGiftRequest
import com.raldario.winwin.model.room.pk.PkAcceptInviteRequest
import com.raldario.winwin.model.room.pk.PkExitPkRequest
import com.raldario.winwin.model.room.pk.PkStartPkRequest
import com.raldario.winwin.net.sign.ApiSignManager
import com.raldario.winwin.service.ProfileServiceProvider
import com.raldario.winwin.ui.room.RoomManager
import com.raldario.winwin.ui.room.base.model.RoomMessage
import com.tencent.imsdk.v2.V2TIMManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's own repositories against the stand-in server (StubServer.shared()). */
@RunWith(RobolectricTestRunner::class)
class ServerStandInTest {
    /**
     * Looked up through a getter on each use instead of being held in a field, so every access
     * goes through StubServer.shared().
     */
    private val server get() = StubServer.shared()

    companion object {
        // Lives in the companion, so the counter is shared by every instance of this class; JUnit
        // makes a new instance per test, and an instance field would restart at the same number.
        // The first logIn takes 5550001, the next 5550002, so no two logIns send the same number.
        private val phones = java.util.concurrent.atomic.AtomicInteger(5_550_000)
    }


    /** Collects the flow off the main thread while the main looper runs. */
    private fun <T> call(flow: Flow<T>): T {
        // The flow runs on an IO thread rather than the test thread, because the test thread must
        // stay free to run the main looper that the app's code may post work to.
        val result = CoroutineScope(Dispatchers.IO).async { flow.first() }
        // Pumps the main looper until the deferred has finished, either with a value or with an
        // exception.
        CoreStandIn.awaitMain { result.isCompleted }
        // await hands back the first value or rethrows the failure, such as an ApiException from
        // the server.
        return runBlocking { result.await() }
    }

    /**
     * A call that succeeds yields 200, so an assertEquals against an expected error code fails
     * showing 200 instead of passing; exceptions other than ApiException are not caught and fail
     * the test.
     */
    private fun errorOf(flow: Flow<*>): Int = try {
        call(flow)
        200
    } catch (e: ApiException) {
        e.errCode
    }

    /** Logs a new phone number in with the code the server sent, as the log-in screen does. */
    private fun logIn(): UserInfoBean {
        // incrementAndGet gives a number no earlier logIn here used, so the server sees a phone it
        // has not seen from this counter.
        val mobile = phones.incrementAndGet().toString()
        val repo = LoginRepository()
        // The code the server generates is not read from the response but from its store on the
        // next line.
        call(repo.sendSmsCode("1", mobile, "captcha", null, null))
        // The store keys codes as "<country> <mobile>", e.g. "1 5550001"; getValue throws
        // NoSuchElementException if sendSmsCode stored nothing, which fails the test before log-in
        // is tried.
        val user = call(repo.loginBySms("1", mobile, server.store.smsCodes.getValue("1 $mobile")))
        // Every later repository call in the test acts as this user until become is called with
        // another.
        become(user)
        return user
    }

    /**
     * Switches the acting user: the repositories send whichever token ProfileServiceProvider
     * holds.
     */
    private fun become(user: UserInfoBean) {
        ProfileServiceProvider.setUserToken(user.access_token)
        // The sign cache is cleared together with the token, so a signed request after the switch
        // is not signed with what was cached for the previous user.
        ApiSignManager.clearCache()
    }

    /**
     * Leaves host as the acting user; tests that go on as someone else call become afterwards. The
     * !! on room and roomId makes a reply without them fail here with a NullPointerException.
     */
    private fun openRoom(host: UserInfoBean): String {
        become(host)
        val info = call(LiveRoomRepository().createLiveRoom(mapOf("roomType" to "VOICE", "roomSubType" to "COMMON", "title" to "Room")))
        return info.room!!.roomId!!
    }

    @Test
    fun startPathAnswersBeforeLogIn() {
        ProfileServiceProvider.setUserToken(null)
        assertNotNull(call(AppRepository().getAppConfig()))
        assertNotNull(call(LoginRepository().getSplashAd()))
        assertTrue(call(LoginRepository().getCountryCodes()).countryList!!.isNotEmpty())
    }

    @Test
    fun logInNeedsTheCodeThatWasSent() {
        val repo = LoginRepository()
        call(repo.sendSmsCode("44", "7700900", "captcha", null, null))
        val sent = server.store.smsCodes.getValue("44 7700900")
        // Picks a code certain to differ from the sent one: if "000000" was sent, "111111" is
        // used, otherwise "000000".
        val wrong = if (sent == "000000") "111111" else "000000"
        // A wrong code is refused with BAD_PARAM and, as the next lines show, does not stop the
        // right code from working afterwards.
        assertEquals(StubServer.BAD_PARAM, errorOf(repo.loginBySms("44", "7700900", wrong)))
        val user = call(repo.loginBySms("44", "7700900", sent))
        assertNotNull(user.access_token)
        assertTrue(user.isNewUser)
    }

    @Test
    fun unknownTokenIsSessionInvalid() {
        ProfileServiceProvider.setUserToken("not-a-token")
        // A token the server never issued is refused with SESSION_INVALID rather than BAD_PARAM.
        assertEquals(StubServer.SESSION_INVALID, errorOf(ProfileRepository().getCurrentUserInfo()))
    }

    @Test
    fun profileEditIsKept() {
        logIn()
        call(ProfileRepository().improveUser(ImproveUserBean(nickname = "Ann", signature = "hi")))
        val me = call(ProfileRepository().getCurrentUserInfo())
        assertEquals("Ann", me.nickname)
        // Saving a profile must clear the new-user flag as well as store the nickname.
        assertFalse(me.isNewUser)
    }

    @Test
    fun followThenBlockEndsTheFollow() {
        val a = logIn()
        val b = logIn()
        become(a)
        // Acting as a, follow b; then, as b, the follower list must hold exactly a.
        call(ProfileRepository().followUser(b.userId))
        become(b)
        assertEquals(listOf(a.userId), call(ProfileRepository().getUserFollowerList(1, 20)).users.map { it.userId })
        // Blocking a follower must end the follow, and afterwards a's new follow request is
        // refused with BAD_PARAM.
        call(ProfileRepository().addBlackUser(a.userId))
        assertTrue(call(ProfileRepository().getUserFollowerList(1, 20)).users.isEmpty())
        become(a)
        assertEquals(StubServer.BAD_PARAM, errorOf(ProfileRepository().followUser(b.userId)))
    }

    @Test
    fun roomSeatsAndClose() {
        val host = logIn()
        val fan = logIn()
        val roomId = openRoom(host)
        become(fan)
        call(LiveRoomRepository().fetchRoomInfoForJoin(roomId))
        // Position is sent as the string "3" but read back as the Int 3 in the seats list.
        call(LiveRoomRepository().occupyMic(mapOf("roomId" to roomId, "position" to "3")))
        val seat = call(LiveRoomRepository().fetchRoomSeats(roomId)).first { it.position == 3 }
        assertEquals(fan.userId, seat.userId)
        become(host)
        // closeRoom takes the room's live record id, not its room id, so it is read from the
        // server's store for this room.
        val end = call(LiveRoomRepository().closeRoom(server.store.rooms.getValue(roomId).liveRecordId))
        assertEquals(roomId, end.roomId)
        become(fan)
        // Once closed, a join is refused with ROOM_UNAVAILABLE.
        assertEquals(StubServer.ROOM_UNAVAILABLE, errorOf(LiveRoomRepository().fetchRoomInfoForJoin(roomId)))
    }

    @Test
    fun signedGiftMovesCoinsToTheHost() {
        val host = logIn()
        val fan = logIn()
        val roomId = openRoom(host)
        // Gives the fan 100 coins directly in the server's store before the gift.
        server.store.user(fan.userId).coinBalance = 100
        become(fan)
        call(LiveRoomRepository().fetchRoomInfoForJoin(roomId))
        // Sends three of gift "2" to the host alone; the reply carries the sender's remaining
        // coins.
        val result = call(LiveRoomRepository().sendGift(LiveRoomSendGiftRequest(roomId, host.userId, "2", 3, listOf(host.userId!!))))
        // 100 − 70 = 30 coins spent on three gifts, so one gift "2" costs 10 here.
        assertEquals(70L, result.goldBalance)
        become(host)
        // The host's side of the same 30 shows up as rubyBalance, not coinBalance.
        assertEquals(30L, call(ProfileRepository().getUserCoinBalance()).rubyBalance)
    }

    @Test
    fun giftBeyondTheBalanceIsRefused() {
        val host = logIn()
        val fan = logIn()
        val roomId = openRoom(host)
        become(fan)
        call(LiveRoomRepository().fetchRoomInfoForJoin(roomId))
        // The fan's balance is left as the server made it, unlike the test above, and one gift "3"
        // must cost more than that.
        val gift = LiveRoomSendGiftRequest(roomId, host.userId, "3", 1, listOf(host.userId!!))
        assertEquals(StubServer.INSUFFICIENT_BALANCE, errorOf(LiveRoomRepository().sendGift(gift)))
    }

    @Test
    fun signWithAReplacedKeyIsRefused() {
        val user = logIn()
        // The first signed request succeeds and leaves a key cached in this process.
        assertNotNull(call(AppRepository().testSign(ApiSignManager.TestReq(1, "a"))))
        // Another device of the same user fetches a new key; the key cached here is now stale.
        OkHttpClient().newCall(
            Request.Builder().url(server.baseUrl() + "app/user/getUserPrivateKey")
                .header("Authorization", "Bearer ${user.access_token}").post(ByteArray(0).toRequestBody()).build()
        ).execute().close()
        // The sign cache is not cleared in between, so the stale key is what signs this request
        // and it is refused with SIGN_ERROR.
        assertEquals(StubServer.SIGN_ERROR, errorOf(AppRepository().testSign(ApiSignManager.TestReq(2, "b"))))
    }

    @Test
    fun goldBagIsSharedOut() {
        val host = logIn()
        val sender = logIn()
        openRoom(host)
        // 500 coins, of which the bag of "100" takes 100, leaving 400 before anything is opened.
        server.store.user(sender.userId).coinBalance = 500
        become(sender)
        call(LiveRoomRepository().sendGoldBagReward(host.userId, "2", "100", "SMALL", "0"))
        val bag = call(LiveRoomRepository().fetchGoldBagId(host.userId))
        // The sender opens the bag they sent, so the share comes back to their own balance.
        val opened = call(LiveRoomRepository().openGoldBag(host.userId, bag.redPacketId))
        // The share must be at least 1 and below the full 100.
        assertTrue(opened.coins!! in 1L..99L)
        // Worked out as 500 − 100 + share, e.g. a share of 37 gives 437.
        assertEquals(400L + opened.coins!!, call(ProfileRepository().getUserCoinBalance()).coinBalance)
    }

    @Test
    fun pkRunsBetweenTwoHosts() {
        val a = logIn()
        val b = logIn()
        openRoom(a)
        openRoom(b)
        become(a)
        // a invites b by user id; b then accepts by a's id.
        call(PkRepository().startPk(PkStartPkRequest(b.userId!!)))
        become(b)
        call(PkRepository().acceptPkInvite(PkAcceptInviteRequest(a.userId!!)))
        // The match id is taken from the last entry of the server's matches, which relies on the
        // newest match being last in the store's order.
        val pkId = server.store.matches.values.last().id
        call(PkRepository().exitPk(PkExitPkRequest(pkId)))
        // b exits at once; b's records must then hold exactly this one match, with pkWinFlag 0.
        val record = call(PkRepository().getPkRecords()).single()
        assertEquals(0, record.pkWinFlag)
    }

    @Test
    fun teamFightRunsOnceAccepted() {
        val a = logIn()
        val b = logIn()
        openRoom(a)
        openRoom(b)
        become(a)
        call(HiChatBattleRepository().sendBattleInvitation(b.userId))
        become(b)
        call(HiChatBattleRepository().acceptBattleInvite(a.userId))
        // Read as b after accepting: the state must carry a fight id and data for both hosts.
        val state = call(HiChatBattleRepository().getBattleState())
        assertNotNull(state.teamFightId)
        assertEquals(2, state.teamFightAnchorDataList!!.size)
    }

    @Test
    fun dailyCheckInPaysOncePerDay() {
        logIn()
        // The balance after this first claim must be exactly 100 coins, with one login day
        // counted.
        val first = call(ProfileRepository().claimDailyCheckIn("token"))
        assertEquals(1, first.loginDays)
        assertEquals(100L, call(ProfileRepository().getUserCoinBalance()).coinBalance)
        // A second claim the same day is refused with BAD_PARAM.
        assertEquals(StubServer.BAD_PARAM, errorOf(ProfileRepository().claimDailyCheckIn("token")))
    }

    @Test
    fun unpaidPurchaseIsNotCredited() {
        logIn()
        // Order for goods "1" through the Google channel; its googlePid goes into the receipt
        // below.
        val order = call(AppRepository().createPayOrder(mapOf("goodsId" to "1", "paymentChannel" to "GOOGLE")))
        // A hand-built receipt naming the order's product, with purchaseState 4 and, on the next
        // line, an empty signature.
        val receipt = """{"productId":"${order.googlePid}","purchaseState":4}"""
        val verify = AppRepository().reportPurchase(mapOf("orderId" to order.orderId!!, "receiptData" to receipt, "signature" to ""))
        // Refused with BAD_PARAM, and the next line checks no coins reached the balance.
        assertEquals(StubServer.BAD_PARAM, errorOf(verify))
        assertEquals(0L, call(ProfileRepository().getUserCoinBalance()).coinBalance)
    }

    @Test
    fun uploadWithTheIssuedToken() {
        logIn()
        val sts = call(AppRepository().getOssSts())
        // The object key must start with the issued prefix.
        val key = "${sts.prefix}a.txt"
        val http = OkHttpClient()
        // Uploads with a plain OkHttp PUT carrying the issued security token; the response is
        // closed so its connection is released.
        http.newCall(
            Request.Builder().url("${sts.endpoint}/${sts.bucket}/$key").header("x-oss-security-token", sts.Credentials!!.SecurityToken!!)
                .put("hello".toByteArray().toRequestBody()).build()
        ).execute().close()
        // Read back through the public domain with no token: the body must be the uploaded bytes.
        assertEquals("hello", http.newCall(Request.Builder().url("${sts.domain}/$key").build()).execute().body!!.string())
    }

    @Test
    fun gameLobbyListsTheSeedGames() {
        logIn()
        // One page of 20 must hold every seed game, so this holds only while the store has at most
        // 20 games.
        assertEquals(server.store.games.size(), call(GameRepository().getGamePage(1, 20, null, null))!!.records!!.size)
    }

    @Test
    fun giftReachesTheRoomAsAnImMessage() {
        val host = logIn()
        val fan = logIn()
        val roomId = openRoom(host)
        // The fan gets 10 coins, which must cover the one gift "1" sent below.
        server.store.user(fan.userId).coinBalance = 10
        become(fan)
        call(LiveRoomRepository().fetchRoomInfoForJoin(roomId))
        // Logs the fan into the IM SDK and joins the group named "room_<roomId>", so the room's
        // messages can reach this client.
        V2TIMManager.getInstance().login(fan.userId, "sig", null)
        V2TIMManager.getInstance().joinGroup("room_$roomId", "", null)
        // Marks the room as current before the message listeners are added.
        RoomManager.currentRoomId = roomId
        ImMessageRepository.addListeners()
        // UNDISPATCHED runs the block on this thread up to its first suspension, so first{} is
        // already collecting when the gift is sent and an event sent in between is not missed.
        val event = CoroutineScope(Dispatchers.IO).async(start = CoroutineStart.UNDISPATCHED) {
            // Gives up after 30 seconds with a TimeoutCancellationException if no gift message
            // arrives.
            withTimeout(30_000) { ImMessageRepository.events.first { it is RoomMessage.RoomSendGift } }
        }
        call(LiveRoomRepository().sendGift(LiveRoomSendGiftRequest(roomId, host.userId, "1", 1, listOf(host.userId!!))))
        // Wrapping the deferred in a flow lets call pump the main looper while the IM message is
        // awaited.
        val gift = call(flow { emit(event.await()) }) as RoomMessage.RoomSendGift
        // The message's sender must be the fan who paid.
        assertEquals(fan.userId, gift.data.sender!!.userId)
    }
}
