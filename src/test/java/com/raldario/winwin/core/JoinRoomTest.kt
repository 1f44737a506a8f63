/*
 * Opens rooms on the server for new users through CoreStandIn, logs a user in and calls
 * LiveServiceProvider.tryJoinRoom on a worker, recording through Outcomes which callback ran. The
 * checks cover an open room, a locked room of another owner or of one's own, an unknown id and the
 * current room. Each check uses the callbacks seen and, where it matters, the server's online list
 * and the started activity. The last test calls tryJoinRoom again from inside the success
 * callback. This shows a second join is refused while the first runs and taken once it has
 * finished.
 */
package com.raldario.winwin.core

import com.raldario.stubserver.CoreStandIn
import com.raldario.winwin.model.room.LiveRoomInfo
import com.raldario.winwin.service.LiveServiceProvider
import com.raldario.winwin.ui.room.LiveRoomActivity
import com.raldario.winwin.ui.room.RoomManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Entering a room through LiveServiceProvider.tryJoinRoom: its outcomes and its one-join-at-a-time lock. */
@RunWith(RobolectricTestRunner::class)
class JoinRoomTest {

    /** Records which outcome the join reached. */
    private open class Outcomes : LiveServiceProvider.TryJoinRoomResult {
        /**
         * Kept in call order, so a test can tell one callback from two.
         */
        val seen = mutableListOf<String>()
        override suspend fun onAlreadyInRoom(roomId: String) { seen += "already" }
        override suspend fun onEnterRoomSuccess(roomInfo: LiveRoomInfo) { seen += "entered" }
        /**
         * The lock value is part of the entry, e.g. "locked1" for lock 1.
         */
        override suspend fun onEnterRoomRejectByLock(lock: Int) { seen += "locked$lock" }
        override suspend fun onFailure(code: Int) { seen += "failed" }
        override suspend fun onError(roomId: String, throwable: Throwable) { seen += "error" }
    }

    @Before
    fun setUp() {
        // Reset so no room counts as current unless a test sets one.
        RoomManager.currentRoomId = null
    }

    @Test
    fun openRoomIsEntered() {
        // The room belongs to a fresh user; logIn afterwards makes a different user the one who
        // joins.
        val roomId = CoreStandIn.openRoom(CoreStandIn.newUser())
        val me = CoreStandIn.logIn()
        val outcomes = Outcomes()

        CoreStandIn.runWorker { LiveServiceProvider.tryJoinRoom(roomId, "search", outcomes) }

        assertEquals(listOf("entered"), outcomes.seen)
        // The join reached the server: the user is in the room's online list.
        assertTrue(CoreStandIn.server.store.room(roomId).online.contains(me.userId))
        // A successful join also starts LiveRoomActivity from the application.
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(LiveRoomActivity::class.java.name, started?.component?.className)
    }

    @Test
    fun lockedRoomOfAnotherOwnerIsRefused() {
        val roomId = CoreStandIn.openRoom(CoreStandIn.newUser(), locked = true)
        CoreStandIn.logIn()
        val outcomes = Outcomes()

        CoreStandIn.runWorker { LiveServiceProvider.tryJoinRoom(roomId, tryJoinRoomResult = outcomes) }

        // A room opened with locked = true must report lock 1 to a user who does not own it.
        assertEquals(listOf("locked1"), outcomes.seen)
    }

    @Test
    fun ownerEntersTheirOwnLockedRoom() {
        val me = CoreStandIn.logIn()
        // Same lock, but the joiner owns the room, so it is entered.
        val roomId = CoreStandIn.openRoom(me, locked = true)
        val outcomes = Outcomes()

        CoreStandIn.runWorker { LiveServiceProvider.tryJoinRoom(roomId, tryJoinRoomResult = outcomes) }

        assertEquals(listOf("entered"), outcomes.seen)
    }

    @Test
    fun unknownRoomIsAFailure() {
        CoreStandIn.logIn()
        val outcomes = Outcomes()

        CoreStandIn.runWorker { LiveServiceProvider.tryJoinRoom("no-such-room", tryJoinRoomResult = outcomes) }

        // An id the server does not know leads to onFailure alone.
        assertEquals(listOf("failed"), outcomes.seen)
    }

    @Test
    fun currentRoomIsNotJoinedAgain() {
        val roomId = CoreStandIn.openRoom(CoreStandIn.newUser())
        val me = CoreStandIn.logIn()
        RoomManager.currentRoomId = roomId
        val outcomes = Outcomes()

        CoreStandIn.runWorker { LiveServiceProvider.tryJoinRoom(roomId, tryJoinRoomResult = outcomes) }

        // The join stops before the server: the user is not added to the online list.
        assertEquals(listOf("already"), outcomes.seen)
        assertFalse(CoreStandIn.server.store.room(roomId).online.contains(me.userId))
    }

    @Test
    fun anotherJoinWaitsForNoneWhileOneRuns() {
        val first = CoreStandIn.openRoom(CoreStandIn.newUser())
        val second = CoreStandIn.openRoom(CoreStandIn.newUser())
        CoreStandIn.logIn()
        // Nullable so the test can tell a refused second join (false) from the callback never
        // having run (null).
        var secondTaken: Boolean? = null
        val outcomes = object : Outcomes() {
            override suspend fun onEnterRoomSuccess(roomInfo: LiveRoomInfo) {
                super.onEnterRoomSuccess(roomInfo)
                // Still inside the first join: the lock refuses the second at once.
                secondTaken = LiveServiceProvider.tryJoinRoom(second)
            }
        }

        CoreStandIn.runWorker { LiveServiceProvider.tryJoinRoom(first, tryJoinRoomResult = outcomes) }

        // The nested call was refused while the first join was still running.
        assertEquals(false, secondTaken)
        var again = false
        // After the first join finished, the same call for the second room is taken.
        CoreStandIn.runWorker { again = LiveServiceProvider.tryJoinRoom(second) }
        assertTrue(again)
    }
}
