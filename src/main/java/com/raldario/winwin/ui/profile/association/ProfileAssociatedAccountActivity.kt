/*
 * Screen built on BaseActivity that sets its title bar text with buildSpanText from a string
 * resource, a fixed color and a 2dp value, and hands the back button and safe content view to the
 * base class.
 */
package com.raldario.winwin.ui.profile.association

import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.raldario.base.BaseActivity
import com.raldario.base.ext.dpToPx
import com.raldario.base.utils.ResourcesHelper
import com.raldario.base.view.span.text.buildSpanText
import com.raldario.winwin.R
import com.raldario.winwin.databinding.ProfileAssociatedAccountActivityBinding

/**
 * 关联账号设置页
 */
class ProfileAssociatedAccountActivity : BaseActivity<ProfileAssociatedAccountActivityBinding>() {

    /**
     * These two views are the ones BaseActivity receives for its padding handling.
     */
    override fun getPaddingViews(): List<View> =
        listOf(binding.ivBack, binding.vSafeContent)

    override fun initView(savedInstanceState: Bundle?) {
        binding.tvBar.text = buildSpanText(
            ResourcesHelper.getString(R.string.str_profile_associated_account),
            Color.parseColor("#3D0678"),
            2f.dpToPx(),
        )
    }
}
