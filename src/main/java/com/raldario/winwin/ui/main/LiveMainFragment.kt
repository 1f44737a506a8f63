/*
 * Builds the portrait home screen: a two-tab pager of the live hall and the mine page, driven by a
 * custom tab bar, plus game and daily check-in entries. Tab views carry their index, and a tab
 * selection moves the pager there. Check-in state from the activity-scoped MainViewModel sets the
 * entry's visibility and is handed on when tapped.
 */
package com.raldario.winwin.ui.main

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.raldario.base.BaseFragment
import com.raldario.base.ext.setOnClick
import com.raldario.base.utils.ResourcesHelper
import com.raldario.winwin.R
import com.raldario.winwin.databinding.LiveMianActivityBinding
import com.raldario.winwin.service.MainServiceProvider
import com.raldario.winwin.service.ProfileServiceProvider
import com.raldario.winwin.ui.live.hall.LiveRoomHallFragment
import com.raldario.winwin.ui.main.widgit.MainTabItemView
import com.raldario.winwin.ui.profile.mine.ProfileMineFragment
import kotlinx.coroutines.launch

/**
 * 竖屏首页：直播大厅 + 我的页面 + 游戏入口 + 每日签到入口（布局 live_mian_activity）。
 */
class LiveMainFragment : BaseFragment<LiveMianActivityBinding>() {

    private val viewModel: MainViewModel by activityViewModels()

    override fun initView(savedInstanceState: Bundle?) {
        // Each Triple is title, icon and page fragment; the fragment instances are made once here
        // and returned as they are by createFragment.
        val tabList = listOf(
            Triple(ResourcesHelper.getString2(R.string.str_main_tab_live), R.mipmap.main_tab_live_ic, LiveRoomHallFragment()),
            Triple(ResourcesHelper.getString2(R.string.str_live_mine), R.drawable.selector_live_room_hall_tab_mine_ic, ProfileMineFragment())
        )
        tabList.forEachIndexed { index, item ->
            binding.dslTab.addView(MainTabItemView(requireContext()).apply { setItem(item.second, item.first, index) })
        }
        // 只能点 Tab 切页
        binding.vp.isUserInputEnabled = false
        // Keeping every page offscreen means both tabs stay created while switching.
        binding.vp.offscreenPageLimit = tabList.size
        binding.vp.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = tabList.size
            override fun createFragment(position: Int) = tabList[position].third
        }
        binding.dslTab.configTabLayoutConfig {
            // Only the first selected view is used, and the pager switches without animation.
            onSelectViewChange = { _, selectViewList, _, _ ->
                (selectViewList.firstOrNull() as? MainTabItemView)?.let { binding.vp.setCurrentItem(it.position, false) }
            }
        }
    }

    override fun onViewsReady() {
        super.onViewsReady()
        // 游戏入口：切回横屏游戏首页
        binding.ivGame.setOnClick { MainServiceProvider.jumpToGameHome() }
        binding.ivDailyCheckInTip.setOnClick {
            // A tap does nothing while the check-in state is still null.
            viewModel.dailyCheckInState.value?.let { ProfileServiceProvider.startTodayRewards(requireContext(), it) }
        }
    }

    override fun initObserve() {
        super.initObserve()
        // lifecycleScope here follows the fragment, not its view, so collection continues until
        // the fragment is destroyed.
        lifecycleScope.launch {
            // 今日未签到时显示签到入口
            viewModel.dailyCheckInState.collect { binding.ivDailyCheckInTip.isVisible = it != null && !it.claimed }
        }
    }
}
