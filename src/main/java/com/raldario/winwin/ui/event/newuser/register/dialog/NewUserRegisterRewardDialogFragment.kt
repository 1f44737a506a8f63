/*
 * Shows a new-user registration reward: the coin amount as gradient text and up to two sub-reward
 * icons with day counts, read from a parcelable passed through newInstance. Tapping the submit
 * image asks NewUserTaskViewModel to claim the reward, and initObserve collects its rewardFlow in
 * lifecycleScope through CoinBalanceCollector. A non-null balance hides the button and opens a
 * coin dialog whose callback dismisses this one. A null result dismisses at once. In landscape,
 * background music is switched off on resume and back on when the fragment detaches.
 */
package com.raldario.winwin.ui.event.newuser.register.dialog

import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.core.graphics.toColorInt
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.target
import com.raldario.base.ext.dpToPx
import com.raldario.base.ext.dpToPxInt
import com.raldario.base.ext.isRtlLayout
import com.raldario.base.ext.setOnClick
import com.raldario.base.utils.ResourcesHelper
import com.raldario.base.view.span.text.Gradient3DTextSpan
import com.raldario.base.view.span.text.SpanTextBuilder
import com.raldario.winwin.R
import com.raldario.winwin.databinding.NewUserRegisterRewardDialogFragmentBinding
import com.raldario.winwin.helper.DialogLauncher
import com.raldario.winwin.model.profile.ActivityRewardTaskBean
import com.raldario.winwin.model.profile.UserCoinBalanceBean
import com.raldario.winwin.service.UserBgmServiceProvider
import com.raldario.winwin.ui.event.newuser.NewUserTaskViewModel
import app.base.dialog.BaseBindingDialogFragment
import java.text.NumberFormat
import java.util.Locale
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class NewUserRegisterRewardDialogFragment :
    BaseBindingDialogFragment<NewUserRegisterRewardDialogFragmentBinding>() {
    /**
     * Read lazily on first access. It is null when there are no arguments or a null item was
     * passed, and then initData leaves every reward view unset.
     */
    private val rewardItem: ActivityRewardTaskBean.RegisterRewardItem? by lazy {
        arguments?.getParcelable<ActivityRewardTaskBean.RegisterRewardItem>("activityRegisterRewardTaskBean")
    }
    private val viewModel by viewModels<NewUserTaskViewModel>()


    companion object {
        fun newInstance(item: ActivityRewardTaskBean.RegisterRewardItem?) =
            NewUserRegisterRewardDialogFragment().apply {
                // The key must match the one rewardItem reads back.
                arguments = Bundle().apply { putParcelable("activityRegisterRewardTaskBean", item) }
            }
    }

    override fun configureWindow(window: Window?) {
        super.configureWindow(window)
        // Portrait spans the screen width and wraps the content height, while landscape uses a
        // fixed 716 by 329 dp box.
        if (isPortrait()) {
            window?.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
        } else {
            window?.setLayout(
                716.dpToPxInt(),
                329.dpToPxInt()
            )
        }
        // Dims whatever sits behind the dialog window.
        window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    override fun onSetupViews() {
        super.onSetupViews()
        binding.ivRewardSubmit.setOnClick {
            // This only starts the claim; the result arrives through rewardFlow, collected in
            // initObserve.
            viewModel.getNewUserRegisterReward()
        }
    }

    override fun initObserve() {
        super.initObserve()
        lifecycleScope.launch {
            // The collector holds the fragment and reads its binding and context on every
            // emission.
            viewModel.rewardFlow.collect(CoinBalanceCollector(this@NewUserRegisterRewardDialogFragment))
        }
    }

    override fun onRestoreViewState(bundle: Bundle?) {
        super.onRestoreViewState(bundle)
        // Taps outside the dialog do not close it, so it closes through the reward-flow path.
        setCancelOnOutsideTouch(false)
        // Relative slots flip in RTL, so swapping start and end keeps the coin icon on the left
        // edge in both directions.
        binding.tvRewardCoin.setCompoundDrawablesRelativeWithIntrinsicBounds(
            if (context?.isRtlLayout() == true) 0 else R.drawable.new_user_register_reward_coin_ic,
            0,
            if (context?.isRtlLayout() == true) R.drawable.new_user_register_reward_coin_ic else 0,
            0
        )
    }

    override fun initData() {
        super.initData()
        rewardItem?.let {
            binding.tvRewardCoin.text = SpanTextBuilder.gradientText(
                NumberFormat.getNumberInstance(Locale.US).apply {
                    isGroupingUsed = true
                }.format(it.major.amount),
                intArrayOf(
                    "#FFF59D".toColorInt(),
                    "#FFB200".toColorInt(),
                ),
                Gradient3DTextSpan.Direction.VERTICAL,
                "#3E2210".toColorInt(),
                4.dpToPxInt()
            )
            // The first and second subs fill the first and second icon and date pairs. Extra
            // entries are ignored, and a missing entry leaves its pair untouched.
            it.subs.getOrNull(0)?.let { item ->
                SingletonImageLoader.get(binding.ivRewardIc.context).enqueue(
                    ImageRequest.Builder(binding.ivRewardIc.context)
                        .data(item.img)
                        .target(binding.ivRewardIc)
                        .build()
                )
                // The day count is formatted into the shared days string resource and drawn in a
                // colored span.
                binding.tvRewardDate.text = SpanTextBuilder.coloredText(
                    ResourcesHelper.getFormattedString(R.string.str_profile_gift_reward_days, item.days),
                    "#860053".toColorInt(),
                    1f.dpToPx()
                )
            }
            it.subs.getOrNull(1)?.let { item ->
                SingletonImageLoader.get(binding.ivRewardIc2.context).enqueue(
                    ImageRequest.Builder(binding.ivRewardIc2.context)
                        .data(item.img)
                        .target(binding.ivRewardIc2)
                        .build()
                )
                binding.tvRewardDate2.text = SpanTextBuilder.coloredText(
                    ResourcesHelper.getFormattedString(R.string.str_profile_gift_reward_days, item.days),
                    "#860053".toColorInt(),
                    1f.dpToPx()
                )
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Paired with onResume, so music is only toggled in landscape and portrait never changes
        // it.
        if (isLandscape()) {
            UserBgmServiceProvider.bgmBridge.setBgmEnabled(true)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so music stays off while this dialog is in front.
        if (isLandscape()) {
            UserBgmServiceProvider.bgmBridge.setBgmEnabled(false)
        }
    }


    // A received balance hides the submit button and shows the coin dialog before closing; null closes at once.
    private class CoinBalanceCollector(
        private val fragment: NewUserRegisterRewardDialogFragment
    ) : FlowCollector<UserCoinBalanceBean?> {
        override suspend fun emit(value: UserCoinBalanceBean?) {
            onCoinBalance(value)
        }

        /**
         * The fragment stays open until the coin dialog's callback runs, so the two dialogs
         * overlap while the balance is shown.
         */
        private suspend fun onCoinBalance(balance: UserCoinBalanceBean?) {
            if (balance != null) {
                fragment.binding.ivRewardSubmit.visibility = View.INVISIBLE
                DialogLauncher.showDialog(
                    fragment.requireContext(),
                    balance.coinBalance
                ) {
                    // The allowing-state-loss variant avoids an exception when the dismiss happens
                    // after the fragment's state has been saved.
                    fragment.dismissAllowingStateLoss()
                }
            } else {
                fragment.dismissAllowingStateLoss()
            }
        }
    }

}
