/*
 * A dialog that shows what a newcomer unlocked through an invitation: the inviter's avatar and
 * name, a list of prizes and, when the inviter is live, a button to join their room. newInstance
 * stores the reward bean in the fragment arguments, and rewardInfo reads it back lazily.
 * onRestoreViewState attaches the prize adapter and styles both buttons. initData fills the views
 * from rewardInfo and hands the reward items to that adapter. Both buttons close the dialog, and
 * the play button first enters the inviter's live room.
 */
package com.raldario.winwin.ui.event.newuser.invitation

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import coil3.load
import com.blankj.utilcode.util.SpanUtils
import com.raldario.base.ext.dpToPx
import com.raldario.base.ext.dpToPxInt
import com.raldario.base.ext.loadImage
import com.raldario.base.ext.loadPrizeImage
import com.raldario.base.ext.setOnClick
import com.raldario.base.utils.ResourcesHelper
import com.raldario.base.view.span.text.SpanTextBuilder
import com.raldario.winwin.R
import com.raldario.winwin.databinding.NewcomerInvitationPrizeItemBinding
import com.raldario.winwin.databinding.NewcomerInvitationRewardDialogFragmentBinding
import com.raldario.winwin.model.profile.InvitationRewardInfoBean
import com.raldario.winwin.service.LiveServiceProvider
import app.base.dialog.BaseBindingDialogFragment
import app.binding.adapter.BindingQuickAdapter
import kotlinx.coroutines.launch

class NewcomerInvitationRewardDialogFragment :
    BaseBindingDialogFragment<NewcomerInvitationRewardDialogFragmentBinding>() {

    /**
     * Null when there are no arguments or newInstance was given null; initData then returns before
     * filling anything.
     */
    private val rewardInfo by lazy {
        arguments?.getParcelable<InvitationRewardInfoBean>(INVITATION_REWARD_INFO)
    }


    private val prizeAdapter by lazy { NewcomerInvitationPrizeAdapter() }

    override fun configureWindow(window: Window?) {
        super.configureWindow(window)
        // Portrait uses the full width and a height that wraps the content; landscape uses a fixed
        // 534 by 350 dp window.
        if (isPortrait()) {
            window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        } else {
            window?.setLayout(534.dpToPxInt(), 350.dpToPxInt())
        }
        window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    override fun initListener() {
        super.initListener()
        binding.tvClaim.setOnClick {
            dismissAllowingStateLoss()
        }
        binding.tvPlay.setOnClick {
           // The coroutine is tied to the fragment lifecycle, so it is cancelled if the fragment
           // is destroyed first; the dismissal runs only after enterLiveRoom returns. A missing
           // inviter number is passed on as null.
           lifecycleScope.launch {
               LiveServiceProvider.enterLiveRoom(rewardInfo?.inviterLiveInfo?.inviterNo)
               dismissAllowingStateLoss()
           }
        }
    }


    override fun onRestoreViewState(bundle: Bundle?) {
        super.onRestoreViewState(bundle)
        // Taps outside the dialog do not close it.
        setCancelOnOutsideTouch(false)

        binding.rvPrize.adapter = prizeAdapter
        binding.tvClaim.text = SpanTextBuilder.build(
            ResourcesHelper.getString(R.string.str_profile_newcomer_invitation_reaward_claim),
            Color.parseColor("#0B4400"),
            2.4f.dpToPx()
        )
        binding.tvPlay.text = SpanTextBuilder.build(
            ResourcesHelper.getString(R.string.str_profile_newcomer_invitation_reaward_play),
            Color.parseColor("#003C75"),
            2.4f.dpToPx()
        )
        binding.run {
            ivLiveAnim.load(R.drawable.live_hot_anim)
        }
    }

    override fun initData() {
        super.initData()
        // Without reward info the avatar, text and prize list keep their layout defaults.
        val rewardBean = rewardInfo ?: return
        binding.ivAvatar.loadImage(rewardBean.inviterLiveInfo?.avatar)
        SpanUtils.with(binding.tvDesc)
            .append("Invited by ")
            .setForegroundColor(Color.parseColor("#FFFFFF"))
            .append(rewardBean.inviterLiveInfo?.inviterName.toString())
            .setForegroundColor(Color.parseColor("#FFD54D"))
            .append(", unlocked rewards for you!")
            .setForegroundColor(Color.parseColor("#FFFFFF"))
            .create()
        // Hide the live entry when the inviter is not currently streaming
        if (rewardBean.inviterLiveInfo?.roomStatus != "LIVING") {
            // Hiding only the live block and play button leaves the claim button as the single
            // action.
            binding.llLive.visibility = View.GONE
            binding.ivAvatar.background = null
            binding.tvPlay.visibility = View.GONE

        }
        // The list is bound to the adapter attached in onRestoreViewState.
        prizeAdapter.submitList(rewardBean.rewardItems)
    }


    /**
     * Binds each reward item to one prize row, showing its amount as styled text and its image.
     */
    class NewcomerInvitationPrizeAdapter :
        BindingQuickAdapter<InvitationRewardInfoBean.RewardItemsBean, NewcomerInvitationPrizeItemBinding>(
            NewcomerInvitationPrizeItemBinding::inflate
        ) {
        override fun convert(
            holder: BindingQuickAdapter.QuickBindingViewHolder<NewcomerInvitationPrizeItemBinding>,
            position: Int,
            item: InvitationRewardInfoBean.RewardItemsBean?
        ) {
            super.convert(holder, position, item)
            val binding = holder.binding

            // Uses the same span style as the buttons, but with a 2 dp value instead of 2.4 dp.
            binding.tvPrizeName.text = SpanTextBuilder.build(
                item?.amount.toString(),
                Color.parseColor("#FF29FB"),
                2.0f.dpToPx()
            )

            binding.ivPrizeIc.loadPrizeImage(item?.img)
        }
    }

    companion object {

        private const val INVITATION_REWARD_INFO = "invitationRewardInfoBean"

        /**
         * The data goes into the arguments Bundle, which is restored when the fragment is
         * recreated, so rewardInfo can still be read afterwards.
         */
        fun newInstance(data: InvitationRewardInfoBean?) = NewcomerInvitationRewardDialogFragment()
            .apply {
                arguments = Bundle().apply {
                    putParcelable(INVITATION_REWARD_INFO, data)
                }
            }
    }

}
