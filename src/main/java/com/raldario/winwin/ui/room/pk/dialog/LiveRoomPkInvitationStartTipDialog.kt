/*
 * Shows a 315 by 246 dp tip with the invited user's avatar over a rotating background, then closes
 * itself. The user bean arrives through the arguments bundle. The rotation starts in initView,
 * initData schedules the dismissal after dismissDelay, and onDetach stops the animation.
 */
package com.raldario.winwin.ui.room.pk.dialog

import android.os.Bundle
import android.view.Window
import androidx.lifecycle.lifecycleScope
import app.base.dialog.BaseBindingDialogFragment
import com.raldario.base.ext.dpToPxInt
import com.raldario.base.ext.loadImage
import com.raldario.winwin.databinding.LiveRoomPkInvitationStartTipDialogBinding
import com.raldario.winwin.model.room.pk.PkInvitationUserBean
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LiveRoomPkInvitationStartTipDialog: BaseBindingDialogFragment<LiveRoomPkInvitationStartTipDialogBinding>() {

    companion object {
        fun newInstance(userBean: PkInvitationUserBean) =
            LiveRoomPkInvitationStartTipDialog().apply {
                arguments = Bundle().also { bundle ->
                    bundle.putParcelable("userBean", userBean)
                }
            }
    }

    private val dismissDelay = 2000L
    /**
     * Rotation is an absolute target, so the background turns once to 360 degrees over 10 seconds
     * and then stays there.
     */
    private val rotationAnimator by lazy {
        binding.ivAvatarBg.animate().apply {
            rotation(360f)
            setDuration(10000)
        }
    }

    private val userBean by lazy {
        arguments?.getParcelable<PkInvitationUserBean>("userBean")
    }

    fun startDelayDismiss() {
        // Runs in the fragment's lifecycleScope, so the delayed dismiss is dropped if the dialog
        // is destroyed first. The state-loss variant still dismisses even after state has been
        // saved.
        lifecycleScope.launch {
            delay(dismissDelay)
            dismissAllowingStateLoss()
        }
    }

    override fun configureWindow(window: Window?) {
        super.configureWindow(window)
        window?.setLayout(dpToPxInt(315), dpToPxInt(246))
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setCancelOnOutsideTouch(false)
        rotationAnimator.start()
        userBean?.let { bean ->
            bean.avatar?.let {
                binding.ivAvatar.loadImage(it)
            }
        }
    }

    override fun initData() {
        startDelayDismiss()
    }

    override fun onDetach() {
        rotationAnimator.cancel()
        super.onDetach()
    }
}
