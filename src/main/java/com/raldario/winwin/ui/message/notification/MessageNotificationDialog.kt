/*
 * Shows the notification center as a fixed-size dialog with a dimmed background, holding the same
 * official and system tabs over a ViewPager2. The close button is wired in onSetupViews. Tabs and
 * pages are built in onRestoreViewState from one label-to-fragment list, so their order matches.
 */
package com.raldario.winwin.ui.message.notification

import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.base.dialog.BaseBindingDialogFragment
import pager.TabPagerBinder
import com.raldario.base.ext.dpToPxInt
import com.raldario.base.ext.setOnClick
import com.raldario.base.ext.setPagerOffscreenLimit
import com.raldario.base.utils.ResourcesHelper
import com.raldario.winwin.R
import com.raldario.winwin.databinding.MessageNotificationCenterDialogFragmentBinding

class MessageNotificationDialog : BaseBindingDialogFragment<MessageNotificationCenterDialogFragmentBinding>() {

    override fun configureWindow(window: Window?) {
        super.configureWindow(window)
        // The size is fixed at 502 by 337 dp, converted to pixels for the current screen density.
        window?.setLayout(502.dpToPxInt(), 337.dpToPxInt())
        window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    override fun onSetupViews() {
        super.onSetupViews()

        // dismissAllowingStateLoss does not throw if the host state has already been saved, unlike
        // dismiss.
        binding.ivClose.setOnClick { dismissAllowingStateLoss() }
    }

    override fun onRestoreViewState(savedInstanceState: Bundle?) {
        super.onRestoreViewState(savedInstanceState)
        // Official notices use type 1 and system notices use type 0; tab labels and pages both
        // follow this list order.
        val tabNames = mutableListOf(
            ResourcesHelper.getString2(R.string.str_profile_official_msg) to MessageNotificationFragment.factory.create(
                1
            ),
            ResourcesHelper.getString2(R.string.str_profile_system_msg) to MessageNotificationFragment.factory.create(
                0
            )
        )

        tabNames.forEach {
            binding.tab.addView(TextView(context).apply {
                text = it.first
                gravity = Gravity.CENTER
                typeface = Typeface.create(
                    ResourcesCompat.getFont(
                        context,
                        com.raldario.base.R.font.asap_medium
                    ), Typeface.BOLD
                )
            })
        }

        // Swiping is turned off, so pages change only through tab selection.
        binding.vp.isUserInputEnabled = false
        binding.vp.setPagerOffscreenLimit(tabNames.size)
        // Built with the dialog fragment, so the pages live in its child fragment manager and
        // follow its lifecycle.
        binding.vp.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = tabNames.size

            override fun createFragment(position: Int): Fragment {
                return tabNames[position].second
            }
        }
        TabPagerBinder.bind(
            binding.vp,
            binding.tab,
            buildInTabLayoutMediator = false
        )
    }
}
