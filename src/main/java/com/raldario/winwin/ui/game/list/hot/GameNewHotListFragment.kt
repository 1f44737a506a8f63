/*
 * Shows the hottest-games tab as one RecyclerView whose adapter comes from a QuickAdapterHelper
 * built around the main hot-games adapter. Data comes from the activity-scoped GameListViewModel:
 * initData asks for the first load, and pull-to-refresh asks for a reload. After the view is
 * created, two flows are collected: one stops the refresh spinner, and the other rebuilds the
 * optional sections and fills the hot list. On each successful state with data, every section
 * adapter is inserted ahead of the hot list when its data is non-empty and removed otherwise. A
 * touch-slide observer turns scrolling and pull-to-refresh on or off, but only after data has
 * arrived.
 */
package com.raldario.winwin.ui.game.list.hot

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.QuickAdapterHelper
import com.raldario.base.BaseFragment
import com.raldario.winwin.base.vm.UiState
import com.raldario.winwin.databinding.GameNewHotListFragmentBinding
import com.raldario.winwin.ui.game.list.CustomLinearLayoutManager
import com.raldario.winwin.ui.game.list.GameListViewModel
import com.raldario.winwin.ui.game.list.hot.item.GameNewExpertAdapter
import com.raldario.winwin.ui.game.list.hot.item.GameNewHotAdapter
import com.raldario.winwin.ui.game.list.hot.item.GameNewHotLiveAdapter
import com.raldario.winwin.ui.game.list.hot.item.GameNewPlatformAdapter
import com.raldario.winwin.ui.game.list.hot.item.banner.GameNewHotBannerAdapter
import com.raldario.winwin.ui.game.list.hot.item.banner.GameNewHotBannerDoubleAdapter
import com.raldario.winwin.utils.TouchSlideHelper
import kotlinx.coroutines.launch

/**
 * 游戏列表--最热列表
 */
class GameNewHotListFragment : BaseFragment<GameNewHotListFragmentBinding>() {
    /**
     * Scoped to the activity, so the loaded state is shared with anything else in that activity
     * that uses GameListViewModel.
     */
    private val viewModel by activityViewModels<GameListViewModel>()
    /**
     * Each adapter is lazy, so it is created once per fragment and the same instance is reused
     * across emissions, which lets removeAdapter target the instance added earlier.
     */
    private val bannerAdapter by lazy {
        createBannerAdapter()
    }

    private val fourHotAdapter by lazy {
        createFourHotAdapter()
    }
    private val liveAdapter by lazy {
        createLiveAdapter()
    }
    private val bannerDoubleAdapter by lazy {
        createBannerDoubleAdapter()
    }
    private val expertAdapter by lazy {
        createExpertAdapter()
    }
    private val platformAdapter by lazy { createPlatformAdapter() }

    private val hotAdapter by lazy {
        createHotAdapter()
    }
    private val concatAdapter by lazy {
        createConcatAdapter()
    }
    /**
     * Set by each hot-state emission; while it is false, updateRefreshEnabled ignores slide
     * changes and leaves scrolling and refresh as they were.
     */
    private var hasData = false
    private val layoutManager by lazy {
        createLayoutManager()
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.apply {
            rv.layoutManager = layoutManager
            rv.adapter = concatAdapter.adapter
            TouchSlideHelper.observeCanSlide(rv) { canScroll ->
                updateRefreshEnabled(canScroll)
            }
        }
    }

    private fun updateRefreshEnabled(canScroll: Boolean) {
        if (hasData) {
            // The list's scrolling and the refresh layout follow the same flag, so they are
            // switched together.
            layoutManager.scrollEnabled = canScroll
            binding.srl.isEnabled = canScroll
        }
    }

    private fun createLayoutManager() = CustomLinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)

    override fun onViewsReady() {
        super.onViewsReady()
        // Passing true marks a refresh; the spinner stops when refreshSignal emits in
        // onPostViewCreated.
        binding.srl.setOnRefreshListener {
            viewModel.loadHomeGameHot(true)
        }
    }

    override fun initData() {
        super.initData()
        viewModel.loadHomeGameHot(false)
    }

    private fun createHotAdapter() = GameNewHotAdapter()
    private fun createExpertAdapter() = GameNewExpertAdapter()
    /**
     * Same class as the main hot list, but a separate instance used as its own section.
     */
    private fun createFourHotAdapter() = GameNewHotAdapter()
    private fun createBannerAdapter() = GameNewHotBannerAdapter()
    private fun createBannerDoubleAdapter() = GameNewHotBannerDoubleAdapter()
    private fun createLiveAdapter() = GameNewHotLiveAdapter()
    private fun createPlatformAdapter() = GameNewPlatformAdapter()
    private fun createConcatAdapter(): QuickAdapterHelper {
        // The hot adapter is the helper's main adapter, and every other section is placed before
        // it with addBeforeAdapter.
        return QuickAdapterHelper.Builder(hotAdapter).build()
    }

    override fun onPostViewCreated() {
        super.onPostViewCreated()
        // Collected in the view lifecycle scope, so collection ends when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.refreshSignal.collect {
                binding.srl.finishRefresh()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // A non-success state, or a success with null data, only clears hasData and leaves the
            // sections and the hot list unchanged.
            viewModel.homeGameHotState.collect { state ->
                hasData = state is UiState.Success && state.data != null
                if (state is UiState.Success && state.data != null) {
                    val data = state.data
                    // Sections present in the data are inserted in order ahead of the hot list
                    var position = -1
                    if (!data?.topGames.isNullOrEmpty()) {
                        // Incrementing before the insert makes the first present section index 0.
                        // For example, with no topGames but some fourHotGames, position goes from
                        // -1 to 0 and the four-hot section comes first.
                        position++
                        concatAdapter.addBeforeAdapter(position, bannerAdapter)
                        bannerAdapter.item = data?.topGames

                    } else {
                        // Removing an absent section hides one that an earlier emission showed.
                        concatAdapter.removeAdapter(bannerAdapter)
                    }
                    if (!data?.fourHotGames.isNullOrEmpty()) {
                        position++
                        concatAdapter.addBeforeAdapter(position, fourHotAdapter)
                        fourHotAdapter.item = data?.fourHotGames
                    } else {
                        concatAdapter.removeAdapter(fourHotAdapter)
                    }
                    if (!data?.hotLives.isNullOrEmpty()) {
                        position++
                        concatAdapter.addBeforeAdapter(position, liveAdapter)
                        liveAdapter.item = data?.hotLives
                    } else {
                        concatAdapter.removeAdapter(liveAdapter)
                    }
                    // Games are paired for the double banner. Five games give (a,b), (c,d),
                    // (e,null); the last pair has a null second item when the count is odd.
                    val chunkedGameList = data?.currencyGames?.chunked(2)
                    val zippedGames = chunkedGameList?.map { it.getOrNull(0) to it.getOrNull(1) }

                    if (!zippedGames.isNullOrEmpty()) {

                        position++
                        concatAdapter.addBeforeAdapter(position, bannerDoubleAdapter)
                        bannerDoubleAdapter.item = zippedGames
                    } else {
                        concatAdapter.removeAdapter(bannerDoubleAdapter)
                    }
                    val masterData = Pair(data?.masterConfig, data?.newGameConfig)
                    // Only masterConfig decides whether the expert section appears; newGameConfig
                    // goes in as the pair's second value even if it is null.
                    if (data?.masterConfig == null) {
                        concatAdapter.removeAdapter(expertAdapter)
                    } else {
                        position++
                        concatAdapter.addBeforeAdapter(position, expertAdapter)
                        expertAdapter.item = data.masterConfig to data.newGameConfig
                    }

                    if (!data?.brands.isNullOrEmpty()) {
                        position++
                        concatAdapter.addBeforeAdapter(position, platformAdapter)
                        platformAdapter.item = data?.brands
                    } else {
                        concatAdapter.removeAdapter(platformAdapter)
                    }
                    // Filled last, after every section is placed, and set to null when
                    // moreHotGames is absent.
                    hotAdapter.item = data?.moreHotGames
                }
            }
        }
    }
}
