/*
 * Shows a contact entry taken from the app config and, when tapped, saves its jump URL and closes
 * the enclosing dialog. The config flow fills the tip view's text and tag, and the click handler
 * later reads that tag, so a tap before the first emission does nothing.
 */
package com.raldario.winwin.ui.profile.system

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.raldario.base.BaseFragment
import com.raldario.base.ext.launchInLifecycle
import com.raldario.base.ext.setOnClick
import com.raldario.winwin.databinding.ProfileSettingsContactFragmentBinding
import com.raldario.winwin.service.AppConfigServiceProvider
import kotlinx.coroutines.flow.map

class ProfileSettingsContactFragment : BaseFragment<ProfileSettingsContactFragmentBinding>() {

    override fun onViewsReady() {
        super.onViewsReady()
        binding.tvGo.setOnClick { handleTipClick() }
    }

    override fun onPostViewCreated() {
        super.onPostViewCreated()
        launchInLifecycle {
            AppConfigServiceProvider.configState
                .map { it?.contactInfo }
                .collect {
                    // A null config or null contact info blanks both texts.
                    binding.tvTitle.text = it?.title ?: ""
                    binding.tvTip.text = it?.name ?: ""
                    // The contact's jump URL is kept on the tip view for the click handler
                    binding.tvTip.tag = it?.jumpUrl
                }
        }
    }

    override fun initView(bundle: Bundle?) {

    }

    /**
     * Acts only when the tag holds a String; the URL is saved even if the parent is not a
     * DialogFragment.
     */
    private fun handleTipClick() {
        (binding.tvTip.tag as? String)?.let { jumpUrl ->
            AppConfigServiceProvider.saveJumpUrl(jumpUrl)
            (parentFragment as? DialogFragment)?.dismissAllowingStateLoss()
        }
    }

}
