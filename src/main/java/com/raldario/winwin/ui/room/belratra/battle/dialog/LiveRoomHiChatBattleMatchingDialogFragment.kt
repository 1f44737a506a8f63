/*
 * Shows a bottom sheet for starting or stopping random battle matching, with one button that flips
 * between an idle look and a matching look. The button's selected flag is the only record of which
 * state is showing. A click reads that flag and asks the view model to start or exit matching. The
 * view model's callback then redraws the button and starts or stops an endless rotation of the
 * sweep icon. The first state comes from the creation argument, and the animation is cancelled
 * when the view is destroyed.
 */
package com.raldario.winwin.ui.room.belratra.battle.dialog

import android.animation.Animator
import android.animation.ObjectAnimator
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.base.dialog.BaseBindingDialogFragment
import tipdialog.showTipDialogWithFragment
import com.raldario.base.ext.dpToPx
import com.raldario.base.ext.dpToPxInt
import com.raldario.base.ext.setOnClick
import com.raldario.base.utils.ResourcesHelper
import com.raldario.base.view.span.text.toColorSpan
import com.raldario.winwin.R
import com.raldario.winwin.databinding.LiveRoomHiChatBattleMatchingDialogFragmentBinding
import com.raldario.winwin.ui.room.belratra.battle.LiveRoomHiChatBattleViewModel

/**
 * 语聊开hi匹配中
 */
class LiveRoomHiChatBattleMatchingDialogFragment :
    BaseBindingDialogFragment<LiveRoomHiChatBattleMatchingDialogFragmentBinding>() {

    companion object {
        private const val ARG_IS_MATCHING = "isMatching"

        /**
         * The flag goes into the arguments bundle, so the framework keeps it when it recreates the
         * fragment.
         */
        fun newInstance(isMatching: Boolean = false) =
            LiveRoomHiChatBattleMatchingDialogFragment().apply {
                arguments = bundleOf(ARG_IS_MATCHING to isMatching)
            }
    }

    private val viewModel by viewModels<LiveRoomHiChatBattleViewModel>()
    /**
     * Kept so that each state switch and view teardown can cancel the running rotation; it is null
     * while idle.
     */
    private var sweepAnimator: Animator? = null

    override fun configureWindow(window: Window?) {
        super.configureWindow(window)
        // The sheet is full width and a fixed 330 dp tall, pinned to the bottom of the screen.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, 330.dpToPxInt())
        window?.setGravity(Gravity.BOTTOM)
        window?.setWindowAnimations(R.style.DialogBottomSlideAnim)
    }

    override fun onSetupViews() {
        super.onSetupViews()
        binding.vFaq.setOnClick { showFaqDialog() }
        binding.tvStar.setOnClick { onStarClick() }
    }

    /**
     * Missing arguments count as idle.
     */
    fun isMatching() = arguments?.getBoolean(ARG_IS_MATCHING) ?: false

    fun showIdleState() {
        // Stops the sweep icon's rotation before showing the idle look.
        sweepAnimator?.cancel()
        sweepAnimator = null
        binding.tvStar.text = ResourcesHelper.getString(R.string.str_room_hi_chat_battle_matching_1)
        binding.tvStar.text = ResourcesHelper.getString(R.string.str_room_hi_chat_battle_matching_3).toColorSpan(
            Color.parseColor("#813E07"),
            2f.dpToPx(),
        )
        binding.tvStar.setBackgroundResource(R.drawable.bg_bnt_yellow_h37)
        binding.tvStar.isSelected = false
    }

    fun showMatchingState() {
        sweepAnimator?.cancel()
        // The old animator is cancelled first so two animators never drive the same view; each
        // turn takes 5000 ms at constant speed and restarts forever.
        sweepAnimator = ObjectAnimator.ofFloat(binding.vSweepIc, "rotation", 0f, 360f).apply {
            duration = 5000L
            repeatCount = Animation.INFINITE
            repeatMode = Animation.RESTART
            interpolator = LinearInterpolator()
            start()
        }
        binding.tvStar.text = ResourcesHelper.getString(R.string.str_room_hi_chat_battle_matching_2)
        binding.tvStar.text = ResourcesHelper.getString(R.string.str_room_hi_chat_battle_matching_4).toColorSpan(
            Color.parseColor("#8000B3"),
            2f.dpToPx(),
        )
        binding.tvStar.setBackgroundResource(R.drawable.bg_bnt_purple_h37)
        // onStarClick reads this flag to decide whether the next click exits matching.
        binding.tvStar.isSelected = true
    }


    private fun showFaqDialog() {
        showTipDialogWithFragment {
            setMessage(ResourcesHelper.getString(R.string.str_room_hi_chat_battle_matching_5))
            setCancelOnTouchOutside(false)
        }
    }

    private fun onStarClick() {
        // The UI switches only when the view model invokes the callback, not at the moment of the
        // click.
        if (binding.tvStar.isSelected) {
            viewModel.battleUserRandomExit {
                showIdleState()
            }
        } else {
            viewModel.battleUserRandomStart {
                showMatchingState()
            }
        }
    }

    override fun initData() {
        super.initData()
        // Sets the opening look from the argument passed to newInstance.
        if (isMatching()) showMatchingState() else showIdleState()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The rotation repeats forever, so it must be stopped here or it would keep animating a
        // view that is gone.
        sweepAnimator?.cancel()
        sweepAnimator = null
    }
}
