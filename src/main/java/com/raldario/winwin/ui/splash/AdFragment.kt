/*
 * Shows a splash ad image with a skip button whose label counts down from 6, loading the picture
 * into ivPic through Coil's singleton loader. Tapping the image opens the main screen with a task
 * built from the ad. Tapping skip, or letting the countdown run out, opens it without one. Both
 * paths go through openAd, which stops the countdown first and sends logged-out users to login
 * instead.
 */
package com.raldario.winwin.ui.splash

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.target
import com.raldario.base.BaseFragment
import com.raldario.base.ext.countDown
import com.raldario.base.ext.setOnClick
import com.raldario.winwin.R
import com.raldario.winwin.databinding.AdFragmentBinding
import com.raldario.winwin.helper.AppTaskJumpHelper
import com.raldario.winwin.model.splash.ADBean
import com.raldario.winwin.service.LoginServiceProvider
import com.raldario.winwin.service.MainServiceProvider
import kotlinx.coroutines.Job

/**
 * 开屏页广告 Fragment。
 *
 * 通过 newInstance 工厂创建，Arguments 含 [ADBean]。
 * 6 秒倒计时 — 用 lifecycleScope，倒计时结束自动触发"跳过"按下，等价于用户主动跳。
 */
class AdFragment : BaseFragment<AdFragmentBinding>() {

    /**
     * Read lazily on first access, after newInstance has stored it under the same "data" key; it
     * is null if the arguments are missing, and then both the image request and fromAd receive
     * null.
     */
    val adBean by lazy { arguments?.getParcelable<ADBean>("data") }

    companion object {
        fun newInstance(data: ADBean): AdFragment {
            val bundle = Bundle()
            bundle.putParcelable("data", data)
            val fragment = AdFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initView(savedInstanceState: Bundle?) {}

    override fun onViewsReady() {
        super.onViewsReady()
        binding.ivPic.setOnClick { onPicClicked() }


    }

    override fun onPostViewCreated() {
        binding.tvSkip.setOnClick { onSkipClicked() }
        val ivPic = binding.ivPic
        SingletonImageLoader.get(ivPic.context).enqueue(
            ImageRequest.Builder(ivPic.context).data(adBean?.imageUrl).target(ivPic).build()
        )
        // Started only after the skip listener is set, because the timeout ends by clicking
        // tvSkip.
        startCountDown()
    }

    var countDownJob: Job? = null
    private fun startCountDown() {
        countDownJob = lifecycleScope.countDown(
            totalSeconds = 6,
            onFinish = { skipOnTimeout() },
            onTick = { remaining -> updateSkipText(remaining) }
        )
    }

    private fun skipOnTimeout() {
        // Fires the skip click only while the job is still active, so a countdown already
        // cancelled by openAd does not navigate a second time.
        if (countDownJob?.isActive == true) {
            binding.tvSkip.callOnClick()

        }
    }

    private fun updateSkipText(remainingSeconds: Long) {
        binding.tvSkip.text = getString(R.string.str_ad_skip, remainingSeconds.toString())
    }

    /** 点击广告图 → 带广告任务进入首页 */
    private fun onPicClicked() {
        openAd(adBean)
    }


    /** 点击跳过按钮 → 直接进入首页（不带广告） */
    private fun onSkipClicked() {
        openAd()
    }

    fun openAd(adBean: ADBean? = null) {
        // Cancelled first so that a later tick or finish cannot update the label or trigger the
        // skip click once navigation has begun.
        countDownJob?.cancel()
        if (LoginServiceProvider.isLoggedIn()) {
            MainServiceProvider.startMainActivity(AppTaskJumpHelper.fromAd(adBean), requireActivity())
        } else {
            LoginServiceProvider.startLoginActivity(requireActivity())
        }
    }

}
