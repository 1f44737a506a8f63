/*
 * Schedules, cancels and observes one-time reminder notifications through WorkManager, naming each
 * unique work from the reminder id. Every scheduling path goes through enqueue, which packs the
 * config into ReminderWorker input data and sets the initial delay. Callers choose KEEP to leave
 * an existing reminder alone or REPLACE to restart it. The observe methods map the unique work's
 * info list to LiveData.
 */
package reminder

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.raldario.winwin.reminder.ReminderWorker

object ReminderScheduler {

    // 设置提醒（延迟指定时间）
    fun scheduleIfAbsent(
        context: Context,
        config: ReminderConfig
    ) {
        // KEEP does nothing if pending or running work already has this name, so a repeat call
        // does not restart the delay.
        enqueue(context, config, ExistingWorkPolicy.KEEP)
    }

    // 取消指定提醒
    fun cancel(context: Context, id: String) {
        WorkManager.getInstance(context)
            .cancelUniqueWork(uniqueName(id))
    }

    // 取消全部提醒
    fun cancelAll(context: Context) {
        // Cancels every WorkManager job in the app, not only reminders.
        WorkManager.getInstance(context).cancelAllWork()
    }

    // 核心入队（按policy处理同名旧任务）
    //创建任务
    private fun enqueue(context: Context, config: ReminderConfig, policy:ExistingWorkPolicy) {
        val data = workDataOf(
            "title" to config.title,
            "content" to config.content,
            "notification_id" to config.notificationId,
            "icon_res" to config.smallIconRes,
            "app_task" to config.appTask
        )

        val request = OneTimeWorkRequestBuilder<ReminderWorker>()
            .setInitialDelay(config.time, DelayUnit.get()) // 统一单位管理
            .setInputData(data)
            .build()
        WorkManager.getInstance(context).enqueueUniqueWork(
            uniqueName(config.id),
            policy,
            request
        )
    }

    // 观察任务状态（可用于UI显示）
    fun observeWorkState(context: Context, id: String): LiveData<WorkInfo.State?> {
        return WorkManager.getInstance(context)
            .getWorkInfosForUniqueWorkLiveData(uniqueName(id))
            .map { list -> list.firstOrNull()?.state }
    }

    // 是否存在未完成任务
    fun observeHasUnfinishedWork(context: Context, id: String): LiveData<Boolean> {
        return WorkManager.getInstance(context)
            .getWorkInfosForUniqueWorkLiveData(uniqueName(id))
            .map { list -> list.any { !it.state.isFinished } }
    }

    // 重新创建提醒
    fun reschedule(context: Context, config: ReminderConfig) {
        // REPLACE cancels any work with the same name and enqueues this request in its place.
        enqueue(context, config, ExistingWorkPolicy.REPLACE)
    }

    // 重新设置多条提醒设置
    fun rescheduleAll(context: Context, configs: List<ReminderConfig>) {
        configs.forEach { reschedule(context, it) }
    }

    // 格式化提醒id
    private fun uniqueName(id: String) = "reminder_$id"
}
