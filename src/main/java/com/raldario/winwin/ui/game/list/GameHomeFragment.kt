/*
 * Shows game categories as a tab strip bound to a ViewPager2, along with a weekly-star widget and
 * a guide view that queues prompts. On first visibility it asks the activity-scoped view model to
 * fetch categories and the weekly star, and the flows collected after view creation build the tabs
 * or show the widget when that data arrives. Each guide config emission is stored and restarts an
 * idle countdown. Resume restarts the countdown and pause cancels it. When a timer fires, it sets
 * a view-model flag and requests guide content, which comes back through guideEvents and is queued
 * into the guide view together with main message events.
 */
package com.raldario.winwin.ui.game.list

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.blankj.utilcode.util.ActivityUtils
import com.raldario.base.BaseFragment
import com.raldario.base.ext.AppLogUtils
import com.raldario.base.ext.setOnClick
import com.raldario.base.ext.setPagerOffscreenLimit
import com.raldario.winwin.base.vm.UiState
import com.raldario.winwin.databinding.GameHomeFragmentBinding
import com.raldario.winwin.model.game.GameCategoryBean
import com.raldario.winwin.model.main.GuideConfig
import com.raldario.winwin.model.main.MainDrawerGuideLiveBean
import com.raldario.winwin.model.main.MainDrawerGuideTaskBean
import com.raldario.winwin.service.AppConfigServiceProvider
import com.raldario.winwin.service.WebNavigator
import com.raldario.winwin.ui.game.list.hot.v2.GameHotSquareFragment
import com.raldario.winwin.ui.main.MainViewModel
import com.raldario.winwin.ui.search.SearchAct
import com.raldario.winwin.widgit.TabView
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import pager.TabPagerBinder

class GameHomeFragment : BaseFragment<GameHomeFragmentBinding>() {

    private val mainViewModel: MainViewModel by activityViewModels()
    /**
     * Activity scope keeps the guide flags across recreation of this fragment, so a guide already
     * requested is not requested again.
     */
    private val gameHomeViewModel: GameHomeViewModel by activityViewModels()
    /**
     * Stays null until guideConfigFlow first emits, and while it is null the countdown does
     * nothing.
     */
    private var guideConfig: GuideConfig? = null
    /**
     * Parent job of both timers, so cancelling it also cancels whichever child delay is still
     * pending.
     */
    private var guideJob: Job? = null

    /**
     * The tab count and the page count both come from categories.size, so tab i drives page i.
     */
    private fun setupTabs(categories: List<GameCategoryBean>) {
        binding.tab.configTabLayoutConfig {
            // Deselect the previous tab and highlight the newly selected one
            onSelectViewChange = { fromView, selectViewList, _, _ ->
                (fromView as? TabView)?.setSelectedState(false)
                (selectViewList.first() as? TabView)?.setSelectedState(true)
            }
        }
        categories.forEach { category ->
            binding.tab.addView(TabView(binding.tab.context).apply {
                loadSelectedIcon(category.selectedImgUrl.orEmpty())
                loadUnselectedIcon(category.unselectedImgUrl.orEmpty())
                setSelectedState(false)
            })
        }
        // With swiping turned off, the page can only change through tab selection made by
        // TabPagerBinder.
        binding.vp.isUserInputEnabled = false
        binding.vp.setPagerOffscreenLimit(categories.size)
        binding.vp.adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {
                // Page 0 is always the hot square, whatever categories[0] holds. With three
                // categories, the pages are the hot square, a list for categories[1] and a list
                // for categories[2].
                return if (position == 0) {
                    GameHotSquareFragment()
                } else {
                    GameListFragment.newInstance(categories[position])
                }
            }

            override fun getItemCount(): Int = categories.size
        }
        TabPagerBinder.bind(binding.vp, binding.tab, false)
    }

    override fun getPaddingViews(): List<View>? {
        return listOf(binding.tabBg)
    }

    override fun onViewsReady() {
        super.onViewsReady()
        binding.ivSearch.setOnClick { launchSearch() }
        // A live item only reports a conversion with its room id, while a task item opens the task
        // page chosen by the current orientation.
        binding.mainGuideView.onClickView = { item ->
            when (item) {
                is MainDrawerGuideLiveBean -> {
                    gameHomeViewModel.guideContentReport(
                        "LIVE_EXPOSE", "CONVERT",
                        "GAME_HALL", item.roomId
                    )
                }
                is MainDrawerGuideTaskBean -> {
                    if (isPortrait) {
                        WebNavigator.openWebPage("/task/portrait", null)
                    } else {
                        WebNavigator.openWebPage("/task/land", null)
                    }
                }
            }
        }
    }

    override fun onPostViewCreated() {
        super.onPostViewCreated()
        lifecycleScope.launch {
            // Only Success with non-null data builds the tabs, and any other state is ignored.
            gameHomeViewModel.categories.collect { state ->
                if (state is UiState.Success) {
                    state.data?.let { setupTabs(it) }
                }
            }
        }
        lifecycleScope.launch {
            // Any state other than Success hides the widget as INVISIBLE, so it still takes up its
            // layout space.
            gameHomeViewModel.weeklyStar.collect { state ->
                if (state is UiState.Success) {
                    binding.gameWeeklyStar.visibility = View.VISIBLE
                    binding.gameWeeklyStar.setDate(state.data)
                } else {
                    binding.gameWeeklyStar.visibility = View.INVISIBLE
                }
            }
        }
        lifecycleScope.launch {
            // Each emission replaces the stored config and restarts the countdown, which cancels
            // any pending timers first.
            AppConfigServiceProvider.guideConfigFlow.collect { config ->
                guideConfig = config
                startGuideCountDown()
            }
        }
        lifecycleScope.launch {
            gameHomeViewModel.guideEvents.collect { event ->
                binding.mainGuideView.enqueue(event)
            }
        }
        lifecycleScope.launch {
            mainViewModel.messageEvents.collect { event ->
                binding.mainGuideView.enqueue(event)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun onFirstVisible() {
        // These requests only start loading, and their results reach the UI through the collectors
        // set up in onPostViewCreated.
        gameHomeViewModel.fetchLobbyCategories()
        gameHomeViewModel.fetchWeeklyStar()
    }

    companion object {

        private fun launchSearch() {
            ActivityUtils.startActivity(SearchAct::class.java)
        }
    }

    fun cancelGuideTimer() {
        // A timer cancelled mid-delay never sets its flag, so the next start waits the full delay
        // again.
        guideJob?.cancel()
        guideJob = null
    }

    fun startGuideCountDown() {
        // Cancelling first keeps at most one countdown job alive. The method then returns without
        // timers if the config is null, the switch is off, or both flags are already set.
        cancelGuideTimer()
        val config = guideConfig
        if (config != null && config.guideSwitch) {
            val gameIdle = config.gameExposeIdle
            val liveIdle = config.liveExposeIdle
            if (gameHomeViewModel.guideVisible && gameHomeViewModel.guideEnabled) {
                if (AppLogUtils.isEnabled()) {
                    Log.d(AppLogUtils.tagOf("AppLog"), "引导已经执行过，不再启动倒计时")
                }
                return
            }
            if (AppLogUtils.isEnabled()) {
                Log.d(AppLogUtils.tagOf("AppLog"), "开始引导任务")
            }
            // Launching in the view lifecycle scope ties the timers to the fragment's view.
            guideJob = viewLifecycleOwner.lifecycleScope.launch {
                // Each timer is gated on the flag it sets itself, and they run concurrently.
                // The game timer sets the visible flag and the live timer sets the enabled flag.
                if (!gameHomeViewModel.guideVisible) {
                    launch {
                        // The idle value is in seconds and delay takes milliseconds, so a
                        // gameExposeIdle of 30 waits 30000 ms.
                        delay(gameIdle * 1000)
                        // The flag is set before the request, and nothing suspends between the
                        // two, so this guide type is requested at most once per view model.
                        gameHomeViewModel.guideVisible = true
                        gameHomeViewModel.getMainGuideContent("GAME_EXPOSE")
                    }
                }
                if (!gameHomeViewModel.guideEnabled) {
                    launch {
                        delay(liveIdle * 1000)
                        gameHomeViewModel.guideEnabled = true
                        gameHomeViewModel.getMainGuideContent("LIVE_EXPOSE")
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Stopping the timers on pause means idle time only counts while the fragment stays
        // resumed.
        cancelGuideTimer()
    }

    override fun onResume() {
        super.onResume()
        startGuideCountDown()
    }
}
