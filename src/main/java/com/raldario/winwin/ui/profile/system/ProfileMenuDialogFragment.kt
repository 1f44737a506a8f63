/*
 * Shows a dimmed dialog whose header icon, title and embedded child fragment depend on a menu type
 * string stored in its arguments. show() builds the fragment with that type and passes it to
 * showDialog. configureWindow sizes the window for the current orientation. onRestoreViewState
 * reads the type back through menuType and adds the matching settings fragment into
 * fragmentContainerView. A missing or unknown type matches no branch, so the header and container
 * stay as the layout defines them.
 */
package com.raldario.winwin.ui.profile.system

import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import app.base.dialog.BaseBindingDialogFragment
import com.raldario.base.ext.dpToPxInt
import com.raldario.base.ext.setOnClick
import com.raldario.base.utils.ResourcesHelper
import com.raldario.base.utils.addFragmentIfAbsent
import com.raldario.base.utils.showDialog
import com.raldario.winwin.R
import com.raldario.winwin.databinding.ProfileBaseMenuDialogFragmentBinding

class ProfileMenuDialogFragment : BaseBindingDialogFragment<ProfileBaseMenuDialogFragmentBinding>() {

    companion object {
        const val CONTACT_TYPE = "contact_type"
        const val ACCOUNT_TYPE = "account_type"
        const val SETTINGS_TYPE = "settings_type"

        /**
         * menuType should be one of the three constants above. It is stored under the key
         * "menuType", which must match the key read by the menuType getter.
         */
        fun show(menuType: String, manager: FragmentManager? = null) {
            val fragment = ProfileMenuDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("menuType", menuType)
                }
            }
            showDialog(fragment, manager)
        }
    }

    override fun configureWindow(window: Window?) {
        super.configureWindow(window)
        // Dims whatever lies behind the dialog window.
        window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        
        // 根据屏幕方向设置不同的窗口尺寸
        if (isPortrait()) {
            window?.setLayout(
                dpToPxInt(360),
                dpToPxInt(297)
            )
        } else {
            window?.setLayout(
                dpToPxInt(524),
                dpToPxInt(302)
            )
        }
    }

    override fun onSetupViews() {
        super.onSetupViews()
        binding.ivClose.setOnClick {
            dismissAllowingStateLoss()
        }
    }

    override fun onRestoreViewState(savedInstanceState: Bundle?) {
        super.onRestoreViewState(savedInstanceState)
        when (menuType) {
            CONTACT_TYPE -> {
                binding.ivIcon.setImageResource(R.mipmap.profile_system_contact_ic)
                binding.tvName.text = ResourcesHelper.getString2(R.string.str_profile_menu_title_contact)
                // The child goes through childFragmentManager, so it is tied to this dialog's
                // lifecycle and is removed along with it.
                addFragmentIfAbsent(childFragmentManager, ProfileSettingsContactFragment(), R.id.fragmentContainerView)
            }

            ACCOUNT_TYPE -> {
                binding.ivIcon.setImageResource(R.mipmap.profile_system_account_ic)
                binding.tvName.text = ResourcesHelper.getString2(R.string.str_profile_menu_title_account)
                addFragmentIfAbsent(childFragmentManager, ProfileSettingsAccountFragment(), R.id.fragmentContainerView)
            }

            SETTINGS_TYPE -> {
                binding.ivIcon.setImageResource(R.mipmap.profile_system_ic)
                binding.tvName.text = ResourcesHelper.getString2(R.string.str_profile_menu_title_settings)
                addFragmentIfAbsent(childFragmentManager, ProfileSettingsSystemFragment(), R.id.fragmentContainerView)
            }
        }
    }

    /**
     * It is read from the arguments on every access, so it follows the arguments the framework
     * restores when the dialog is recreated. It is null if there are no arguments or no such key.
     */
    val menuType: String?
        get() = arguments?.getString("menuType")
}
