/*
 * Shows a full-width bottom dialog that slides in and counts down 15 seconds on the reject label.
 * The confirm tap, the reject tap and the end of the countdown all go through invokeCallbackOnce.
 * That method lets only the first of these events reach ConfirmCallback and then dismisses the
 * dialog. The countdown runs in the fragment's lifecycleScope and starts each time the views are
 * restored.
 */
package com.raldario.winwin.ui.room.pk.dialog

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import androidx.lifecycle.lifecycleScope
import app.base.dialog.BaseBindingDialogFragment
import com.raldario.base.ext.countDown
import com.raldario.base.ext.dpToPx
import com.raldario.base.ext.dpToPxInt
import com.raldario.base.ext.setOnClick
import com.raldario.base.utils.ResourcesHelper
import com.raldario.base.view.span.text.toSpanText
import com.raldario.winwin.R
import com.raldario.winwin.databinding.LiveRoomPkAgainInvitationConfirmDialogBinding
import java.util.concurrent.atomic.AtomicBoolean

class PkInviteConfirmDialog : BaseBindingDialogFragment<LiveRoomPkAgainInvitationConfirmDialogBinding>() {

	companion object {
		const val TAG = "LiveRoomPkAgainInvitationConfirmDialog"
		fun newInstance(callback: ConfirmCallback? = null): PkInviteConfirmDialog {
			val dialog = PkInviteConfirmDialog()
			dialog.callback = callback
			return dialog
		}
	}

	interface ConfirmCallback {
		fun onResult(result: Boolean)
		fun onCancel()
	}

	/**
	 * Like the reject handler, this field is not kept in the arguments, so a recreated instance
	 * has a null callback.
	 */
	var callback: ConfirmCallback? = null
	private val timeoutSeconds = 15L
	/**
	 * compareAndSet switches this flag from false to true only once. For example, if the user taps
	 * at 4s left, the later onFinish finds the flag already true and is ignored.
	 */
	private val callbackDone = AtomicBoolean(false)
	/**
	 * The plain string is read once and reused on every tick, so each tick rebuilds the whole
	 * label instead of appending to the previous one.
	 */
	val rejectText by lazy { loadRejectText() }


	// 回调只触发一次，随后关闭弹窗
	private fun invokeCallbackOnce(action: (ConfirmCallback) -> Unit) {
		// Even when the callback is null, the flag is still set and the dialog still closes.
		if (callbackDone.compareAndSet(false, true)) {
			callback?.also { cur ->
				action(cur)
			}
			dismissAllowingStateLoss()
		}
	}

	private fun loadRejectText(): String {
		// 本地化
		return ResourcesHelper.getString(R.string.str_room_pk_initiate_reject)
	}

	override fun configureWindow(window: Window?) {
		super.configureWindow(window)
		window?.setLayout(
			ViewGroup.LayoutParams.MATCH_PARENT,
			225.dpToPxInt()
		)
		val p = window?.attributes
		p?.gravity = Gravity.BOTTOM
		p?.windowAnimations = R.style.DialogBottomSlideAnim
		window?.attributes = p
	}

	override fun onRestoreViewState(savedInstanceState: Bundle?) {
		super.onRestoreViewState(savedInstanceState)

		// Outside taps are disabled, so only a button or the timer can resolve the dialog.
		setCancelOnOutsideTouch(false)


		binding.tvReject.text = ResourcesHelper.getString(R.string.str_room_pk_initiate_reject).toSpanText(
			Color.parseColor("#8000B3"), 2f.dpToPx()
		)

		binding.tvConfirm.text = ResourcesHelper.getString(R.string.str_room_pk_initiate_confirm).toSpanText(
			Color.parseColor("#813E07"), 2f.dpToPx()
		)
		// The countdown starts right after the styled labels are set. From then on, its ticks
		// overwrite tvReject's text.
		startCountdown()

		setOnClick(binding.tvConfirm) {
			invokeCallbackOnce { it.onCancel() }
		}

		setOnClick(binding.tvReject) {
			invokeCallbackOnce { it.onResult(true) }
		}
	}


	@SuppressLint("SetTextI18n")
	fun startCountdown() {
		// When the 15 seconds run out, onResult(false) is reported unless a tap has already
		// claimed the single callback. Each tick shows the remaining seconds, for example the
		// reject text followed by " (7s)".
		lifecycleScope.countDown(
			totalSeconds = timeoutSeconds,
			onFinish = {
				invokeCallbackOnce { it.onResult(false) }
			},
			onTick = { left ->
				binding.tvReject.text = rejectText + " (${left}s)"
			}
		)
	}


}
