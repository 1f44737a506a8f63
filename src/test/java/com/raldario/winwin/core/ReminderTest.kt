/*
 * Checks local reminders in two ways under Robolectric. The first test calls no scheduler, so it
 * relies on application start-up having enqueued each default config from ReminderConfigProvider
 * as unique WorkManager work named reminder_<id>. The second reschedules a config with time 0 and
 * waits on the main looper for its notification. Before that, it grants POST_NOTIFICATIONS and
 * drops the process lifecycle back to CREATED.
 */
package com.raldario.winwin.core

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.WorkInfo
import androidx.work.WorkManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.raldario.stubserver.CoreStandIn
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import reminder.ReminderConfig
import reminder.ReminderConfigProvider
import reminder.ReminderScheduler

/** Local reminders: the app start schedules them in WorkManager, and a due one shows its notification. */
@RunWith(RobolectricTestRunner::class)
class ReminderTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun appStartSchedulesTheDefaultReminders() {
        val workManager = WorkManager.getInstance(app)

        ReminderConfigProvider.defaultConfigs().forEach { config ->
            val infos = workManager.getWorkInfosForUniqueWork("reminder_${config.id}").get()
            // The config id is the assertion message, so a failure names the reminder. single()
            // also fails if that unique name holds more than one work item.
            assertEquals(config.id, WorkInfo.State.ENQUEUED, infos.single().state)
        }
    }

    @Test
    fun dueReminderShowsItsNotification() {
        CoreStandIn.grant(Manifest.permission.POST_NOTIFICATIONS)
        // The app is in the background: activities that earlier tests left open keep the process lifecycle started.
        (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).currentState = Lifecycle.State.CREATED
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        ReminderScheduler.reschedule(app, ReminderConfig(id = "test", time = 0, title = "Come back", content = "Rewards wait"))

        assertTrue(CoreStandIn.awaitMain { shadowOf(manager).allNotifications.isNotEmpty() })
        val shown = shadowOf(manager).allNotifications.single()
        assertEquals("Come back", shadowOf(shown).contentTitle)
        assertEquals("Rewards wait", shadowOf(shown).contentText)
    }
}
