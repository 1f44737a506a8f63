/*
 * Shows a full-screen notification center with two notice tabs, official and system, over a
 * ViewPager2 whose pages are prebuilt notification fragments. initView builds the tab labels and
 * the pager from one list, so both follow the same order, and then binds them together. onReady
 * wires the close button.
 */
package com.raldario.winwin.ui.message.notification

import android.content.res.Configuration
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import pager.TabPagerBinder
import com.raldario.base.BaseActivity
import com.raldario.base.ext.setOnClick
import com.raldario.base.ext.setPagerOffscreenLimit
import com.raldario.base.ext.setStatusBarTopMargin
import com.raldario.base.utils.ResourcesHelper
import com.raldario.winwin.R
import com.raldario.winwin.databinding.MessageNotificationCenterActivityBinding

class MessageNotificationCenterActivity :
    BaseActivity<MessageNotificationCenterActivityBinding>() {

    override fun getPaddingViews(): List<View>? =
        binding.vSafeContent?.let { listOf(it) } ?: emptyList()

    override fun onReady() {
        super.onReady()
        binding.ivClose.setOnClick { finish() }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The status bar top margin is set only in portrait; in landscape the close button keeps
        // its layout position.
        if (resources?.configuration?.orientation == Configuration.ORIENTATION_PORTRAIT) {
            binding.ivClose.setStatusBarTopMargin(true)
        }

        // Each pair maps a label to a fragment. Official notices use type 1 and system notices use
        // type 0, and list order sets both tab and page order.
        val tabNames = mutableListOf(
            ResourcesHelper.getString2(R.string.str_profile_official_msg) to MessageNotificationFragment.factory.create(
                1
            ),
            ResourcesHelper.getString2(R.string.str_profile_system_msg) to MessageNotificationFragment.factory.create(
                0
            )
        )

        tabNames.forEach {
            binding.tab.addView(TextView(this).apply {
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

        // Swiping is disabled, so pages change only through the tabs.
        binding.vp.isUserInputEnabled = false
        binding.vp.setPagerOffscreenLimit(tabNames.size)
        binding.vp.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = tabNames.size

            // Returns the instance made above rather than a new one, so position 0 is always the
            // official fragment.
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
