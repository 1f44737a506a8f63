/*
 * Builds the hot square page of the game lobby as one horizontal two-row list. QuickAdapterHelper
 * chains section adapters ahead of the hot games adapter. The view model is shared with the
 * activity: initData loads the home data, pull-to-refresh reloads it, and refreshSignal ends the
 * refresh animation. Each success state rebuilds the sections through showSquare.
 * TouchSlideHelper's verdict on whether the list or the refresh layout takes the swipe is applied
 * only once data has arrived.
 */
package com.raldario.winwin.ui.game.list.hot.v2

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.QuickAdapterHelper
import com.raldario.base.BaseFragment
import com.raldario.winwin.base.vm.UiState
import com.raldario.winwin.databinding.GameHotSquareFragmentBinding
import com.raldario.winwin.model.game.HomeGameHotData
import com.raldario.winwin.ui.game.list.CustomQuickGridLayoutManager
import com.raldario.winwin.ui.game.list.GameListViewModel
import com.raldario.winwin.ui.game.list.hot.item.GameNewExpertAdapter
import com.raldario.winwin.ui.game.list.hot.item.GameNewHotAdapter
import com.raldario.winwin.ui.game.list.hot.item.GameNewHotLiveAdapter
import com.raldario.winwin.ui.game.list.hot.v2.item.GameHotSquare1SingleAdapter
import com.raldario.winwin.ui.game.list.hot.v2.item.GameHotSquare2SingleAdapter
import com.raldario.winwin.ui.game.list.hot.v2.item.GameHotSquarePlatformSingleAdapter
import com.raldario.winwin.utils.TouchSlideHelper
import kotlinx.coroutines.launch

/**
 * 游戏大厅--热门广场（/game/lobby/home/v2），大厅的第一页
 */
class GameHotSquareFragment : BaseFragment<GameHotSquareFragmentBinding>() {
    /**
     * Taken from the activity, so other fragments of that activity share this home data and
     * refresh signal.
     */
    private val viewModel by activityViewModels<GameListViewModel>()

    private val topAdapter by lazy { GameHotSquare1SingleAdapter() }
    private val liveAdapter by lazy { GameNewHotLiveAdapter() }
    private val currencyAdapter by lazy { GameHotSquare2SingleAdapter() }
    private val expertAdapter by lazy { GameNewExpertAdapter() }
    private val platformAdapter by lazy { GameHotSquarePlatformSingleAdapter() }
    private val hotAdapter by lazy { GameNewHotAdapter() }
    /**
     * Section adapters are inserted ahead of hotAdapter, which stays the last block.
     */
    private val helper by lazy { QuickAdapterHelper.Builder(hotAdapter).build() }
    private val layoutManager by lazy {
        CustomQuickGridLayoutManager(requireContext(), 2, RecyclerView.HORIZONTAL, false)
    }
    /**
     * Set on every emitted state; any state that is not a success with data sets it false, which
     * pauses the slide switching.
     */
    private var hasData = false

    override fun initView(savedInstanceState: Bundle?) {
        binding.rv.layoutManager = layoutManager
        binding.rv.adapter = helper.adapter
        TouchSlideHelper.observeCanSlide(binding.rv) { canScroll ->
            // Until data has arrived the list and the refresh switch keep their state.
            if (hasData) {
                layoutManager.scrollEnabled = canScroll
                binding.srl.isEnabled = canScroll
            }
        }
    }

    override fun onViewsReady() {
        super.onViewsReady()
        binding.srl.setOnRefreshListener { viewModel.loadHomeGameHot(true) }
    }

    override fun initData() {
        super.initData()
        // false marks the initial load, as opposed to the pull-to-refresh call that passes true.
        viewModel.loadHomeGameHot(false)
    }

    override fun onPostViewCreated() {
        super.onPostViewCreated()
        viewLifecycleOwner.lifecycleScope.launch {
            // Ends the pull-to-refresh animation on each signal, apart from the data state.
            viewModel.refreshSignal.collect { binding.srl.finishRefresh() }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.homeGameHotState.collect { state ->
                val data = (state as? UiState.Success)?.data
                hasData = data != null
                data?.let { showSquare(it) }
            }
        }
    }

    /** Sections present in the data are placed, in order, ahead of the hot games. */
    private fun showSquare(data: HomeGameHotData) {
        // Starts at -1 so the first section present goes to index 0, and absent sections are
        // removed without taking a slot. For example, with no top games but with live rooms and
        // brands, live goes to 0 and platform to 1, followed by the hot games.
        var position = -1
        if (!data.topGames.isNullOrEmpty()) {
            helper.addBeforeAdapter(++position, topAdapter)
            topAdapter.item = data.topGames
        } else helper.removeAdapter(topAdapter)
        if (!data.hotLives.isNullOrEmpty()) {
            helper.addBeforeAdapter(++position, liveAdapter)
            liveAdapter.item = data.hotLives
        } else helper.removeAdapter(liveAdapter)
        if (!data.currencyGames.isNullOrEmpty()) {
            helper.addBeforeAdapter(++position, currencyAdapter)
            currencyAdapter.item = data.currencyGames
        } else helper.removeAdapter(currencyAdapter)
        if (data.masterConfig != null) {
            helper.addBeforeAdapter(++position, expertAdapter)
            // The expert section gets both configs as a pair, and newGameConfig may be null.
            expertAdapter.item = data.masterConfig to data.newGameConfig
        } else helper.removeAdapter(expertAdapter)
        if (!data.brands.isNullOrEmpty()) {
            helper.addBeforeAdapter(++position, platformAdapter)
            platformAdapter.item = data.brands
        } else helper.removeAdapter(platformAdapter)
        // Assigned on every call, even when null, so the hot games block follows the latest data.
        hotAdapter.item = data.moreHotGames
    }
}
