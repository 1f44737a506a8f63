package com.raldario.winwin.core

import com.raldario.winwin.model.profile.UserInfoBean
import com.raldario.winwin.model.room.LiveRoomInfo
import com.raldario.winwin.service.LiveServiceProvider
import com.raldario.winwin.service.ProfileServiceProvider
import com.raldario.winwin.ui.room.LiveRoomActivity
import com.raldario.winwin.ui.room.RoomManager
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Entering a room through LiveServiceProvider.tryJoinRoom: its outcomes and its one-join-at-a-time lock. */
@RunWith(RobolectricTestRunner::class)
class JoinRoomTest {

    companion object {
        const val JOIN = "/api/room/v2/join"

        @BeforeClass
        @JvmStatic
        fun startServer() = LocalApi.start()

        fun room(id: String, locked: Int, owner: String) =
            """{"room":{"roomId":"$id","roomType":"VOICE","roomSubType":"COMMON","isLocked":$locked},""" +
                """"ownerInfo":{"userId":"$owner"},"currentUser":{"userId":"u1","userTicket":"t"}}"""
    }

    /** Records which outcome the join reached. */
    private class Outcomes : LiveServiceProvider.TryJoinRoomResult {
        val seen = mutableListOf<String>()
        override suspend fun onAlreadyInRoom(roomId: String) { seen += "already" }
        override suspend fun onEnterRoomSuccess(roomInfo: LiveRoomInfo) { seen += "entered" }
        override suspend fun onEnterRoomRejectByLock(lock: Int) { seen += "locked$lock" }
        override suspend fun onFailure(code: Int) { seen += "failed" }
        override suspend fun onError(roomId: String, throwable: Throwable) { seen += "error" }
    }

    @Before
    fun setUp() {
        assumeTrue(LocalApi.isServingApp())
        LocalApi.reset()
        RoomManager.currentRoomId = null
        ProfileServiceProvider.setUserToken("token")
        ProfileServiceProvider.setUserInfo(UserInfoBean(userId = "u1"))
    }

    @Test
    fun openRoomIsEntered() {
        LocalApi.on(JOIN) { LocalApi.ok(room("r1", 0, "u2")) }
        val outcomes = Outcomes()

        LocalApi.runWorker { LiveServiceProvider.tryJoinRoom("r1", "search", outcomes) }

        assertEquals(listOf("entered"), outcomes.seen)
        assertEquals("roomId=r1", LocalApi.requestsTo(JOIN).single()["query"])
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(LiveRoomActivity::class.java.name, started?.component?.className)
    }

    @Test
    fun lockedRoomOfAnotherOwnerIsRefused() {
        LocalApi.on(JOIN) { LocalApi.ok(room("r2", 1, "u2")) }
        val outcomes = Outcomes()

        LocalApi.runWorker { LiveServiceProvider.tryJoinRoom("r2", tryJoinRoomResult = outcomes) }

        assertEquals(listOf("locked1"), outcomes.seen)
    }

    @Test
    fun ownerEntersTheirOwnLockedRoom() {
        LocalApi.on(JOIN) { LocalApi.ok(room("r3", 1, "u1")) }
        val outcomes = Outcomes()

        LocalApi.runWorker { LiveServiceProvider.tryJoinRoom("r3", tryJoinRoomResult = outcomes) }

        assertEquals(listOf("entered"), outcomes.seen)
    }

    @Test
    fun serverRefusalIsAFailure() {
        LocalApi.on(JOIN) { LocalApi.fail(5101, "room closed") }
        val outcomes = Outcomes()

        LocalApi.runWorker { LiveServiceProvider.tryJoinRoom("r4", tryJoinRoomResult = outcomes) }

        assertEquals(listOf("failed"), outcomes.seen)
    }

    @Test
    fun currentRoomIsNotFetchedAgain() {
        RoomManager.currentRoomId = "r5"
        val outcomes = Outcomes()

        LocalApi.runWorker { LiveServiceProvider.tryJoinRoom("r5", tryJoinRoomResult = outcomes) }

        assertEquals(listOf("already"), outcomes.seen)
        assertTrue(LocalApi.requestsTo(JOIN).isEmpty())
    }

    @Test
    fun secondJoinWhileTheFirstRunsIsIgnored() {
        val release = CountDownLatch(1)
        LocalApi.on(JOIN) {
            release.await(5, TimeUnit.SECONDS)
            LocalApi.ok(room("r6", 0, "u2"))
        }
        val first = Outcomes()
        var secondTaken = true

        LocalApi.runWorker {
            val running = launch { LiveServiceProvider.tryJoinRoom("r6", tryJoinRoomResult = first) }
            while (LocalApi.requestsTo(JOIN).isEmpty()) Thread.sleep(10)
            secondTaken = LiveServiceProvider.tryJoinRoom("r7")
            release.countDown()
            running.join()
        }

        assertFalse(secondTaken)
        assertEquals(listOf("entered"), first.seen)
        assertEquals(1, LocalApi.requestsTo(JOIN).size)
    }
}
