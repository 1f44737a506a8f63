/*
 * Bottom dialog for random PK matching that shares LiveRoomPkViewModel with an enclosing
 * LiveRoomFragment when there is one. The start and cancel buttons call into the view model. Each
 * value emitted by randomPkState swaps which button is visible and starts or stops the spinning
 * image. The animator is built in initView, driven by that state, and released in onDetach.
 */
package com.raldario.winwin.ui.room.pk.dialog

import android.animation.ValueAnimator
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.view.animation.LinearInterpolator
import androidx.core.view.isVisible
import app.base.dialog.BaseBindingDialogFragment
import tipdialog.showTipDialogWithFragment
import com.raldario.base.ext.dpToPx
import com.raldario.base.ext.dpToPxInt
import com.raldario.base.ext.launchInLifecycle
import com.raldario.base.ext.setOnClick
import com.raldario.base.utils.ResourcesHelper
import com.raldario.base.view.span.text.buildSpan
import com.raldario.winwin.R
import com.raldario.winwin.databinding.LiveRoomRandomPkInvitationIngDialogBinding
import com.raldario.winwin.ui.room.OwnerProvider
import com.raldario.winwin.ui.room.pk.LiveRoomPkViewModel

class RoomRandomPkInvitationIngDialog: BaseBindingDialogFragment<LiveRoomRandomPkInvitationIngDialogBinding>() {

    private var animator: ValueAnimator? = null
    /**
     * Resolved on first use by the collector or a click handler. NONE skips locking, so that first
     * access must not race across threads.
     */
    private val viewModel by lazy(
        LazyThreadSafetyMode.NONE,
        LazyViewModelInitializer<LiveRoomPkViewModel>(null, null, OwnerProvider(this))
    )

    companion object {
        const val TAG = "RoomRandomPkInvitationIngDialog"

        fun newInstance() = RoomRandomPkInvitationIngDialog().apply {
            arguments = Bundle()
        }
    }

    override fun configureWindow(window: Window?) {
        super.configureWindow(window)
        window?.let {
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, dpToPxInt(335))
            val layoutParams = it.attributes
            layoutParams.gravity = Gravity.BOTTOM
            layoutParams.windowAnimations = R.style.DialogBottomSlideAnim
            it.attributes = layoutParams
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        binding.tvStart.text = ResourcesHelper.getString(R.string.str_room_pk_random_tip2).buildSpan(
            Color.parseColor("#813E07"),
            2f.dpToPx()
        )
        // One linear turn every 5000 ms, restarted forever, is 72 degrees per second; 2500 ms into
        // a turn the image sits at 180 degrees.
        val valueAnimator = ValueAnimator.ofFloat(0f, 360f).apply {
            duration = 5000
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            interpolator = LinearInterpolator()
            addUpdateListener {
                binding.ivAnim.rotation = it.animatedValue as Float
            }
        }
        animator = valueAnimator
        binding.ivClose.setOnClick { dismissAllowingStateLoss() }
        binding.ivTip.setOnClick {
            showTipDialogWithFragment {
                setCancelOnTouchOutside(false)
                setMessage(ResourcesHelper.getString(R.string.str_room_pk_random_tip4))
            }
        }
        binding.tvStart.setOnClick {
            // The empty callback leaves every UI change to randomPkState. Cancel, by contrast,
            // closes the dialog once exitRandomPk calls back.
            viewModel.startRandomPk {  }
        }
        binding.tvCancel.setOnClick {
            viewModel.exitRandomPk { dismissAllowingStateLoss() }
        }
        launchInLifecycle {
            viewModel.randomPkState.collect(this@RoomRandomPkInvitationIngDialog::setWaiting)
        }
    }

    override fun initData() {

    }

    private fun setWaiting(waiting: Boolean) {
        binding.tvStart.isVisible = !waiting
        binding.tvCancel.isVisible = waiting
        if (waiting) startRotation()
        else  stopRotation()
    }

    fun startRotation() {
        animator?.start()
    }

    fun stopRotation() {
        // Cancelling leaves the image at its current angle; a later start begins again at 0, so
        // the image snaps back.
        animator?.cancel()
    }

    override fun onDetach() {
        animator?.cancel()
        // With the animator nulled, a state emission after detach starts and stops nothing.
        animator = null
        super.onDetach()
    }
}
