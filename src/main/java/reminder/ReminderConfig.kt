/*
 * Describes one reminder to be scheduled.
 */
package reminder

import com.raldario.winwin.R

/**
 * notificationId defaults to the id's hash, so equal ids give equal notification ids.
 */
data class ReminderConfig(
    val id: String,           //任务唯一id
    val time: Long,           //距触发的延迟时长
    val title: String,
    val content: String,
    val appTask: String? = "",
    val notificationId: Int = id.hashCode(),
    val smallIconRes: Int = R.drawable.ic_launcher_notification
)
