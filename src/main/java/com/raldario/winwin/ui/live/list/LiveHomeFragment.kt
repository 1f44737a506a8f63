/*
 * Shows two icon-only tabs above a ViewPager2 whose pages are LiveRoomListFragment and
 * LiveMineRelatedHallFragment. Each pair in the list supplies both a tab icon and a page, so both
 * follow the same order. TabPagerBinder then links the pager to the tab strip, and the tab strip
 * is returned as the padding view.
 */
package com.raldario.winwin.ui.live.list

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import pager.TabPagerBinder
import com.raldario.base.BaseFragment
import com.raldario.base.ext.setPagerOffscreenLimit
import com.raldario.winwin.R
import com.raldario.winwin.databinding.LiveHomeFragmentBinding
import com.raldario.winwin.ui.live.mine.LiveMineRelatedHallFragment

class LiveHomeFragment : BaseFragment<LiveHomeFragmentBinding>() {
    override fun initView(savedInstanceState: Bundle?) {
        // The order of this list sets both tab order and page index: pair 0 becomes the first
        // ImageView and page 0.
        val fragments =
            mutableListOf<Pair<Int, Fragment>>(
                R.drawable.selector_live_room_tab_ic to LiveRoomListFragment(),
                R.drawable.selector_live_room_mine_tab_ic to LiveMineRelatedHallFragment(),
            )
        fragments.forEach {
            binding.tab.addView(ImageView(context).apply { setImageResource(it.first) })
        }

        binding.vp.apply {
            // The user cannot swipe between pages.
            isUserInputEnabled = false
            // This is set to the page count, which is 2 here.
            setPagerOffscreenLimit(fragments.size)
            adapter =
                object : FragmentStateAdapter(this@LiveHomeFragment) {
                    override fun getItemCount() = fragments.size

                    override fun createFragment(position: Int) = fragments[position].second
                }
        }
        TabPagerBinder.bind(binding.vp, binding.tab, false)
    }

    override fun getPaddingViews(): List<View>? {
        return listOf(binding.tab)
    }
}
