/*
 * Bottom-sheet confirmation for an incoming PK invitation that shows the inviter's avatar and
 * name, with a 15-second countdown on the reject button. Confirm, reject and countdown expiry all
 * go through invokeCallbackOnce, so whichever happens first picks the single callback and closes
 * the dialog, and any later one is ignored. The user arrives through arguments under "userBean",
 * but the callback is only a field set by create, so a re-created instance shows the same user and
 * reports to nobody.
 */
package com.raldario.winwin.ui.room.pk.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import androidx.core.graphics.toColorInt
import androidx.lifecycle.lifecycleScope
import com.raldario.base.ext.countDown
import com.raldario.base.ext.dpToPx
import com.raldario.base.ext.dpToPxInt
import com.raldario.base.ext.loadImage
import com.raldario.base.ext.setOnClick
import com.raldario.base.utils.ResourcesHelper
import com.raldario.base.view.span.text.toSpanText
import com.raldario.winwin.R
import com.raldario.winwin.databinding.LiveRoomPkInvitationConfirmDialogBinding
import com.raldario.winwin.model.room.pk.PkInvitationUserBean
import app.base.dialog.BaseBindingDialogFragment
import java.util.concurrent.atomic.AtomicBoolean

class PkInvitationConfirmDialog : BaseBindingDialogFragment<LiveRoomPkInvitationConfirmDialogBinding>() {
    /**
     * At most one of these methods is called for each dialog instance, because every path is gated
     * by callbackFired.
     */
    interface Callback2 {
        fun onConfirm()

        // true when the reject button was pressed, false when the countdown ran out
        fun onResult(isRejected: Boolean)
    }

    companion object {
        fun create(
            userBean: PkInvitationUserBean,
            callback: Callback2? = null
        ): PkInvitationConfirmDialog {
            val args = Bundle().apply {
                putParcelable("userBean", userBean)
            }
            return PkInvitationConfirmDialog().apply {
                arguments = args
                // Not put in the Bundle, so it lasts only as long as this instance.
                this.callback = callback
            }
        }
    }

    var callback: Callback2? = null
    /**
     * Read from arguments on first use, and null when the dialog was built without create.
     */
    val userBean: PkInvitationUserBean? by lazy {
        arguments?.getParcelable("userBean")
    }
    private val countdownSeconds: Long = 15L
    /**
     * Shared by the confirm, reject and timeout paths, so compareAndSet lets the first one through
     * and blocks the rest.
     */
    private val callbackFired = AtomicBoolean(false)

    /**
     * Lazy because getString needs an attached context, and the first read happens on a countdown
     * tick.
     */
    private val rejectText: String by lazy {
        getString(R.string.str_room_pk_initiate_reject)
    }

    override fun initData() {
    }

    // Runs the callback at most once, then closes the dialog
    private fun invokeCallbackOnce(action: Callback2.() -> Unit) {
        if (!callbackFired.compareAndSet(false, true)) return
        callback?.action()
        // dismissAllowingStateLoss is used because the countdown can finish after the host has
        // saved its state, when dismiss would throw.
        dismissAllowingStateLoss()
    }

    @SuppressLint("SetTextI18n")
    private fun startCountdown() {
        // For a remaining value of 15 the reject label becomes the reject string followed by "
        // (15s)". Reaching the end counts as a timeout and is reported as onResult(false).
        lifecycleScope.countDown(
            totalSeconds = countdownSeconds,
            onTick = { remainingSeconds ->
                binding.tvReject.text = "$rejectText (${remainingSeconds}s)".toSpanText(
                    "#8000B3".toColorInt(),
                    spacingPx = dpToPx(2f)
                )
            },
            onFinish = {
                invokeCallbackOnce { onResult(false) }
            }
        )
    }

    override fun configureWindow(window: Window?) {
        super.configureWindow(window)
        window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            dpToPxInt(278)
        )
        val params = window?.attributes
        params?.gravity = Gravity.BOTTOM
        params?.windowAnimations = R.style.DialogBottomSlideAnim
        window?.attributes = params
    }

    override fun onRestoreViewState(savedInstanceState: Bundle?) {
        super.onRestoreViewState(savedInstanceState)
        // An outside tap cannot end the dialog without one of the three results.
        setCancelOnOutsideTouch(false)
        // This is the starting label without seconds, and the first tick replaces it.
        binding.tvReject.text = ResourcesHelper.getString2(R.string.str_room_pk_initiate_reject).toSpanText(
            "#8000B3".toColorInt(),
            spacingPx = dpToPx(2f)
        )
        binding.tvConfirm.text = ResourcesHelper.getString2(R.string.str_room_pk_initiate_confirm).toSpanText(
            "#813E07".toColorInt(),
            spacingPx = dpToPx(2f)
        )
        userBean?.let { userBean ->
            userBean.avatar?.let {
                binding.ivAvatar.loadImage(it)
            }
            // A null nickname shows as empty text instead of "null".
            binding.tvName.text = userBean.nickName ?: ""
        }
        startCountdown()
        binding.tvConfirm.setOnClick {
            invokeCallbackOnce { onConfirm() }
        }

        binding.tvReject.setOnClick {
            invokeCallbackOnce { onResult(true) }
        }
    }
}
