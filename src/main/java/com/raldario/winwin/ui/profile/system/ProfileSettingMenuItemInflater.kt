/*
 * A singleton function object that builds ProfileSettingMenuItemBinding, so this binding's inflate
 * factory can be passed wherever a (LayoutInflater, ViewGroup?, Boolean) function is expected.
 */
package com.raldario.winwin.ui.profile.system

import android.view.LayoutInflater
import android.view.ViewGroup
import com.raldario.winwin.databinding.ProfileSettingMenuItemBinding

internal object ProfileSettingMenuItemInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> ProfileSettingMenuItemBinding {

    override fun invoke(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        attachToParent: Boolean
    ): ProfileSettingMenuItemBinding {
        // Passes all three arguments through unchanged.
        return ProfileSettingMenuItemBinding.inflate(
            inflater,
            viewGroup, attachToParent
        )
    }

}
