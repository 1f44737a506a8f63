/*
 * Bottom sheet shown while an outgoing battle invitation to another host is pending. newInstance
 * puts the target host bean into the arguments, and the userBean getter reads it back on every
 * access; initData then fills the avatar and nickname from it. onRestoreViewState styles the two
 * buttons and starts an endless spin kept in animator, which onDestroyView cancels. The close
 * button cancels the invitation through the battle view model, and only inside that callback
 * notifies the room view model and dismisses. The waiting button only dismisses and does not
 * cancel the invitation.
 */
package com.raldario.winwin.ui.room.belratra.battle.dialog

import android.animation.Animator
import android.animation.ObjectAnimator
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.view.animation.LinearInterpolator
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.raldario.base.ext.dpToPx
import com.raldario.base.ext.dpToPxInt
import com.raldario.base.ext.setOnClick
import com.raldario.base.utils.ResourcesHelper
import com.raldario.base.view.span.text.build
import com.raldario.winwin.R
import com.raldario.winwin.databinding.LiveRoomHiChatBattleStartInvitationWaitingDialogFragmentBinding
import com.raldario.winwin.ui.room.LiveRoomManViewModel
import com.raldario.winwin.ui.room.belratra.battle.LiveRoomHiChatBattleViewModel
import com.raldario.winwin.ui.room.belratra.bean.HiChatBattleTeamFightAnchorDataBean
import app.base.dialog.BaseBindingDialogFragment
import app.room.panel.RoomPanelEvent
import app.ui.dialogs.loadImage

/**
 * 直播发起连接已发送等待DialogFragment
 * - 显示已发出的连线邀请等待
 * - 可取消本次连线邀请
 */
class LiveRoomHiChatBattleStartInvitationWaitingDialogFragment : BaseBindingDialogFragment<LiveRoomHiChatBattleStartInvitationWaitingDialogFragmentBinding>() {

    /* 用户数据 */
    val userBean: HiChatBattleTeamFightAnchorDataBean?
        get() = arguments?.getParcelable(EXTRA_USER_BEAN)

    /* 房间VM */
    private val roomViewModel by activityViewModels<LiveRoomManViewModel>()

    /* 本VM */
    private val battleViewModel by viewModels<LiveRoomHiChatBattleViewModel>()

    /* 动画实例Animator */
    private var animator: Animator? = null

    override fun configureWindow(window: Window?) {
        super.configureWindow(window)
        // Full width with a fixed 330dp height, anchored to the bottom edge and paired with the
        // slide animation style.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, 330.dpToPxInt())
        window?.setGravity(Gravity.BOTTOM)
        window?.setWindowAnimations(R.style.DialogBottomSlideAnim)
    }

    override fun onSetupViews() {
        super.onSetupViews()

        /* 设置点击事件 */
        binding.tvClose.setOnClick(::cancelInvitation)
        binding.tvWaiting.setOnClick(::dismissWaiting)
    }

    override fun onRestoreViewState(savedInstanceState: Bundle?) {
        // 设置文本内容
        binding.tvClose.text = ResourcesHelper.getString(R.string.str_room_hi_chat_battle_start_invitation_waiting_2)
            .build(Color.parseColor("#8000B3"), 2f.dpToPx())
        binding.tvWaiting.text = ResourcesHelper.getString(R.string.str_room_hi_chat_battle_start_invitation_waiting_3)
            .build(Color.parseColor("#813E07"), 2f.dpToPx())

        // 初始化旋转动画
        val rotationAnimator = ObjectAnimator.ofFloat(binding.vRotationAnim, "rotation", 0f, 360f)
        // One full 0 to 360 turn every 3000 ms; with the linear interpolator that is a steady 120
        // degrees per second.
        rotationAnimator.duration = 3000
        rotationAnimator.repeatCount = ObjectAnimator.INFINITE
        // RESTART jumps from 360 back to 0, which is the same angle, so the loop shows no visible
        // jump.
        rotationAnimator.repeatMode = ObjectAnimator.RESTART
        rotationAnimator.interpolator = LinearInterpolator()
        rotationAnimator.start()

        // 赋值动画实例引用
        animator = rotationAnimator
    }

    override fun initData() {
        super.initData()

        // With no bean, both calls receive null.
        binding.ivAvatar.loadImage(userBean?.avatar)
        binding.tvHostName.text = userBean?.nickName
    }

    /** 取消本次连接邀请 */
    private fun cancelInvitation() {
        // Returns silently when the bean or its userId is missing, so the close button then does
        // nothing.
        val nonNull = arrayOf(userBean, userBean?.userId)
        if (nonNull.any { it == null }) return

        // The guard above rules out null here. Dismissal waits for the view model callback, so the
        // sheet stays open until that callback runs.
        val targetUserId = userBean?.userId!!

        // 取消邀请
        battleViewModel.battleUserInvitationCancel(targetUserId) {
            // 回调中通知房间VM取消事件
            roomViewModel.sendEvent(RoomPanelEvent.Cancel)

            // 关闭本浮层
            dismissAllowingStateLoss()
        }
    }

    /** 关闭本浮层 */
    private fun dismissWaiting() {
        // Allowing state loss lets this dismissal happen even after the state has been saved,
        // where a plain dismiss would throw.
        dismissAllowingStateLoss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // 取消动画
        animator?.cancel()
        // Cancelling stops the infinite repeat that keeps driving the old view. Clearing the field
        // lets a recreated view store its own animator.
        animator = null
    }

    companion object {

        /**
         * The same key is used for writing in newInstance and for reading in the userBean getter.
         */
        private const val EXTRA_USER_BEAN = "userBean"

        /**
         * 构造创建
         */
        fun newInstance(userBean: HiChatBattleTeamFightAnchorDataBean): LiveRoomHiChatBattleStartInvitationWaitingDialogFragment {
            return LiveRoomHiChatBattleStartInvitationWaitingDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(EXTRA_USER_BEAN, userBean)
                }
            }
        }
    }
}
