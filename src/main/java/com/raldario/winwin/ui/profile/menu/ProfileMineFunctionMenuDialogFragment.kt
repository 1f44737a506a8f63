/*
 * Shows a profile function menu as a side drawer and sends each entry to a profile, web or home
 * destination. The window is set up first; then click handlers are bound and the parent's
 * user-info state is observed to relabel one entry. The view model is scoped to the parent
 * fragment, so this dialog only works when shown as a child fragment. Every entry except the home
 * entry closes the menu after starting its destination.
 */
package com.raldario.winwin.ui.profile.menu

import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.raldario.base.ext.dpToPxInt
import com.raldario.base.ext.setOnClick
import com.raldario.base.utils.ResourcesHelper
import com.raldario.winwin.R
import com.raldario.winwin.databinding.ProfileMineFunctionMenuDialogFragmentBinding
import com.raldario.winwin.service.MainServiceProvider
import com.raldario.winwin.service.ProfileServiceProvider
import com.raldario.winwin.service.WebNavigator
import com.raldario.winwin.ui.profile.system.ProfileMenuDialogFragment
import com.raldario.winwin.ui.room.info.LiveRoomUserInfoViewModel
import app.base.dialog.BaseBindingDialogFragment
import kotlinx.coroutines.launch

class ProfileMineFunctionMenuDialogFragment : BaseBindingDialogFragment<ProfileMineFunctionMenuDialogFragmentBinding>() {
    // Shared with the parent fragment
    private val viewModel: LiveRoomUserInfoViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )

    /**
     * Makes the dialog a 228dp-wide, full-height panel pinned to the end edge, sliding in from the
     * right and dimming the content behind it.
     */
    override fun configureWindow(window: Window?) {
        super.configureWindow(window)
        window?.setLayout(228.dpToPxInt(), ViewGroup.LayoutParams.MATCH_PARENT)
        window?.setGravity(Gravity.END)
        window?.setWindowAnimations(R.style.DialogRightSlideAnim)
        window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    override fun onSetupViews() {
        super.onSetupViews()
        binding.run {
            tvEditUserInfo.setOnClick { editUserInfo() }
            tvJoinUs.setOnClick { joinUs() }
            tvBlacklist.setOnClick { openBlacklist() }
            tvAccount.setOnClick { openAccount() }
            tvBackHome.setOnClick { backHome() }
        }
    }

    override fun initObserve() {
        super.initObserve()
        lifecycleScope.launch {
            viewModel.userInfoState.collect {
                // A null state gives a null identity, which is not 0, so it takes the else branch.
                // Only identity 0 shows the join-us label and icon.
                if (it?.identity == 0) {
                    binding.tvJoinUs.text = ResourcesHelper.getString(R.string.str_live_join_us)
                    // Both branches rebuild the start icon and the trailing arrow, because this
                    // call replaces all four compound drawables together.
                    binding.tvJoinUs.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        ContextCompat.getDrawable(requireContext(), R.mipmap.profile_mine_function_menu_join_us_ic),
                        null,
                        ContextCompat.getDrawable(requireContext(), R.mipmap.more_ic_2),
                        null
                    )
                } else {
                    binding.tvJoinUs.text = ResourcesHelper.getString(R.string.str_live_center)
                    binding.tvJoinUs.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        ContextCompat.getDrawable(requireContext(), R.mipmap.profile_mine_function_menu_data_center_ic),
                        null,
                        ContextCompat.getDrawable(requireContext(), R.mipmap.more_ic_2),
                        null
                    )
                }
            }
        }
    }

    private fun editUserInfo() {
        ProfileServiceProvider.startInfoEdit(requireActivity())
        // Allowing state loss lets the dismiss go through even if the new screen has already
        // caused this fragment's state to be saved.
        dismissAllowingStateLoss()
    }

    private fun joinUs() {
        WebNavigator.openDataCenter()
        dismissAllowingStateLoss()
    }

    private fun openBlacklist() {
        ProfileServiceProvider.startBlacklist(requireContext())
        dismissAllowingStateLoss()
    }

    private fun openAccount() {
        ProfileMenuDialogFragment.show("account_type")
        dismissAllowingStateLoss()
    }

    /**
     * This entry does not dismiss the menu, unlike the others.
     */
    private fun backHome() {
        MainServiceProvider.jumpToGameHome()
    }
}
