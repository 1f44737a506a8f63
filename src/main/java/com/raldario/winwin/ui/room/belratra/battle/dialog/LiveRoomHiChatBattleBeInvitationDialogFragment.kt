/*
 * Shows a bottom-anchored dialog for an incoming battle invitation, built from a parcelable bean
 * passed in the fragment arguments. When views are restored it fills the avatar, name, seat and
 * tip text, then starts a countdown that writes the refuse label and can close the dialog. Refuse
 * and accept clicks pass the inviter id to the view model, and the dismissal runs inside the
 * callback handed to it. The countdown job is kept in a field so that a restart or view teardown
 * can cancel it.
 */
package com.raldario.winwin.ui.room.belratra.battle.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.base.dialog.BaseBindingDialogFragment
import app.ui.dialogs.loadImage
import com.raldario.base.ext.countDown
import com.raldario.base.ext.dpToPx
import com.raldario.base.ext.dpToPxInt
import com.raldario.base.ext.setOnClick
import com.raldario.base.utils.ResourcesHelper
import com.raldario.base.view.span.text.toUnderlineSpan
import com.raldario.winwin.R
import com.raldario.winwin.databinding.LiveRoomHiChatBattleBeInvitationDialogFragmentBinding
import com.raldario.winwin.ui.room.belratra.battle.LiveRoomHiChatBattleViewModel
import com.raldario.winwin.ui.room.belratra.bean.HiChatBattleInfoMsgBean
import kotlinx.coroutines.Job

class LiveRoomHiChatBattleBeInvitationDialogFragment : BaseBindingDialogFragment<LiveRoomHiChatBattleBeInvitationDialogFragmentBinding>() {

    companion object {
        /**
         * The key "data" must match the one that invitationData reads back.
         */
        fun newInstance(data: HiChatBattleInfoMsgBean): LiveRoomHiChatBattleBeInvitationDialogFragment {
            val bundle = Bundle()
            bundle.putParcelable("data", data)
            return LiveRoomHiChatBattleBeInvitationDialogFragment().apply {
                arguments = bundle
            }
        }
    }

    val viewModel by viewModels<LiveRoomHiChatBattleViewModel>()

    /**
     * Read from the arguments on each access instead of being cached, and null when there are no
     * arguments or no bean under the key.
     */
    val invitationData: HiChatBattleInfoMsgBean?
        get() = arguments?.getParcelable<HiChatBattleInfoMsgBean>("data")

    /**
     * Held so that startCountdown and onDestroyView can cancel a running countdown.
     */
    var countDownJob: Job? = null

    // Dismisses the dialog after 15 seconds, showing the remaining seconds on the refuse button.
    fun startCountdown() {
        // Cancels any earlier countdown so that two jobs never write the refuse label at once.
        countDownJob?.cancel()
        countDownJob = null
        // countDown gets three blocks: the first writes the label with 15 seconds, the second
        // dismisses, and the trailing one writes the label with the value it receives.
        countDownJob = countDown(lifecycleScope, 15, {
            binding.tvRefuse.text = (ResourcesHelper.getString(R.string.str_room_hi_chat_battle_be_invitation_2) + "(${15}s)")
                .toUnderlineSpan(Color.parseColor("#8000B3"), dpToPx(2f))
        }, {
            dismissAllowingStateLoss()
        }) {
            binding.tvRefuse.text = (ResourcesHelper.getString(R.string.str_room_hi_chat_battle_be_invitation_2) + "(${it}s)")
                .toUnderlineSpan(Color.parseColor("#8000B3"), dpToPx(2f))
        }
    }

    override fun onSetupViews() {
        super.onSetupViews()
        binding.tvRefuse.setOnClick {
            // The dialog is dismissed only when the view model calls this block back, and a null
            // inviter id is passed on unchanged.
            viewModel.battleUserInvitationRefuse(invitationData?.inviteUserId, {
                dismissAllowingStateLoss()
            })
        }
        binding.tvAccept.setOnClick {
            viewModel.battleUserInvitationAccept(invitationData?.inviteUserId) {
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onRestoreViewState(savedInstanceState: Bundle?) {
        super.onRestoreViewState(savedInstanceState)
        // Touching outside does not close the dialog, so it closes through a button callback or
        // the countdown.
        setCancelOnOutsideTouch(false)
        // Without a bean the views stay empty and no countdown starts.
        val data = invitationData ?: return
        binding.apply {
            ivAvatar.loadImage(data.inviteAvatar)
            tvHostName.text = data.inviteNickName
            tvSeat.text = data.inviteMicNum
            tvInvitationTip.text = if (data.oneMorePkFlag == true) {
                ResourcesHelper.getString(R.string.str_room_hi_chat_battle_be_invitation_5)
            } else {
                // Uses integer division by 60 and treats null as 0, so 600 shows "10" and 90 shows
                // "1".
                ResourcesHelper.getFormattedString(R.string.str_room_hi_chat_battle_be_invitation_4, ((data.teamFightDurationTime ?: 0L) / 60).toString())
            }
            startCountdown()
            tvAccept.text = ResourcesHelper.getString(R.string.str_room_hi_chat_battle_be_invitation_3)
                .toUnderlineSpan(Color.parseColor("#813E07"), dpToPx(2f))
        }
    }

    override fun configureWindow(window: Window?) {
        super.configureWindow(window)
        // Fills the full width at 330 dp tall and slides in from the bottom.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, dpToPxInt(330))
        window?.setGravity(Gravity.BOTTOM)
        window?.setWindowAnimations(R.style.DialogBottomSlideAnim)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the countdown so its blocks no longer write to the binding after the view is gone.
        countDownJob?.cancel()
        countDownJob = null
    }

}
