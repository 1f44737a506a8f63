/*
 * Drives AppFirebaseMessagingService directly with hand-built RemoteMessage bundles under
 * Robolectric. The first message has a notification payload plus an app_task extra and must post
 * exactly one notification whose content intent carries the task JSON. The second message has
 * app_task alone and must post nothing new. Its task's effect shows as ProfileServiceProvider's
 * enabled flag turning true. Both messages go to one service instance and are read through one
 * notification manager shadow, so their order matters.
 */
package com.raldario.winwin.core

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import com.raldario.winwin.push.AppFirebaseMessagingService
import com.raldario.winwin.service.ProfileServiceProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** FCM messages: one with a notification payload is shown, a data-only one runs its app task. */
@RunWith(RobolectricTestRunner::class)
class PushMessageTest {

    @Test
    fun notificationIsShownAndDataOnlyMessageRunsItsTask() {
        val app = RuntimeEnvironment.getApplication()
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val service = Robolectric.buildService(AppFirebaseMessagingService::class.java).create().get()
        ProfileServiceProvider.setUserToken("token")
        // Starting from false means the last assertion can only pass if handling a message turned
        // the flag on.
        ProfileServiceProvider.setEnabled(false)
        val task = """{"type":"TASK_FINISHED","source":"PUSH"}"""

        service.onMessageReceived(RemoteMessage(Bundle().apply {
            // RemoteMessage reads a notification payload from the gcm.n. keys of its Bundle, so
            // these make this the notification case, while app_task stays plain data.
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "New gift")
            putString("gcm.n.body", "Ann sent you a rose")
            putString("app_task", task)
        }))
        val shown = shadowOf(manager).allNotifications.single()
        assertEquals("New gift", shadowOf(shown).contentTitle)
        assertEquals("Ann sent you a rose", shadowOf(shown).contentText)
        assertEquals(task, shadowOf(shown.contentIntent).savedIntent.getStringExtra("app_task"))

        service.onMessageReceived(RemoteMessage(Bundle().apply { putString("app_task", task) }))
        assertEquals(1, shadowOf(manager).allNotifications.size)
        assertTrue(ProfileServiceProvider.enabledFlow.value)
    }
}
