/*
 * Sends UserRelationHelper's follow and block requests on CoreStandIn's worker as a freshly
 * logged-in user. After each request, the test checks the helper's answers (isFollowed, isBlocked)
 * and also the following and blocked sets of the user's server record. Following and then
 * unfollowing one user must add and then remove the id in both places. A follow of oneself must
 * leave isFollowed false, and a block must show up in both places.
 */
package com.raldario.winwin.core

import com.raldario.stubserver.CoreStandIn
import com.raldario.winwin.helper.UserRelationHelper
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Follow, unfollow and block through UserRelationHelper: the shared state changes only when the server agrees. */
@RunWith(RobolectricTestRunner::class)
class UserRelationTest {

    @Test
    fun followThenUnfollow() {
        val other = CoreStandIn.newUser()
        val me = CoreStandIn.logIn()

        CoreStandIn.runWorker { UserRelationHelper.sendFollowRequest(other.userId, true, "room", UserRelationHelper.FollowTarget()) }
        assertTrue(UserRelationHelper.isFollowed(other.userId))
        // me is the server's record of the logged-in user, so this checks what the server stored,
        // not only what the helper reports.
        assertTrue(me.following.contains(other.userId))

        CoreStandIn.runWorker { UserRelationHelper.sendFollowRequest(other.userId, false, target = UserRelationHelper.FollowTarget()) }
        assertFalse(UserRelationHelper.isFollowed(other.userId))
        assertFalse(me.following.contains(other.userId))
    }

    @Test
    fun refusedFollowChangesNothing() {
        val me = CoreStandIn.logIn()

        // The server refuses following oneself.
        CoreStandIn.runWorker { UserRelationHelper.sendFollowRequest(me.userId, true, "", UserRelationHelper.FollowTarget()) }

        assertFalse(UserRelationHelper.isFollowed(me.userId))
    }

    @Test
    fun blockIsRecorded() {
        val other = CoreStandIn.newUser()
        val me = CoreStandIn.logIn()

        CoreStandIn.runWorker { UserRelationHelper.sendBlockRequest(other.userId, true, UserRelationHelper.BlockTarget()) }

        assertTrue(UserRelationHelper.isBlocked(other.userId))
        assertTrue(me.blocked.contains(other.userId))
    }
}
