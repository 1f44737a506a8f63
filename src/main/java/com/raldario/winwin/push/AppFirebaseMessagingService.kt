/*
 * Handles incoming Firebase Cloud Messaging traffic and token refreshes for the app. A message
 * with a notification payload becomes a system notification. When that payload has an image, the
 * image is first loaded through Coil on the IO dispatcher and then used as the large icon. A
 * data-only message is treated as a silent app task: its "app_task" JSON is parsed and passed to
 * AppTaskJumpHelper, and no notification is shown. A refreshed token is sent to the settings
 * repository, but only while a user is logged in.
 */
package com.raldario.winwin.push

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.media.RingtoneManager
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import app.badge.BadgeHelper
import coil3.imageLoader
import coil3.request.ImageRequest
import coil3.request.allowHardware
import coil3.toBitmap
import com.blankj.utilcode.util.Utils
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.raldario.base.ext.AppLogUtils
import com.raldario.base.ext.GsonExt
import com.raldario.base.helper.CoroutineLauncher
import com.raldario.base.utils.ResourcesHelper
import com.raldario.winwin.R
import com.raldario.winwin.data.RepositoryProvider
import com.raldario.winwin.helper.AppTaskJumpHelper
import com.raldario.winwin.model.splash.AppTaskBean
import com.raldario.winwin.net.sendRequestWithDefaults
import com.raldario.winwin.service.LoginServiceProvider
import com.raldario.winwin.ui.splash.WelcomeActivity
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AppFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        AppLogUtils.debug("MyFirebaseMessagingService ${message.data}", "xxx")
        // A notification payload decides the path: it produces a visible notification, while a
        // data-only message goes to silent task handling.
        if (message.notification != null) {
            val imageUrl = message.notification?.imageUrl
            if (imageUrl == null) {
                showNotification(message = message)
            } else {
                // Loading the image suspends, so it runs in a launched coroutine. The notification
                // is still shown after the load even if the bitmap comes back null.
                CoroutineLauncher.launch {
                    val bitmap = loadBitmap(imageUrl)
                    showNotification(message = message, bitmap = bitmap)
                }
            }
        } else {
            // Errors from task handling are only logged, so a malformed data message does not
            // crash the service.
            runCatching {
                handleAppTask(message)
            }.onFailure { e ->
                AppLogUtils.debug(
                    "MyFirebaseMessagingService silencePush  onFailure  ${e.message}", "xxx"
                )
            }
        }
    }

    private suspend fun loadBitmap(url: Any?): Bitmap? = withContext(Dispatchers.IO) {
        return@withContext try {
            // Hardware bitmaps are turned off so the result is an ordinary bitmap that can be
            // given to the notification as its large icon.
            val request = ImageRequest.Builder(applicationContext).data(url).allowHardware(false).build()
            val result = this@AppFirebaseMessagingService.imageLoader.execute(request)
            // A missing image or any exception yields null, and the notification then appears
            // without a large icon.
            result.image?.toBitmap()
        } catch (e: Exception) {
            null
        }
    }

    private fun showNotification(message: RemoteMessage, bitmap: Bitmap? = null) {
        // A data field "inApp" equal to "0" suppresses the notification entirely, even though a
        // notification payload exists.
        if (message.data["inApp"] == "0") {
            return
        }
        // A null body still forms a string, so the ID is the hash of something like "null12345",
        // the text followed by the current milliseconds.
        val notification = message.notification
        // 定义通知 ID，使用时间戳保证唯一性
        val notificationId = (notification?.body + System.currentTimeMillis()).hashCode()

        // 设置点击通知后跳转的页面
        val notificationIntent = Intent(this, WelcomeActivity::class.java).apply {
            // The raw app_task string is forwarded unparsed; if the field is absent, the extra is
            // null.
            putExtra("app_task", message.data["app_task"])
        }
        // The notification ID is also the request code here, so each notification gets its own
        // PendingIntent instead of reusing an earlier one's extras.
        val pendingIntent = PendingIntent.getActivity(
            this, notificationId, notificationIntent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE
            else PendingIntent.FLAG_UPDATE_CURRENT
        )
        // 通知渠道 ID
        val channelId = Utils.getApp().getString(R.string.str_default_notification_channel_id)
        // 构建通知
        // 设置默认通知声音（系统默认）
        val builderCompat = NotificationCompat.Builder(this, channelId).setSmallIcon(R.drawable.ic_launcher_notification)
            .setContentTitle(notification?.title).setContentText(notification?.body).setLargeIcon(bitmap)
            .setNumber(1) // Initialize badge count
            .setAutoCancel(true).setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            .setContentIntent(pendingIntent).setGroup(notificationId.toString())

        // 获取 NotificationManager 实例
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        // 创建通知渠道
        val channel = NotificationChannel(
            channelId,
            ResourcesHelper.getString2(R.string.app_name),
            NotificationManager.IMPORTANCE_HIGH
        ).apply {
            // Secret visibility keeps the notification off the lock screen.
            lockscreenVisibility = Notification.VISIBILITY_SECRET
        }
        // The channel is created on every notification; creating an existing channel again does
        // not change its importance.
        notificationManager.createNotificationChannel(channel)

        // 发送通知
        notificationManager.notify(notificationId, builderCompat.build())
        // Only on Vivo devices is the launcher badge set explicitly, always to 1.
        if (BadgeHelper.isVivo()) {
            BadgeHelper.setBadge(this, 1)
        }
    }

    /**
     * appTask类型，直接处理，不弹通知
     */
    private fun handleAppTask(message: RemoteMessage) {
        // An invalid JSON string becomes a null bean that is still passed to handleTask. Any other
        // exception is rethrown to the failure handler in onMessageReceived.
        runCatching {
            if (AppLogUtils.isEnabled()) {
                Log.d(AppLogUtils.formatTag("AppFirebaseMessagingService"), message.data["app_task"].toString())
            }
            val appTaskType = object : TypeToken<AppTaskBean>() {}.type
            val appTaskBean = runCatching {
                GsonExt.gson.fromJson<AppTaskBean>(
                    message.data["app_task"],
                    appTaskType
                )
            }.getOrNull()
            AppTaskJumpHelper.handleTask(appTaskBean)
        }.getOrThrow()
    }

    /**
     * 当 FCM token 被刷新时调用
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        AppLogUtils.debug("MyFirebaseMessagingService onNewToken $token", "xxx")
        // 已登录时上报新的 FCM token
        if (LoginServiceProvider.isLoggedIn()) {
            // The update request is sent in the background, and its response is deliberately
            // ignored.
            CoroutineLauncher.launch {
                sendRequestWithDefaults(
                    RepositoryProvider.instance.settingsRepository.updateFcmToken(token, 1)
                ) {
                    onEach { _ ->
                        // 响应结果不需要处理
                    }
                }
            }
        }
    }
}
