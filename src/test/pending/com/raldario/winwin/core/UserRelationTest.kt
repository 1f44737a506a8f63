package com.raldario.winwin.core

import com.raldario.winwin.helper.UserRelationHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Follow, unfollow and block through UserRelationHelper: the shared state changes only when the server agrees. */
@RunWith(RobolectricTestRunner::class)
class UserRelationTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = LocalApi.start()
    }

    @Before
    fun setUp() {
        assumeTrue(LocalApi.isServingApp())
        LocalApi.reset()
    }

    @Test
    fun followThenUnfollow() {
        LocalApi.on("/api/user/follow") { LocalApi.ok("null") }
        LocalApi.on("/api/user/unfollow") { LocalApi.ok("null") }

        LocalApi.runWorker { UserRelationHelper.sendFollowRequest("u9", true, "room", UserRelationHelper.FollowTarget()) }
        assertTrue(UserRelationHelper.isFollowed("u9"))
        assertTrue(LocalApi.requestsTo("/api/user/follow").single()["body"]!!.contains("\"targetUserId\":\"u9\""))

        LocalApi.runWorker { UserRelationHelper.sendFollowRequest("u9", false, target = UserRelationHelper.FollowTarget()) }
        assertFalse(UserRelationHelper.isFollowed("u9"))
    }

    @Test
    fun refusedFollowChangesNothing() {
        LocalApi.on("/api/user/follow") { LocalApi.fail(4001, "not allowed") }

        LocalApi.runWorker { UserRelationHelper.sendFollowRequest("u10", true, "", UserRelationHelper.FollowTarget()) }

        assertFalse(UserRelationHelper.isFollowed("u10"))
    }

    @Test
    fun blockIsRecorded() {
        LocalApi.on("/app/user/black/add") { LocalApi.ok("null") }

        LocalApi.runWorker { UserRelationHelper.sendBlockRequest("u11", true, UserRelationHelper.BlockTarget()) }

        assertTrue(UserRelationHelper.isBlocked("u11"))
        assertEquals(1, LocalApi.requestsTo("/app/user/black/add").size)
    }
}
