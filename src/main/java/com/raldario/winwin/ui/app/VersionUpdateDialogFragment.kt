/*
 * Shows an app update prompt built from a VersionUpdateBean that newInstance passes as a
 * parcelable argument. The window is sized by orientation, and the title and body come from the
 * bean. Confirm opens the app store at the bean's jumpUrl without dismissing. A bean marked
 * isFocus hides the cancel button and disables outside-touch dismissal.
 */
package com.raldario.winwin.ui.app

import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import androidx.core.view.isVisible
import app.base.dialog.BaseBindingDialogFragment
import com.blankj.utilcode.util.Utils
import com.raldario.base.ext.dpToPxInt
import com.raldario.base.ext.setOnClick
import com.raldario.base.utils.ResourcesHelper
import com.raldario.winwin.R
import com.raldario.winwin.databinding.VersionUpdateDialogFragmentBinding
import com.raldario.winwin.helper.AppShopHelper
import com.raldario.winwin.model.app.VersionUpdateBean

class VersionUpdateDialogFragment : BaseBindingDialogFragment<VersionUpdateDialogFragmentBinding>() {

	/**
	 * Re-read from arguments on every access; null when newInstance was given null.
	 */
	private val versionBean: VersionUpdateBean? get() = arguments?.getParcelable("versionUpdateBean")

	override fun configureWindow(window: Window?) {
		super.configureWindow(window)
		if(isPortrait()) {
			// Width and height are in dp, converted to pixels: 424 by 319 in portrait, 521 by 288
			// otherwise.
			window?.setLayout(424.dpToPxInt(), 319.dpToPxInt())
		}else{
			window?.setLayout(521.dpToPxInt(), 288.dpToPxInt())
		}
		window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
	}

	override fun onSetupViews() {
		super.onSetupViews()
		binding.ivCancel.setOnClick {
			onCancelClicked()
		}
		binding.ivConfirm.setOnClick {
			onUpdateClicked()
		}
	}

	private fun onCancelClicked() {
		dismiss()
	}

	private fun onUpdateClicked() {
		AppShopHelper.openAppStore(Utils.getApp(), versionBean?.jumpUrl)
	}

	override fun onRestoreViewState(savedInstanceState: Bundle?) {
		super.onRestoreViewState(savedInstanceState)
		// A null bean or a null isFocus counts as not forced, so cancel stays visible and outside
		// taps dismiss.
		val isFocus: Boolean = versionBean?.isFocus == true
		setCancelOnOutsideTouch(!isFocus)
		// With a null version, the title is just V followed by the tip text.
		binding.tvTitle.text = "V${versionBean?.newVersion ?: ""}${ResourcesHelper.getString2(R.string.str_app_update_notes_tip)}"
		binding.tvContent.text = versionBean?.updateContent ?: ""
		binding.ivCancel.isVisible = !isFocus
	}

	companion object {
		fun newInstance(bean: VersionUpdateBean?): VersionUpdateDialogFragment {
			return VersionUpdateDialogFragment().apply {
				arguments = Bundle().apply {
					putParcelable("versionUpdateBean", bean)
				}
			}
		}
	}
}
