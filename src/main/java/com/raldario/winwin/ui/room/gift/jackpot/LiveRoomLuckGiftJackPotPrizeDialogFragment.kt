/*
 * A dialog that lists the winners from the bean in its arguments, with a light view rotating
 * behind them. The animator starts in onSetupViews and is cancelled and released in onDestroyView,
 * so it does not keep running after the view is gone.
 */
package com.raldario.winwin.ui.room.gift.jackpot

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import androidx.core.view.isVisible
import app.base.dialog.BaseBindingDialogFragment
import app.binding.adapter.BindingQuickAdapter
import com.raldario.base.ext.loadWithPlaceholder
import com.raldario.base.ext.setOnClick
import com.raldario.base.utils.ResourcesHelper
import com.raldario.winwin.R
import com.raldario.winwin.databinding.LiveRoomLuckGiftJackPotPrizeDialogFragmentBinding
import com.raldario.winwin.databinding.LiveRoomLuckGiftJackPotPrizeItemBinding
import com.raldario.winwin.model.room.LiveRoomLuckyGiftJackPotWinnerBean
import com.raldario.winwin.service.ProfileServiceProvider

/**
 * 幸运礼物聚宝盆中奖名单: the winners of a lucky-gift jackpot draw, ranked as the server sends them,
 * the current user's row marked. The light behind the list turns while the dialog is shown.
 */
class LiveRoomLuckGiftJackPotPrizeDialogFragment :
    BaseBindingDialogFragment<LiveRoomLuckGiftJackPotPrizeDialogFragmentBinding>() {

    private val adapter by lazy { WinnerAdapter() }
    private var lightAnimator: ObjectAnimator? = null

    override fun configureWindow(window: Window?) {
        super.configureWindow(window)
        window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    override fun onSetupViews() {
        super.onSetupViews()
        binding.rv.adapter = adapter
        binding.tvTip.text = ResourcesHelper.getString(R.string.str_room_luck_gift_jack_pot_list_of_winners)
        binding.ivClose.setOnClick { dismissAllowingStateLoss() }
        // One full turn every 10 seconds at constant speed, repeating until cancelled.
        lightAnimator = ObjectAnimator.ofFloat(binding.vLightEffectAnim, "rotation", 0f, 360f).apply {
            duration = 10_000L
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            start()
        }
    }

    override fun initData() {
        super.initData()
        adapter.submitList(
            arguments?.getParcelable<LiveRoomLuckyGiftJackPotWinnerBean>(KEY_DATA)?.winners.orEmpty()
        )
    }

    override fun onDestroyView() {
        // The animator is cancelled before super, so it stops before the view is torn down.
        lightAnimator?.cancel()
        lightAnimator = null
        super.onDestroyView()
    }

    class WinnerAdapter : BindingQuickAdapter<LiveRoomLuckyGiftJackPotWinnerBean.LiveRoomLuckyGiftJackPotWinnerUserBean,
            LiveRoomLuckGiftJackPotPrizeItemBinding>(LiveRoomLuckGiftJackPotPrizeItemBinding::inflate) {

        /**
         * A null item still shows its TOP number, but the avatar, name and coin views get null
         * values and the self mark stays hidden.
         */
        override fun onBind(
            holder: QuickBindingViewHolder<LiveRoomLuckGiftJackPotPrizeItemBinding>,
            position: Int,
            item: LiveRoomLuckyGiftJackPotWinnerBean.LiveRoomLuckyGiftJackPotWinnerUserBean?
        ) {
            holder.binding.run {
                // Position is zero-based, so the first row reads "TOP1".
                tvTop.text = "TOP${position + 1}"
                ivAvatar.loadWithPlaceholder(item?.avatar)
                tvNikeName.text = item?.nickname
                // The amount is shown as plain toString, with no grouping.
                tvCoin.text = item?.winAmount?.toString()
                // The current user's row is found by comparing each winner's userId with the
                // logged-in user's id.
                ivSelf.isVisible = item != null && item.userId == ProfileServiceProvider.getUserId()
            }
        }
    }

    companion object {
        private const val KEY_DATA = "data"

        fun newInstance(data: LiveRoomLuckyGiftJackPotWinnerBean) = LiveRoomLuckGiftJackPotPrizeDialogFragment().apply {
            arguments = Bundle().apply { putParcelable(KEY_DATA, data) }
        }
    }
}
