/*
 * Shows a centered, fixed-size dialog that asks whether to start another PK, with a reject label
 * and a confirm label. Tapping reject only dismisses the dialog. Tapping confirm passes the dialog
 * itself to the caller's ReqCallback, and the callback decides what happens next.
 */
package com.raldario.winwin.ui.room.pk.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import app.base.dialog.BaseBindingDialogFragment
import com.raldario.base.ext.dpToPx
import com.raldario.base.ext.dpToPxInt
import com.raldario.base.ext.setOnClick
import com.raldario.base.utils.ResourcesHelper
import com.raldario.base.view.span.text.toSpanText
import com.raldario.winwin.R
import com.raldario.winwin.databinding.LiveRoomPkAgainReqDialogBinding

class PkAgainReqDialog : BaseBindingDialogFragment<LiveRoomPkAgainReqDialogBinding>() {

	companion object {
		const val TAG = "LiveRoomPkAgainReqDialog"
		/**
		 * The callback is stored in a plain field, not in the arguments. An instance that the
		 * system recreates therefore has a null callback, and tapping confirm then does nothing.
		 */
		fun newInstance(callback: ReqCallback? = null): PkAgainReqDialog {
			val dialog = PkAgainReqDialog()
			dialog.callback = callback
			return dialog
		}
	}

	interface ReqCallback {
		fun onConfirm(pkAgainReqDialog: PkAgainReqDialog)
	}

	var callback: ReqCallback? = null

	override fun initData() {

	}

	override fun configureWindow(window: Window?) {
		super.configureWindow(window)
		// The 315 × 205 dp size is converted to pixels, so the dialog keeps the same physical size
		// on any screen density.
		window?.setLayout(
			315.dpToPxInt(),
			205.dpToPxInt()
		)
		// The attributes are read, changed and assigned back so that the window applies the new
		// gravity.
		val p = window?.attributes
		p?.gravity = Gravity.CENTER
		window?.attributes = p
	}

	override fun onRestoreViewState(savedInstanceState: Bundle?) {
		super.onRestoreViewState(savedInstanceState)

		// Taps outside the dialog do not close it, so only one of the two labels can end it.
		setCancelOnOutsideTouch(false)

		binding.tvReject.text = ResourcesHelper.getString(R.string.str_room_pk_initiate_reject).toSpanText(
			Color.parseColor("#8000B3"), 2f.dpToPx()
		)
		binding.tvConfirm.text = ResourcesHelper.getString(R.string.str_room_pk_initiate_confirm).toSpanText(
			Color.parseColor("#813E07"), 2f.dpToPx()
		)

		setOnClick(binding.tvConfirm) {
			// The dialog does not dismiss itself on confirm. It hands itself over so that the
			// callback can close it when it chooses.
			callback?.onConfirm(this)
		}

		setOnClick(binding.tvReject) {
			dismissAllowingStateLoss()
		}

	}


}
