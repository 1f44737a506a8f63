/*
 * Hosts three tabs, for own rooms, followed rooms and recently browsed rooms, each backed by one
 * fragment in a ViewPager2 that is tied to a tab layout. initView builds a list of title and
 * fragment pairs. It adds one styled TextView per title to the tab layout and gives the same list
 * to the pager adapter, so tab order and page order always match. onViewsReady registers a
 * selection callback that recolors the tab titles when the selection changes.
 */
package com.raldario.winwin.ui.live.mine

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import pager.TabPagerBinder
import com.angcyo.tablayout.DslTabLayoutConfig
import com.raldario.base.BaseFragment
import com.raldario.base.ext.dpToPx
import com.raldario.base.ext.dpToPxInt
import com.raldario.base.ext.setPagerOffscreenLimit
import com.raldario.base.utils.ResourcesHelper
import com.raldario.base.view.span.text.setTextWithStyle
import com.raldario.winwin.R
import com.raldario.winwin.databinding.LiveMineRelatedHallFragmentBinding

/**
 * 直播 - 大厅
 */

class LiveMineRelatedHallFragment : BaseFragment<LiveMineRelatedHallFragmentBinding>() {

    override fun onViewsReady() {
        super.onViewsReady()
        binding.tab.configTabLayoutConfig {
            configTabLayout(this)
        }
    }

    override fun initView(saveInstanceState: Bundle?) {

        // Each pair holds the tab title and the fragment shown at that position, so adding an
        // entry here adds both a tab and a page.
        val fragments = mutableListOf(
            ResourcesHelper.getString2(R.string.str_live_mine) to LiveMineRelatedMineFragment(),
            ResourcesHelper.getString2(R.string.str_live_follow) to LiveMineRelatedFollowFragment(),
            ResourcesHelper.getString2(R.string.str_live_recently_browsed) to LiveMineRelatedBrowseFragment()
        )

        // 添加Tabs
        fragments.forEach {
            binding.tab.addView(TextView(requireContext()).apply {
                // The title starts with the unselected style, color #500093 with a 1dp value,
                // which is the same style updateTabStyle gives back to a deselected tab.
                it.first.setTextWithStyle(
                    Color.parseColor("#500093"),
                    dpToPx(1f)
                ).apply {
                    text = this
                }

                gravity = Gravity.CENTER
                // 20dp of side padding and a 93dp minimum width stop short titles from making
                // narrow tabs.
                setPadding(dpToPxInt(20), 0, dpToPxInt(20), 0)
                minWidth = dpToPxInt(93)

                typeface = Typeface.create(
                    ResourcesCompat.getFont(
                        context,
                        com.raldario.base.R.font.asap_black
                    ),
                    Typeface.BOLD
                )
            })
        }
        // Swiping between pages is turned off, so the user switches pages with the tabs.
        binding.vp.isUserInputEnabled = false
        // The limit is set to the page count, 3 here, so neighbouring pages are kept around once
        // they are created.
        binding.vp.setPagerOffscreenLimit(fragments.size)
        binding.vp.adapter = object : FragmentStateAdapter(this@LiveMineRelatedHallFragment) {
            override fun getItemCount(): Int {
                return fragments.size
            }

            override fun createFragment(position: Int): Fragment {
                // Returns the fragment instance stored in the list at this position instead of
                // building a new one.
                return fragments[position].second
            }
        }
        // Connects the pager to the tab layout.
        TabPagerBinder.bind(binding.vp, binding.tab, false)
    }

    private fun configTabLayout(config: DslTabLayoutConfig) {
        config.onSelectViewChange = { itemView, selectViewList, reselect, fromUser ->
            updateTabStyle(itemView, selectViewList, reselect, fromUser)
        }
    }

    /**
     * A null or non-TextView itemView is skipped. Otherwise itemView is set back to #500093, and
     * the first view in selectViewList gets #6F2A00. The current text is restyled in place, so the
     * titles set in initView are kept.
     */
    private fun updateTabStyle(
        itemView: View?,
        selectViewList: List<View>,
        reselect: Boolean,
        fromUser: Boolean,
    ) {
        (itemView as? TextView)?.apply {
            text = text.setTextWithStyle(
                Color.parseColor("#500093"),
                dpToPx(1f)
            )
        }
        (selectViewList.first() as? TextView)?.apply {
            text = text.setTextWithStyle(
                Color.parseColor("#6F2A00"),
                dpToPx(1f)
            )
        }
    }

}
