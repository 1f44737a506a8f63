package reminder

import com.blankj.utilcode.util.Utils
import com.raldario.winwin.R
import com.raldario.winwin.model.splash.AppTaskBean
import com.raldario.winwin.model.splash.AppTaskSource
import com.raldario.winwin.model.splash.AppTaskType
import com.google.gson.Gson
import java.util.concurrent.TimeUnit

/**
 * 本地提醒：App 启动时重排，用户在这段时间内没再打开 App 就会收到。点开后进入任务中心领取奖励。
 */
object ReminderConfigProvider {

    const val DAILY_REWARD_ID = "daily_reward"
    const val COME_BACK_ID = "come_back"

    fun defaultConfigs(): List<ReminderConfig> {
        val app = Utils.getApp()
        val task = Gson().toJson(
            AppTaskBean(type = AppTaskType.JUMP_TO_TASK_CENTER.value, source = AppTaskSource.REMINDER.value)
        )
        return listOf(
            ReminderConfig(
                id = DAILY_REWARD_ID,
                time = DelayUnit.get().convert(1, TimeUnit.DAYS),
                title = app.getString(R.string.app_name),
                content = app.getString(R.string.str_main_today_rewards_tip_daily_login),
                appTask = task,
            ),
            ReminderConfig(
                id = COME_BACK_ID,
                time = DelayUnit.get().convert(3, TimeUnit.DAYS),
                title = app.getString(R.string.app_name),
                content = app.getString(R.string.str_main_today_rewards_tip_continuous_login_tip),
                appTask = task,
            ),
        )
    }
}
