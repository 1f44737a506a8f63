/*
 * Launch activity that decides, from the launch intent and the login state, whether to show a
 * splash ad or go straight to the main or login screen. initView asks SplashViewModel either to
 * reset or to load an ad. initObserve collects the view model's state while the activity is at
 * least STARTED. StateCollector turns each new state into one action: Empty calls
 * enterMainOrLogin, AD swaps an AdFragment into fragmentContainer, and Initial does nothing.
 */
package com.raldario.winwin.ui.splash

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.FragmentUtils
import com.raldario.base.BaseActivity
import com.raldario.winwin.R
import com.raldario.winwin.databinding.WelcomeActivityBinding
import com.raldario.winwin.helper.AppTaskJumpHelper
import com.raldario.winwin.model.splash.AppTaskBean
import com.raldario.winwin.service.LoginServiceProvider
import com.raldario.winwin.service.MainServiceProvider
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * 启动页。
 *
 * 状态由 [SplashViewModel] 维护：
 * - [SplashViewModel.SplashState.AD]：展示开屏广告；
 * - [SplashViewModel.SplashState.Empty]：直接跳首页/登录。
 */
class WelcomeActivity : BaseActivity<WelcomeActivityBinding>() {

    private val viewModel: SplashViewModel by viewModels()

    // 延迟到 intent 可用时再解析
    private val taskBean: AppTaskBean? by lazy { AppTaskJumpHelper.parseFromIntent(intent) }

    override fun initView(savedInstanceState: Bundle?) {
        // 非根任务：处理任务跳转后 finish，不启开屏页
        if (!isTaskRoot) {
            AppTaskJumpHelper.handleTask(taskBean)
            finish()
            return
        }
        // 每次启动都尝试拉取最新配置
        viewModel.refreshAppConfig()

        if (taskBean != null || !LoginServiceProvider.isLoggedIn()) {
            // 带任务或未登录：不加载广告
            viewModel.resetState()
        } else {
            // Reached only when the user is logged in and the intent carried no task, so the ad
            // path never has to forward a task from the intent.
            viewModel.loadAd()
        }
    }

    override fun initObserve() {
        super.initObserve()
        lifecycleScope.launch {
            // A single StateCollector instance serves the whole collection, so its lastState
            // survives each restart flowWithLifecycle makes when the activity drops below STARTED
            // and comes back.
            viewModel.state.flowWithLifecycle(lifecycle).collect(StateCollector(this@WelcomeActivity))
        }
    }

    private fun enterMainOrLogin() {
        if (LoginServiceProvider.isLoggedIn()) {
            // Passes the intent task, which may be null, whereas the ad path builds its own task
            // with fromAd.
            MainServiceProvider.startMainActivity(taskBean, this)
        } else {
            LoginServiceProvider.startLoginActivity(this)
        }
    }


    class StateCollector(private val activity: WelcomeActivity) : FlowCollector<SplashViewModel.SplashState> {

        // 已处理过的状态，重新收集时回放的同一状态不再处理
        private var lastState: SplashViewModel.SplashState? = null


        override suspend fun emit(value: SplashViewModel.SplashState) {
            // Without this check, a replayed Empty would start the next activity again, and a
            // replayed AD would replace the fragment and restart its countdown.
            if (value == lastState) return
            lastState = value
            when (value) {
                // Initial waits for the view model to settle on Empty or AD.
                SplashViewModel.SplashState.Initial -> Unit
                SplashViewModel.SplashState.Empty -> activity.enterMainOrLogin()
                is SplashViewModel.SplashState.AD -> FragmentUtils.replace(activity.supportFragmentManager, AdFragment.newInstance(value.data), R.id.fragmentContainer)
            }
        }

    }
}
