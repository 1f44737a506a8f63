/*
 * Full-screen dialog with a close icon that dismisses it. When view state is restored, it sets
 * four title and tip text pairs and starts an endless rotation on four light-effect images. The
 * animators are kept in a shared list so that onDestroyView can cancel them.
 */
package com.raldario.winwin.ui.main.widgit.reward

import android.animation.Animator
import android.animation.ObjectAnimator
import android.graphics.Color
import android.os.Bundle
import android.view.animation.LinearInterpolator
import app.base.dialog.BaseBindingDialogFragment
import com.raldario.base.ext.dpToPx
import com.raldario.base.ext.setOnClick
import com.raldario.base.utils.ResourcesHelper
import com.raldario.base.view.span.text.toSpanText
import com.raldario.winwin.R
import com.raldario.winwin.databinding.MainTodayRewardsTipDialogFragmentBinding

class MainTodayRewardsTipDialogFragment: BaseBindingDialogFragment<MainTodayRewardsTipDialogFragmentBinding>() {

    override fun isFullScreen(): Boolean =
        true

    override fun onSetupViews() {
        super.onSetupViews()

        // dismissAllowingStateLoss still dismisses after the host's state has been saved, where
        // plain dismiss would throw.
        binding.ivClose.setOnClick { dismissAllowingStateLoss() }
    }

    override fun onRestoreViewState(savedInstanceState: Bundle?) {
        super.onRestoreViewState(savedInstanceState)

        // Each title gets its own color and a 2dp value passed to toSpanText, while each tip below
        // is set as a plain string.
        binding.tvInviter.text = ResourcesHelper.getString2(R.string.str_main_today_rewards_tip_inviter).toSpanText(Color.parseColor("#0D4E9E"), 2f.dpToPx())
        binding.tvInviterTip.text = ResourcesHelper.getString2(R.string.str_main_today_rewards_tip_inviter_tip)

        binding.tvContinuousLogin.text = ResourcesHelper.getString2(R.string.str_main_today_rewards_tip_continuous_login).toSpanText(Color.parseColor("#1840C8"), 2f.dpToPx())
        binding.tvContinuousLoginTip.text = ResourcesHelper.getString2(R.string.str_main_today_rewards_tip_continuous_login_tip)

        binding.tvResetReturn.text = ResourcesHelper.getString2(R.string.str_main_today_rewards_tip_reset_return).toSpanText(Color.parseColor("#914322"), 2f.dpToPx())
        binding.tvResetReturnTip.text = ResourcesHelper.getString2(R.string.str_main_today_rewards_tip_reset_return_tip)

        binding.tvBigTurntable.text = ResourcesHelper.getString2(R.string.str_main_today_rewards_tip_big_turntable).toSpanText(Color.parseColor("#B000B3"), 2f.dpToPx())
        binding.tvBigTurntableTip.text = ResourcesHelper.getString2(R.string.str_main_today_rewards_tip_big_turntable_tip)

        // Each of these four views gets its own animator, so all four spin independently but in
        // step.
        val views = listOf(binding.ivLightEffect1, binding.ivLightEffect3, binding.ivLightEffect4, binding.ivLightEffect5)
        // 并创建旋转动画
        views.forEach { view ->
            val animator = ObjectAnimator.ofFloat(view, "rotation", 0f, 360f).apply {
                // 3000 ms per 0-to-360 turn is a constant 120 degrees per second under the linear
                // interpolator, and RESTART causes no visible jump because 360 and 0 look the
                // same.
                duration = 3000
                repeatCount = ObjectAnimator.INFINITE
                repeatMode = ObjectAnimator.RESTART
                interpolator = LinearInterpolator()
            }
            animator.start()
            rotatingAnimators.add(animator)
        }
    }

    /**
     * This initializer runs at construction, so the list exists before onRestoreViewState fills
     * it, even though it is declared below.
     */
    private val rotatingAnimators = mutableListOf<Animator>()

    override fun onDestroyView() {
        super.onDestroyView()
        // 取消
        rotatingAnimators.forEach { animator -> animator.cancel() }
        // Clearing drops the cancelled animators, so if the view is created again the list holds
        // only the new ones.
        rotatingAnimators.clear()
    }
}
