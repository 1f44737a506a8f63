/*
 * Drives a phone-number login screen. It reads the phone and verification-code inputs, updates
 * button states as they change, and passes send-code and login requests to a LoginViewModel shared
 * with the host activity. Click handlers and text watchers are wired in onViewsReady.
 * onPostViewCreated starts coroutines that collect the selected country code, the countdown
 * trigger and the app config. The keyboard is shown on first visibility and hidden on stop.
 */
package com.raldario.winwin.ui.login

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.KeyboardUtils
import com.raldario.base.BaseFragment
import com.raldario.base.ext.countDown
import com.raldario.base.ext.setOnClick
import com.raldario.base.ext.setStatusBarTopMargin
import com.raldario.base.utils.ResourcesHelper
import com.raldario.base.utils.showDialog
import com.raldario.winwin.R
import com.raldario.winwin.databinding.LoginMobileFragmentBinding
import com.raldario.winwin.service.AppConfigServiceProvider
import com.raldario.winwin.ui.login.country.LoginCountryCodeSelectDialogFragment
import app.ui.dialogs.setShadow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * 手机号登录
 */
class LoginMobileFragment : BaseFragment<LoginMobileFragmentBinding>() {

  /**
   * Scoped to the activity, so the country-code dialog and this fragment observe the same selected
   * code and countdown.
   */
  private val viewModel: LoginViewModel by activityViewModels<LoginViewModel>()

  override fun getPaddingViews(): List<View>? {
    // ivBack is nullable in the binding, so a layout without it yields an empty list.
    val ivBack = binding.ivBack ?: return emptyList()
    return listOf(ivBack)
  }

  override fun onViewsReady() {
    super.onViewsReady()
    binding.apply {
      // The plain and "P" variants are nullable, so safe calls wire whichever of them the current
      // layout contains.
      ivBack?.setOnClick { activity?.supportFragmentManager?.popBackStack() }
      ivBackP?.setOnClick { activity?.supportFragmentManager?.popBackStack() }
      tvGetVerificationCode.setOnClick { sendVerificationCode() }
      // Clearing the text fires the phone watcher, which then hides this clear icon again.
      ivPhoneClose.setOnClick { etPhone.setText("") }
      //输入监听
      etPhone.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) = updateButtonState()
      })
      etVerificationCode.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) = updateButtonState()
      })

      tvLogin.setOnClick { submitLogin(binding) }
      tvCountryCode.setOnClick {
        // Shown through the child fragment manager, so the dialog is tied to this fragment's
        // lifecycle.
        LoginCountryCodeSelectDialogFragment().showDialog(
          this@LoginMobileFragment.childFragmentManager, true
        )
      }
      ivCustomerService?.setOnClick {
        AppConfigServiceProvider.saveJumpUrl()
      }
      ivCustomerServiceP?.setOnClick {
        AppConfigServiceProvider.saveJumpUrl()
      }
    }
  }

  override fun initView(savedInstanceState: Bundle?) {
    binding.apply {

      ivCustomerServiceP?.setStatusBarTopMargin(true)
      ivBackP?.setStatusBarTopMargin(true)
      ivIconP?.setStatusBarTopMargin(true)
      //获取验证码按钮默认半透明
      tvGetVerificationCode.alpha = 0.5f
      tvLogin.setShadow()
    }
  }

  override fun onFirstVisible() {
    KeyboardUtils.showSoftInput(binding.etPhone)
  }

  private fun sendVerificationCode() {
    val phoneNumber = binding.etPhone.text?.trim().toString()
    // A phone field holding only spaces trims to empty and sends nothing.
    if (phoneNumber.isEmpty()) return
    // The captcha callback is a bound reference to the host's showCaptcha only when the host is a
    // LoginActivity; any other host passes null.
    viewModel.sendCode(
      phoneNumber, action = (activity as? LoginActivity)?.let { activity -> activity::showCaptcha }
    )
  }

  private fun submitLogin(binding: LoginMobileFragmentBinding) {
    // If either field is empty, nothing is submitted; the values are trimmed only after this
    // check.
    if (binding.etPhone.text.isNullOrEmpty() || binding.etVerificationCode.text.isNullOrEmpty()) {
      return
    }
    viewModel.login(
      binding.etPhone.text.toString().trim(), binding.etVerificationCode.text.toString().trim()
    )
  }

  /**
   * Both text watchers call this after every edit. With an empty phone field, the code button dims
   * to 0.5 and the clear icon hides. Login is enabled only when both fields have text, so a filled
   * phone with an empty code keeps it disabled.
   */
  fun updateButtonState() {
    binding.apply {
      if (etPhone.text.isNullOrEmpty()) {
        tvGetVerificationCode.alpha = 0.5f
        ivPhoneClose.visibility = View.INVISIBLE
      } else {
        tvGetVerificationCode.alpha = 1f
        ivPhoneClose.visibility = View.VISIBLE
      }
      if (etPhone.text.isNullOrEmpty() || etVerificationCode.text.isNullOrEmpty()) {
        tvLogin.isEnabled = false
      } else {
        tvLogin.isEnabled = true
      }
    }
  }

  @SuppressLint("SetTextI18n")
  override fun onPostViewCreated() {
    super.onPostViewCreated()
    // Each collector runs in its own coroutine in lifecycleScope, so all three are cancelled
    // together when that scope ends.
    lifecycleScope.launch {
      viewModel.selectedCountryCode().collect() {
        // A collected code of 86 is shown as "+86".
        binding.tvCountryCode.text = "+${it}"
      }
    }
    lifecycleScope.launch {
      viewModel.countdownFlow.collect() {
        // Each emission starts a countdown that disables and dims the button with a seconds label,
        // then restores full opacity and the default label on finish.
        lifecycleScope.countDown(
          onStart = {
            binding.tvGetVerificationCode.apply {
              isEnabled = false
              alpha = 0.5f
              text = "${it}s"
            }
          },
          onFinish = {
            binding.tvGetVerificationCode.apply {
              isEnabled = true
              alpha = 1f
              text = ResourcesHelper.getString(R.string.str_login_get_verification_code)
            }
          },
          onTick = { binding.tvGetVerificationCode.text = "${it}s" })
      }
    }
    lifecycleScope.launch {
      // Both customer-service icons are made visible on every config emission.
      AppConfigServiceProvider.configState.map { it?.contactInfo }.collect {
        binding.ivCustomerService?.visibility = View.VISIBLE
        binding.ivCustomerServiceP?.visibility = View.VISIBLE
      }
    }
  }

  override fun initData() {
    super.initData()
  }

  override fun onStop() {
    super.onStop()
    // Hides the keyboard opened in onFirstVisible whenever the fragment stops.
    KeyboardUtils.hideSoftInput(binding.etPhone)
  }
}
