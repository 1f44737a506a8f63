/*
 * Shows a full-screen dialog listing today's check-in rewards, read from a DailyCheckInInfoBean
 * passed in arguments. Each reward row gets a spinning halo and a staggered pop-in. Tapping the
 * claim image asks the view model to claim. Each rewardFlow emission then either opens a coin
 * dialog for the returned balance and dismisses after it, or dismisses at once. Endless rotation
 * animators are kept in animators and cancelled with the view-property animations in
 * onDestroyView.
 */
package com.raldario.winwin.ui.main.widgit.reward

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Color
import android.os.Bundle
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.base.dialog.BaseBindingDialogFragment
import com.raldario.base.ext.dpToPx
import com.raldario.base.ext.setOnClick
import com.raldario.base.utils.ResourcesHelper
import com.raldario.base.view.span.text.buildHighlight
import com.raldario.base.view.span.text.buildNumber
import com.raldario.winwin.R
import com.raldario.winwin.databinding.MainTodayRewardsClaimDialogFragmentBinding
import com.raldario.winwin.helper.DialogLauncher
import com.raldario.winwin.helper.SoundEffectPlayer
import com.raldario.winwin.model.profile.DailyCheckInInfoBean
import kotlinx.coroutines.launch

/**
 * Description: 首页 - 今日奖励 - 领取弹窗
 */
class MainTodayRewardsClaimDialogFragment :
    BaseBindingDialogFragment<MainTodayRewardsClaimDialogFragmentBinding>() {

    private val viewModel by viewModels<MainTodayRewardsViewModel>()

    override fun isFullScreen(): Boolean = true

    /**
     * Read from arguments on every access rather than cached; null when the fragment was built
     * without newInstance.
     */
    private val dailyCheckInInfo: DailyCheckInInfoBean?
        get() = arguments?.getParcelable(KEY_DAILY_CHECK_IN_INFO)

    companion object {

        private const val KEY_DAILY_CHECK_IN_INFO = "dailyCheckInInfo"

        // Only path shown that puts the bean into arguments, so callers should create the dialog
        // through it.
        fun newInstance(dailyCheckInInfo: DailyCheckInInfoBean) =
            MainTodayRewardsClaimDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(KEY_DAILY_CHECK_IN_INFO, dailyCheckInInfo)
                }
            }
    }

    override fun onSetupViews() {
        super.onSetupViews()

        binding.ivClaim.setOnClick {
            onClaimClick()
        }
    }

    override fun onInitListeners() {
        super.onInitListeners()

        // Collected in the fragment's lifecycleScope, so collection ends when the fragment is
        // destroyed; every emission leads to this dialog closing.
        lifecycleScope.launch {
            viewModel.rewardFlow.collect { data ->
                val balance = data.balance
                if (balance != null) {
                    //需要一个金币弹窗
                    DialogLauncher.showDialog(context = requireContext(), coins = balance.toLong(), autoInit = true) {
                        dismissAllowingStateLoss()
                    }
                } else {
                    // A null balance skips the coin dialog and just closes.
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    override fun onRestoreViewState(savedInstanceState: Bundle?) {
        super.onRestoreViewState(savedInstanceState)

        setCancelOnOutsideTouch(false)

        SoundEffectPlayer.playSound(R.raw.reward_big_turntable_win_sound_effect)

        binding.apply {
            tvInviter.text = ResourcesHelper.getString2(R.string.str_main_today_rewards_tip_inviter).buildHighlight(
                color = Color.parseColor("#0D4E9E"),
                lineSpace = 2f.dpToPx()
            )
            tvContinuousLogin.text = ResourcesHelper.getString2(R.string.str_main_today_rewards_tip_continuous_login).buildHighlight(
                color = Color.parseColor("#1840C8"),
                lineSpace = 2f.dpToPx()
            )
            tvResetReturn.text = ResourcesHelper.getString2(R.string.str_main_today_rewards_tip_reset_return).buildHighlight(
                color = Color.parseColor("#914322"),
                lineSpace = 2f.dpToPx()
            )
            tvBigTurntable.text = ResourcesHelper.getString2(R.string.str_main_today_rewards_tip_big_turntable).buildHighlight(
                color = Color.parseColor("#B000B3"),
                lineSpace = 2f.dpToPx()
            )

            // Calling toString on a nullable value gives the text "null" when the bean is missing,
            // and that text is what buildNumber receives.
            tvInviterCoin.text = dailyCheckInInfo?.inviteUserBonus.toString().buildNumber()
            tvContinuousLoginCoin.text = dailyCheckInInfo?.loginRewards.toString().buildNumber()
            tvResetReturnCoin.text = dailyCheckInInfo?.depositBonus.toString().buildNumber()
            // The roulette row is only made visible for a positive amount. With 0 or a missing
            // bean, its views keep their layout visibility; with 50, they show and the coin text
            // becomes "50".
            if ((dailyCheckInInfo?.rouletteRewards ?: 0) > 0) {
                ivLightEffect5.isVisible = true
                tvBigTurntable.isVisible = true
                tvBigTurntableCoin.isVisible = true
                tvBigTurntableCoin.text =
                    dailyCheckInInfo?.rouletteRewards.toString().buildNumber()
            }
            tvAllCoin.text = dailyCheckInInfo?.totalRewards.toString().buildNumber()
        }

        listOf(
            binding.ivLightEffect1,
            binding.ivLightEffect3,
            binding.ivLightEffect4,
            binding.ivLightEffect5,
        ).forEach { imageView ->
            ObjectAnimator.ofFloat(imageView, "rotation", 0f, 360f).apply {
                duration = 3000
                repeatCount = ObjectAnimator.INFINITE
                repeatMode = ValueAnimator.RESTART
                interpolator = LinearInterpolator()
                start()
            }.also {
                animators.add(it)
            }
        }

        // 光圈、文字和金币按组播放入场动画
        animateEntrance()
    }

    /**
     * Initialised at construction, before onRestoreViewState runs, even though it is declared
     * after its first use.
     */
    private var animators = mutableListOf<Animator>()

    /**
     * With the delays below, group 0 starts at 100 ms, then 300, 500 and 700 ms. Each pop lasts
     * 150 ms with overshoot, so the last group settles at 850 ms.
     */
    private fun animateEntrance() {
        // Scaling to zero first keeps each view hidden until its group's delay ends.
        effectGroups.flatten().forEach { view ->
            view.scaleX = 0f
            view.scaleY = 0f
        }

        // 按组启动动画，首组延迟 0.1 秒，之后每组再延迟 0.2 秒
        effectGroups.forEachIndexed { index, group ->
            group.forEach { view ->
                view.animate()
                    .scaleX(1f)
                    .scaleY(1f)
                    .setDuration(150)  //时间
                    .setStartDelay(100L + index * 200L) //组与组延迟
                    .setInterpolator(OvershootInterpolator(1.5f))
                    .start()
            }
        }
    }

    /**
     * Cancels both kinds of animation, because the infinite rotations would otherwise keep running
     * against the destroyed views.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        effectGroups.flatten().forEach { view ->
            view.animate().cancel()
        }
        animators.forEach {
            it.cancel()
        }
        // Clearing the list stops a later view from cancelling animators that were already
        // stopped.
        animators.clear()
    }

    //各奖励的白色光圈，对应的文字、金币
    private val effectGroups by lazy {
        // Each inner list holds a halo, its label and its amount. The list's order sets the
        // stagger index, from inviter first to roulette last. It is built lazily because binding
        // is only usable once the views exist.
        listOf(
            listOf(binding.ivLightEffect1, binding.tvInviter, binding.tvInviterCoin),
            listOf(binding.ivLightEffect3, binding.tvContinuousLogin, binding.tvContinuousLoginCoin),
            listOf(binding.ivLightEffect4, binding.tvResetReturn, binding.tvResetReturnCoin),
            listOf(binding.ivLightEffect5, binding.tvBigTurntable, binding.tvBigTurntableCoin)
        )
    }

    private fun onClaimClick(){
        // The outcome is not returned here; it arrives through rewardFlow, which is collected in
        // onInitListeners.
        viewModel.claimDailyCheckIn()
    }

}
