/*
 * Shows a fixed-size, centred dialog with the avatar of the user passed in its arguments, and
 * spins a view through one full turn over 3000 ms. The dialog closes itself when that rotation
 * ends. newInstance packs the user bean into the arguments, and initData reads it back to load the
 * avatar. The animator started on view-state restore is kept in a field so onDestroyView can
 * cancel it.
 */
package com.raldario.winwin.ui.room.belratra.battle.dialog

import android.animation.Animator
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.animation.LinearInterpolator
import app.base.dialog.BaseBindingDialogFragment
import app.ui.dialogs.loadImage
import com.raldario.base.ext.dpToPxInt
import com.raldario.winwin.databinding.LiveRoomHiChatBattleStartInvitationDialogFragmentBinding
import com.raldario.winwin.ui.room.belratra.bean.HiChatBattleUsersBean

class BattleStartInvitationDialog :
    BaseBindingDialogFragment<LiveRoomHiChatBattleStartInvitationDialogFragmentBinding>() {

    override fun configureWindow(window: Window?) {
        super.configureWindow(window)
        // The 316 x 246 dp size is converted to pixels for the current screen density before it is
        // applied.
        window?.setLayout(316.dpToPxInt, 246.dpToPxInt)
        window?.setGravity(Gravity.CENTER)
    }

    private var animator: Animator? = null
    override fun onRestoreViewState(savedInstanceState: Bundle?) {
        super.onRestoreViewState(savedInstanceState)

        // Turns the view from 0 to 360 degrees at constant speed, so one turn takes the full 3000
        // ms duration.
        val animator = ObjectAnimator.ofFloat(binding.vRotationAnim, "rotation", 0f, 360f)
        animator.duration = 3000
        animator.repeatMode = ObjectAnimator.RESTART
        animator.interpolator = LinearInterpolator()
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            // The end of the rotation is what closes the dialog. The state-loss variant lets the
            // dismissal go through even if it fires after the host has saved its state.
            override fun onAnimationEnd(animation: Animator) {
                dismissAllowingStateLoss()
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })
        animator.start()
        this.animator = animator
    }

    /**
     * Returns null when there are no arguments or no bean under the key that newInstance writes.
     */
    fun getUserBean() = arguments?.getParcelable<HiChatBattleUsersBean>("userBean")

    companion object {
        fun newInstance(userBean: HiChatBattleUsersBean): BattleStartInvitationDialog {
            val bundle = Bundle()
            bundle.putParcelable("userBean", userBean)
            val fragment = BattleStartInvitationDialog()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initData() {
        super.initData()
        binding.ivAvatar.loadImage(getUserBean()?.avatar)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the running rotation when the view goes away, and the field is cleared so the
        // finished animator is not held after that.
        animator?.cancel()
        animator = null
    }
}
