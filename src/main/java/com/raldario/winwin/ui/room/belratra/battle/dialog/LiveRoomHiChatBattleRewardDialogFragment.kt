/*
 * Shows a fixed-size, centered dialog that lists a battle's rewards, taken from a parcelable bean
 * passed in the fragment arguments. newInstance stores the bean, and initData reads it back
 * through getRewardBean. It then fills four text and image views with formatted resource strings
 * and an image loaded from a URL. The confirm button closes the dialog.
 */
package com.raldario.winwin.ui.room.belratra.battle.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import androidx.fragment.app.viewModels
import coil3.load
import app.base.dialog.BaseBindingDialogFragment
import com.raldario.base.ext.dpToPx
import com.raldario.base.ext.dpToPxInt
import com.raldario.base.ext.setOnClick
import com.raldario.base.utils.ResourcesHelper
import com.raldario.base.view.span.text.toSpanText
import com.raldario.winwin.R
import com.raldario.winwin.databinding.LiveRoomHiChatBattleRewardDialogFragmentBinding
import com.raldario.winwin.ui.room.belratra.battle.LiveRoomHiChatBattleViewModel
import com.raldario.winwin.ui.room.belratra.bean.HiChatBattleRewardBean

class LiveRoomHiChatBattleRewardDialogFragment : BaseBindingDialogFragment<LiveRoomHiChatBattleRewardDialogFragmentBinding>() {

    companion object {
        /**
         * Stores the bean under the key that getRewardBean reads; if the two keys differed,
         * initData would find null and leave every reward view unfilled.
         */
        fun newInstance(hiChatBattleRewardBean: HiChatBattleRewardBean): LiveRoomHiChatBattleRewardDialogFragment {
            val bundle = Bundle()
            bundle.putParcelable("hiChatBattleRewardBean", hiChatBattleRewardBean)
            val fragment = LiveRoomHiChatBattleRewardDialogFragment()
            fragment.arguments = bundle
            return fragment
        }
    }


    /**
     * Sets the window to 336 by 274 dp, converted to pixels, and centers it. Nothing happens when
     * the window is null.
     */
    override fun configureWindow(window: Window?) {
        super.configureWindow(window)
        window?.let {
            it.setLayout(
                336.dpToPxInt(),
                274.dpToPxInt()
            )
            it.setGravity(Gravity.CENTER)
        }
    }

    private val viewModel: LiveRoomHiChatBattleViewModel by viewModels()

    override fun onSetupViews() {
        super.onSetupViews()
        binding.tvConfirm.setOnClick {
            dismissFragment()
        }
    }

    override fun onRestoreViewState(state: Bundle?) {
        super.onRestoreViewState(state)
        binding.tvConfirm.text = "Confirm".toSpanText(
            Color.parseColor("#813E07"),
            2f.dpToPx()
        )
    }

    /**
     * Returns null when the fragment has no arguments or lacks the key, for example when it was
     * built with the constructor instead of newInstance.
     */
    fun getRewardBean(): HiChatBattleRewardBean? {
        return arguments?.getParcelable("hiChatBattleRewardBean")
    }


    override fun initData() {
        super.initData()
        val battleRewardBean = getRewardBean()
        // A null bean skips every assignment below, so the views keep their layout defaults. Each
        // numeric field is turned into a string before it is formatted.
        battleRewardBean?.let { bean ->
            binding.tvRewardDesc1.text = ResourcesHelper.getFormattedString(
                R.string.str_room_hi_chat_battle_reward_2,
                bean.marqueeThreshold.toString()
            )

            binding.ivRewardIcon2.apply {
                load(bean.avatarFrameUrl)
            }

            binding.tvRewardTitle2.text = ResourcesHelper.getFormattedString(
                R.string.str_room_hi_chat_battle_reward_3,
                bean.avatarFrameDays.toString()
            )

            binding.tvRewardDesc2.text = ResourcesHelper.getFormattedString(
                R.string.str_room_hi_chat_battle_reward_4,
                bean.winStreakTimes.toString()
            )
        }

    }

    /**
     * dismissAllowingStateLoss still closes the dialog after the host has saved its state, where
     * plain dismiss would throw.
     */
    private fun dismissFragment() {
        dismissAllowingStateLoss()
    }

}
