/*
 * Turns app tasks into in-app navigation. Tasks arrive as beans, JSON text, ads or Intent extras
 * and query parameters, and each source becomes an AppTaskBean. handleTask(AppTaskBean) does
 * nothing unless a user is logged in; otherwise it dispatches on the task type. Several branches
 * launch a coroutine that waits 300 ms before reading the top activity's orientation. JSON that
 * fails to decode is swallowed by runCatching, yielding null and no action.
 */
package com.raldario.winwin.helper

import android.content.Intent
import com.blankj.utilcode.util.ActivityUtils
import com.raldario.base.ext.GsonExt
import com.raldario.base.ext.isPortrait
import com.raldario.base.helper.launch
import com.raldario.base.utils.showDialog
import com.raldario.winwin.model.profile.medal.ProfileMedalReceivedBean
import com.raldario.winwin.model.splash.ADBean
import com.raldario.winwin.model.splash.AppTaskBean
import com.raldario.winwin.model.splash.AppTaskSource
import com.raldario.winwin.model.splash.AppTaskType
import com.raldario.winwin.service.IMServiceProvider
import com.raldario.winwin.service.LiveServiceProvider
import com.raldario.winwin.service.LoginServiceProvider
import com.raldario.winwin.service.MainServiceProvider
import com.raldario.winwin.service.ProfileServiceProvider
import com.raldario.winwin.service.WebNavigator
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.delay
import profile.medal.ProfileMedalShowDialog

object AppTaskJumpHelper {
    /**
     * Key read from both the Intent extras and the Intent data's query parameters.
     */
    const val APP_TASK_KEY = "app_task"

    /**
     * Subclassing TypeToken keeps the AppTaskBean type for Gson's fromJson.
     */
    class AppTaskBeanType : TypeToken<AppTaskBean>()
    class MedalReceivedBeanType : TypeToken<ProfileMedalReceivedBean>()


    /**
     * 按任务类型分发跳转，仅在登录状态下执行
     */
    fun handleTask(bean: AppTaskBean?) {
        if (bean == null) return

        /**
         * Tasks arriving while logged out are dropped, not kept for later.
         */
        if (!LoginServiceProvider.isLoggedIn()) return

        when (bean.getTaskType()) {
            AppTaskType.NONE -> {
                // do nothing
            }

            AppTaskType.JUMP_TO_WEB -> {
                // A null url opens nothing.
                bean.url?.let { WebNavigator.openWebPage(it) }
            }

            AppTaskType.JUMP_TO_LIVE_ROOM -> {
                bean.roomId?.let {
                    // joinLiveRoom runs inside a coroutine started by launch.
                    launch {
                        LiveServiceProvider.joinLiveRoom(it)
                    }
                }
            }

            AppTaskType.JUMP_TO_LIVE_HOME -> {
                MainServiceProvider.jumpToLiveHome()
            }

            AppTaskType.JUMP_TO_CHAT_C2C -> {
                launch {
                    // Orientation is read after the delay, so it reflects whichever activity is on
                    // top by then.
                    delay(300)
                    bean.userId?.let {
                        // 判断当前是否为纵屏
                        val activity = ActivityUtils.getTopActivity()
                        // With no top activity this counts as landscape, since isPortrait becomes
                        // false.
                        val isPortrait = activity?.isPortrait() ?: false
                        IMServiceProvider.openChatFor(it, isPortrait)
                    }
                }
            }

            AppTaskType.TASK_FINISHED -> {
                // This type only enables the profile service; it navigates nowhere.
                ProfileServiceProvider.setEnabled(true)
            }

            AppTaskType.JUMP_TO_INBOX -> {
                launch {
                    delay(300)
                    val activity = ActivityUtils.getTopActivity()
                    val isPortrait = activity?.isPortrait() ?: false
                    ProfileServiceProvider.startNotificationCenter(isPortrait)
                }
            }

            AppTaskType.JUMP_TO_TASK_CENTER -> {
                launch {
                    delay(300)
                    val activity = ActivityUtils.getTopActivity()
                    // A null activity takes the else branch and opens the landscape page.
                    if (activity?.isPortrait() == true) {
                        WebNavigator.openWebPage("/task/portrait", null)
                    } else {
                        WebNavigator.openWebPage("/task/land", null)
                    }
                }
            }

            AppTaskType.MEDAL_RECEIVED_SHOW -> {
                // The outer runCatching only guards starting the coroutine; decoding errors inside
                // are caught by the inner one.
                runCatching {
                    launch {
                        delay(300)
                        runCatching {
                            // ext is decoded as ProfileMedalReceivedBean; a failed or null decode
                            // shows no dialog, and the dialog shown cannot be cancelled.
                            GsonExt.gson.fromJson<ProfileMedalReceivedBean>(
                                bean.ext,
                                MedalReceivedBeanType().type
                            )
                        }.getOrNull()?.let { mExt ->
                            showDialog(ProfileMedalShowDialog.newInstance(mExt), cancelable = false)
                        }
                    }
                }
            }
        }
    }

    /** A task given as its JSON text, as banners carry it; text that does not parse does nothing. */
    fun handleTask(json: String?) =
        handleTask(runCatching { GsonExt.gson.fromJson<AppTaskBean?>(json, AppTaskBeanType().type) }.getOrNull())

    /**
     * 将广告转换为应用内任务，以 JUMP_TO_WEB 表达
     */
    fun fromAd(bean: ADBean?): AppTaskBean? {
        // A null ad gives a null task.
        if (bean == null) return null
        // Every ad becomes a JUMP_TO_WEB task with source AD; a null jumpUrl later opens nothing.
        return AppTaskBean(
            type = AppTaskType.JUMP_TO_WEB.value,
            source = AppTaskSource.AD.value,
            url = bean.jumpUrl
        )
    }

    /**
     * 从 Intent 中解析任务：优先 extras，其次 data 的 query 参数。
     * 读取到任务后先从 Intent 中清除，再解析。
     */
    fun parseFromIntent(intent: Intent?): AppTaskBean? {
        intent ?: return null
        // 1) extras
        val json = intent.extras?.getString(APP_TASK_KEY)
        if (!json.isNullOrEmpty()) {
            // The extra is removed before parsing, so reading the same Intent again finds no task
            // even if this parse fails.
            intent.removeExtra(APP_TASK_KEY)
            return runCatching { GsonExt.gson.fromJson<AppTaskBean?>(json, AppTaskBeanType().type) }.getOrNull()
        }
        // 2) data 查询参数
        val data = intent.data
        val q = data?.getQueryParameter(APP_TASK_KEY)
        if (!q.isNullOrEmpty()) {
            // The whole data URI is cleared, not just this parameter.
            intent.data = null
            return runCatching { GsonExt.gson.fromJson<AppTaskBean?>(q, AppTaskBeanQueryType().type) }.getOrNull()
        }
        // Extras take priority; when both are present, the query parameter is left unread and
        // kept.
        return null
    }

    /**
     * Same target type as AppTaskBeanType, used for the query-parameter path.
     */
    class AppTaskBeanQueryType : TypeToken<AppTaskBean>()
}
