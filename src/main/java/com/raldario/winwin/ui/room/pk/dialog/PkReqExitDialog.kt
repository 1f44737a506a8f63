/*
 * Shows a bottom dialog with the red and blue PK anchors' names and avatars and an exit button.
 * The anchors travel as Parcelables in the arguments under "red" and "blue" and are read lazily
 * when the views are filled. The exit action is a lambda with the dialog as its receiver. The
 * dialog never dismisses itself, so closing it is up to that lambda.
 */
package com.raldario.winwin.ui.room.pk.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import app.base.dialog.BaseBindingDialogFragment
import com.raldario.base.ext.dpToPx
import com.raldario.base.ext.dpToPxInt
import com.raldario.base.ext.loadAvatar
import com.raldario.base.ext.setOnClick
import com.raldario.base.utils.ResourcesHelper
import com.raldario.base.view.span.text.toSpanText
import com.raldario.winwin.R
import com.raldario.winwin.databinding.LiveRoomPkReqExitDialogBinding
import com.raldario.winwin.model.room.pk.PkAnchorDataBo

class PkReqExitDialog : BaseBindingDialogFragment<LiveRoomPkReqExitDialogBinding>() {

	companion object {
		fun newInstance(
			redAnchor: PkAnchorDataBo?,
			blueAnchor: PkAnchorDataBo?,
			onExitCall: (DialogFragment.() -> Unit)
		): PkReqExitDialog {
			val data = Bundle()
			// A null anchor is simply not stored, so reading its key later gives null and that
			// side's views keep their layout defaults.
			redAnchor?.let {
				data.putParcelable("red", it)
			}
			blueAnchor?.let {
				data.putParcelable("blue", it)
			}
			val dialog = PkReqExitDialog()
			dialog.onExitCall = onExitCall
			dialog.arguments = data
			return dialog

		}
	}

	/**
	 * This field is not kept in the arguments, so after the system recreates the dialog it is null
	 * and tapping exit does nothing.
	 */
	var onExitCall: (DialogFragment.() -> Unit)? = null

	/**
	 * The lazy read happens on first access in onRestoreViewState, after newInstance has already
	 * set the arguments.
	 */
	val redAnchor by lazy {
		readRedAnchor()
	}
	val blueAnchor by lazy {
		readBlueAnchor()
	}

	private fun readRedAnchor(): PkAnchorDataBo? {
		return arguments?.getParcelable("red")
	}

	private fun readBlueAnchor(): PkAnchorDataBo? {
		return arguments?.getParcelable("blue")
	}

	override fun configureWindow(window: Window?) {
		super.configureWindow(window)
		// The dialog is full width and 284 dp tall, anchored to the bottom, and uses the bottom
		// slide animation.
		window?.setLayout(
			ViewGroup.LayoutParams.MATCH_PARENT,
			284.dpToPxInt()
		)
		val p = window?.attributes
		p?.gravity = Gravity.BOTTOM
		p?.windowAnimations = R.style.DialogBottomSlideAnim
		window?.attributes = p
	}


	override fun onRestoreViewState(savedInstanceState: Bundle?) {
		super.onRestoreViewState(savedInstanceState)
		binding.tvExit.text = ResourcesHelper.getString(R.string.str_room_pk_exit).toSpanText(
			Color.parseColor("#8000B3"), 2f.dpToPx()
		)


		redAnchor?.let { detail ->
			binding.tvRedName.text = detail.nickName ?: ""
			binding.ivRedAvatar.loadAvatar(detail.avatar)
		}

		blueAnchor?.let { detail ->
			binding.tvBlueName.text = detail.nickName ?: ""
			binding.ivBlueAvatar.loadAvatar(detail.avatar)
		}


		setOnClick(binding.tvExit) {
			// Invoking the lambda with this dialog as receiver lets the caller call dismiss() or
			// other DialogFragment methods directly.
			onExitCall?.invoke(this)
		}
	}

	override fun initData() {

	}
}
