/*
 * Posts a reminder notification from a WorkManager job, but only while no part of the app is in
 * the foreground. doWork reads the title, text, notification id, icon and task string from the
 * work's input data, filling in defaults for anything missing. It then hands them to
 * showNotification. That method registers a high-importance channel, stops on Android 13+ if
 * notification permission is not granted, and posts a notification whose tap opens WelcomeActivity
 * with the task string attached.
 */
package com.raldario.winwin.reminder

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.blankj.utilcode.util.Utils
import com.raldario.winwin.R
import com.raldario.winwin.ui.splash.WelcomeActivity

class ReminderWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    /**
     * Keys shared between the code that enqueues this work and doWork, which reads them back from
     * inputData.
     */
    companion object {
        const val TITLE_EXTRA = "title"
        const val CONTENT_EXTRA = "content"
        const val NOTIFICATION_ID_EXTRA = "notification_id"
        const val ICON_RES_EXTRA = "icon_res"
        const val APP_TASK_EXTRA = "app_task"
    }

    fun showNotification(title: String, content: String, appTask: String, id: Int, iconRes: Int) {
        val context = applicationContext
        val channelId = Utils.getApp().getString(R.string.str_default_notification_channel_id)
        // The channel is registered on every call and before the permission check, so it exists
        // even when nothing gets posted.
        val channel = NotificationChannel(
            channelId,
            "reminder_notification",
            NotificationManager.IMPORTANCE_HIGH
        ).apply {
            description = "reminder_notification"
            enableLights(true)
            setShowBadge(true)
        }
        val notificationManager = context.getSystemService(NotificationManager::class.java)
        notificationManager.createNotificationChannel(channel)

        // On Android 13 and later, posting needs the runtime permission; without it the method
        // returns quietly and doWork still reports success.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(context, android.Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            return
        }

        val appIntent = Intent(context, WelcomeActivity::class.java).apply {
            putExtra(APP_TASK_EXTRA, appTask)
        }
        // The notification id doubles as the request code, so reminders with different ids keep
        // separate PendingIntents and their own task extras.
        val contentIntent = PendingIntent.getActivity(
            context,
            id,
            appIntent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
        )
        val soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notification = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(iconRes)
            .setContentTitle(title)
            .setContentText(content)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setCategory(NotificationCompat.CATEGORY_REMINDER)
            .setNumber(1)
            .setAutoCancel(true)
            .setSound(soundUri)
            .setContentIntent(contentIntent)
            .build()

        // Notifying with an id that is already showing replaces that notification; reminders
        // enqueued without an id all use 0 and overwrite each other.
        NotificationManagerCompat.from(context).notify(id, notification)
    }

    /**
     * Every path returns success, so WorkManager never retries this job.
     */
    override fun doWork(): Result {
        // No reminder while the app is in the foreground.
        if (ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            return Result.success()
        }
        val title = inputData.getString(TITLE_EXTRA) ?: ""
        val content = inputData.getString(CONTENT_EXTRA) ?: ""
        val notificationId = inputData.getInt(NOTIFICATION_ID_EXTRA, 0)
        val iconRes = inputData.getInt(ICON_RES_EXTRA, R.drawable.ic_launcher_notification)
        val appTask = inputData.getString(APP_TASK_EXTRA) ?: ""
        showNotification(title, content, appTask, notificationId, iconRes)
        return Result.success()
    }
}
