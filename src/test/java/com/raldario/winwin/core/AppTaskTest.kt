/*
 * Checks how AppTaskJumpHelper reads a task from an intent's extras or from a deep link's app_task
 * query, and how an unknown type maps. It also checks that handling a task depends on a logged-in
 * session. Extras are read at most once, and a deep link's data is cleared once read.
 */
package com.raldario.winwin.core

import android.content.Intent
import android.net.Uri
import com.raldario.winwin.helper.AppTaskJumpHelper
import com.raldario.winwin.model.splash.AppTaskBean
import com.raldario.winwin.model.splash.AppTaskType
import com.raldario.winwin.service.ProfileServiceProvider
import java.net.URLEncoder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Tasks carried by push messages, deep links and reminders. */
@RunWith(RobolectricTestRunner::class)
class AppTaskTest {

    /**
     * Minimal task JSON shared by the extras and deep-link tests.
     */
    private val taskJson = """{"type":"TASK_FINISHED","source":"PUSH"}"""

    @Test
    fun taskInTheExtrasIsReadOnce() {
        val intent = Intent().putExtra(AppTaskJumpHelper.APP_TASK_KEY, taskJson)

        assertEquals(AppTaskType.TASK_FINISHED, AppTaskJumpHelper.parseFromIntent(intent)?.getTaskType())
        // Reading consumes the task: the same intent gives null the second time.
        assertNull(AppTaskJumpHelper.parseFromIntent(intent))
    }

    @Test
    fun deepLinkCarriesTheTaskInItsQuery() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("winwin://open?app_task=" + URLEncoder.encode(taskJson, "UTF-8")))

        assertEquals(AppTaskType.TASK_FINISHED, AppTaskJumpHelper.parseFromIntent(intent)?.getTaskType())
        assertNull(intent.data)
    }

    @Test
    fun deepLinkTaskKeepsThePlusInItsUrl() {
        // URLEncoder turns the "+" into %2B; the parsed url must still hold "+", not a space.
        val task = """{"type":"JUMP_TO_WEB","source":"PUSH","url":"https://h5.example/search?q=a+b"}"""
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("winwin://open?app_task=" + URLEncoder.encode(task, "UTF-8")))

        assertEquals("https://h5.example/search?q=a+b", AppTaskJumpHelper.parseFromIntent(intent)?.url)
    }

    @Test
    fun unknownTypeIsNone() {
        // A type string the enum does not know maps to NONE instead of failing.
        assertEquals(AppTaskType.NONE, AppTaskBean(type = "SOMETHING_NEW", source = "PUSH").getTaskType())
    }

    @Test
    fun tasksRunOnlyWhenLoggedIn() {
        ProfileServiceProvider.clearUserSession()
        AppTaskJumpHelper.handleTask(AppTaskBean(type = AppTaskType.TASK_FINISHED.value, source = "PUSH"))
        // With no session, handling a task leaves enabledFlow false; after setUserToken the same
        // call finds it true.
        assertFalse(ProfileServiceProvider.enabledFlow.value)

        ProfileServiceProvider.setUserToken("token")
        AppTaskJumpHelper.handleTask(AppTaskBean(type = AppTaskType.TASK_FINISHED.value, source = "PUSH"))
        assertTrue(ProfileServiceProvider.enabledFlow.value)
    }
}
