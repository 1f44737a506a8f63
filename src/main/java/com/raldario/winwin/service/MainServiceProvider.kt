/*
 * Sends cross-screen signals that tell the home screen to switch to its game tab or its live tab.
 * It also restarts the main screen with an optional launch task. The tab signals are shared flows
 * with no replay, so an emit made while nothing collects gameHomeFlow or liveHomeFlow is dropped;
 * collectors must already be subscribed before jumpToGameHome or jumpToLiveHome is called.
 * startMainActivity finishes any existing main screen first, then starts a new one carrying the
 * task and the display-mode extras.
 */
package com.raldario.winwin.service

import android.content.Context
import android.content.Intent
import androidx.core.app.ActivityOptionsCompat
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.raldario.base.helper.CoroutineLauncher
import com.raldario.winwin.model.splash.AppTaskBean
import com.raldario.winwin.model.splash.AppTaskType
import com.raldario.winwin.ui.main.MainActivity
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * 主页面服务，负责跨页面事件与导航
 */
object MainServiceProvider {

    /**
     * Although this is lazy, it is read as soon as the object initialises, because gameHomeFlow is
     * assigned from it; the same holds for the live flow.
     */
    private val mutableGameHomeFlow by lazy { MutableSharedFlow<Unit>() } // 游戏首页事件流
    private val mutableLiveHomeFlow by lazy { MutableSharedFlow<Unit>() } // 直播首页事件流

    const val EXTRA_CLEAR_TASK = "activity_clear_task"

    val gameHomeFlow: SharedFlow<Unit> = mutableGameHomeFlow // 对外暴露游戏首页事件流
    val liveHomeFlow: SharedFlow<Unit> = mutableLiveHomeFlow // 对外暴露直播首页事件流
    /**
     * This flow is public and mutable, so any caller can emit into it. Like the tab flows, it
     * keeps no replay.
     */
    val flagFlow: MutableSharedFlow<Boolean> = MutableSharedFlow()


    /**
     * 通知首页切换到游戏Tab
     */
    fun jumpToGameHome() {
        // The emit runs inside the launcher block because emit is a suspending call and this
        // function is not.
        CoroutineLauncher {
            mutableGameHomeFlow.emit(Unit)
        }
    }

    /**
     * 通知首页切换到直播Tab
     */
    fun jumpToLiveHome() {
        CoroutineLauncher {
            mutableLiveHomeFlow.emit(Unit)
        }
    }

    /**
     * 启动主页
     * @param appTask 启动任务，随 Intent 传给主页
     * @param context 可选上下文，用于自定义过渡动画
     */
    fun startMainActivity(appTask: AppTaskBean?, context: Context? = null) {
        // 1 为竖屏，0 为横屏
        val displayMode = if (appTask?.getTaskType() == AppTaskType.JUMP_TO_LIVE_HOME || ProfileServiceProvider.resolveOrientationType() == AppOrientationManager.AppOrientationType.PORTRAIT) {
            // A JUMP_TO_LIVE_HOME task forces portrait whatever the saved orientation is; for
            // example, a landscape preference with that task still gives 1.
            1
        } else {
            0
        }
        // Any running main screen is closed before the new one is started.
        ActivityUtils.finishActivity(MainActivity::class.java)
        val intent = Intent(context ?: Utils.getApp(), MainActivity::class.java).apply {
            putExtra(EXTRA_CLEAR_TASK, true)
            putExtra("app_task", appTask)
            putExtra("displayMode", displayMode)
        }
        if (context == null) {
            ActivityUtils.startActivity(intent)
        } else {
            val options = ActivityOptionsCompat.makeCustomAnimation(context, 0, 0)
            ActivityUtils.startActivity(intent, options.toBundle())
        }
    }

}
