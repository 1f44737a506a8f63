/*
 * Presents a privacy-policy consent dialog before login. The companion show either runs onLogin at
 * once for a logged-in user, or shows this dialog with a loginCallback. That callback marks
 * privacy as agreed in the activity-scoped LoginViewModel and then runs onLogin. Confirm invokes
 * the callback and dismisses; cancel only dismisses. onRestoreViewState builds the body text from
 * four spans, two of them tappable links to the registration and privacy policies.
 */
package com.raldario.winwin.ui.app

import android.graphics.Color
import android.os.Bundle
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import android.view.Window
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import app.base.dialog.BaseBindingDialogFragment
import com.blankj.utilcode.util.SpanUtils
import com.raldario.base.ext.dpToPx
import com.raldario.base.ext.setOnClick
import com.raldario.base.utils.ResourcesHelper
import com.raldario.base.utils.showDialog
import com.raldario.base.view.span.text.build
import com.raldario.winwin.R
import com.raldario.winwin.databinding.PrivacyPolicyDialogFragmentBinding
import com.raldario.winwin.service.WebNavigator
import com.raldario.winwin.ui.login.LoginViewModel

class PrivacyPolicyDialogFragment : BaseBindingDialogFragment<PrivacyPolicyDialogFragmentBinding>() {

	/**
	 * Scoped to the host activity, so the privacyAgreed value set on confirm is seen by the
	 * activity and other fragments that use LoginViewModel.
	 */
	private val loginViewModel: LoginViewModel by activityViewModels()

	/** 用户点击授权并登录后的回调 */
	var loginCallback: (() -> Unit)? = null

	override fun isDimBehind(): Boolean {
		return true
	}

	override fun configureWindow(window: Window?) {
		super.configureWindow(window)
		window?.setGravity(Gravity.CENTER)
	}

	override fun onSetupViews() {
		super.onSetupViews()
		binding.tvSubmit.setOnClick {
			onConfirmClicked()
		}
		binding.tvCancel.setOnClick {
			onCancelClicked()
		}
	}

	private fun onConfirmClicked() {
		// The callback runs before dismissal, while the fragment is still attached, so its access
		// to loginViewModel has an activity to resolve against.
		loginCallback?.invoke()
		dismissAllowingStateLoss()
	}


	private fun onCancelClicked() {
		dismissAllowingStateLoss()
	}

	override fun onRestoreViewState(savedInstanceState: Bundle?) {
		super.onRestoreViewState(savedInstanceState)
		// Tapping outside does not close this dialog.
		setCancelOnOutsideTouch(false)
		// Segments alternate: white text, then a yellow clickable span opening the registration
		// policy, then white text, then a yellow clickable span opening the privacy policy. Each
		// ClickableSpan turns off the default underline.
		SpanUtils.with(binding.tvContent)
			.append(ResourcesHelper.getString2(R.string.str_privacy_policy_dialog2))
			.setForegroundColor(Color.WHITE)
			.append(ResourcesHelper.getString2(R.string.str_login_agreement_tip2))
			.setForegroundColor(Color.parseColor("#FFD152"))
			.setClickSpan(object : ClickableSpan() {
				override fun onClick(widget: View) {
					WebNavigator.openRegisterPolicy(requireContext())
				}

				override fun updateDrawState(ds: TextPaint) {
					ds.isUnderlineText = false
				}
			})
			.append(ResourcesHelper.getString2(R.string.str_login_agreement_tip3))
			.setForegroundColor(Color.parseColor("#FFFFFF"))
			.append(ResourcesHelper.getString2(R.string.str_login_agreement_tip4))
			.setForegroundColor(Color.parseColor("#FFD152"))
			.setClickSpan(object : ClickableSpan() {
				override fun onClick(widget: View) {
					WebNavigator.openPrivacyPolicy(requireContext())
				}

				override fun updateDrawState(ds: TextPaint) {
					ds.isUnderlineText = false
				}
			})
			.create()
		binding.tvSubmit.text = ResourcesHelper.getString2(R.string.str_privacy_policy_dialog3).build(
			Color.parseColor("#813E07"),
			dpToPx(2f))
	}

	companion object {
		fun show(
			isLoggedIn: Boolean,
			manager: FragmentManager,
			onLogin: () -> Unit,
		) {
			if (isLoggedIn) {
				onLogin()
				return
			}
			PrivacyPolicyDialogFragment().apply {
				// This lambda runs from onConfirmClicked, so loginViewModel is resolved after the
				// dialog is attached, not when it is constructed here.
				loginCallback = {
					loginViewModel.privacyAgreed().value = true
					onLogin()
				}
			}.showDialog(manager)
		}
	}
}
