/*
 * Shows a scrollable hall screen in one RecyclerView, with a banner, a popularity strip and a
 * title header stacked above a paged, two-column list of live rooms. Pull to refresh reloads all
 * three data sources through the view model, while load-more asks only for rooms. Observed flows
 * push successful results into the matching adapters. A room page either replaces the list on
 * refresh or appends only rooms not yet shown. The combined adapter and the spacing are set up in
 * onRestoreViewState, and initData then starts the first refresh.
 */
package com.raldario.winwin.ui.live.hall.star

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.base.dialog.BaseBindingDialogFragment
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.chad.library.adapter4.QuickAdapterHelper
import com.raldario.base.ext.dpToPx
import com.raldario.base.ext.dpToPxInt
import com.raldario.base.ext.setOnClick
import com.raldario.winwin.R
import com.raldario.winwin.base.helper.PagedHelper
import com.raldario.winwin.base.vm.UiState
import com.raldario.winwin.databinding.LiveRoomHallStarFragmentBinding
import com.raldario.winwin.model.live.LiveRoomListBean
import com.raldario.winwin.service.LiveServiceProvider
import com.raldario.winwin.ui.live.hall.banner.LiveRoomHallBannerSingleItemAdapter
import com.raldario.winwin.ui.live.hall.banner.LiveRoomHallPopularityStarSingleItemAdapter
import com.raldario.winwin.ui.live.hall.banner.LiveRoomHallStarLiveAdapter
import com.raldario.winwin.ui.live.hall.banner.LiveRoomHallStarLiveTitleSingleItemAdapter
import com.raldario.winwin.ui.search.SearchPortraitActivity
import live.room.guide.DownloadGuideDialog
import kotlinx.coroutines.launch

class LiveRoomHallStarFragment : BaseBindingDialogFragment<LiveRoomHallStarFragmentBinding>() {
    private val viewModel by viewModels<StarListViewModel>()
    private val bannerAdapter by lazy { LiveRoomHallBannerSingleItemAdapter() }
    private val popularityAdapter by lazy {
        LiveRoomHallPopularityStarSingleItemAdapter()
    }
    private val liveAdapter by lazy {
        LiveRoomHallStarLiveAdapter()
    }
    private val titleAdapter by lazy {
        LiveRoomHallStarLiveTitleSingleItemAdapter()
    }
    /**
     * The helper wraps liveAdapter, and its combined adapter is what the RecyclerView displays,
     * with the header adapters placed ahead of the rooms.
     */
    private val concatAdapter by lazy {
        QuickAdapterHelper.Builder(liveAdapter).build()
    }

    override fun initListener() {
        super.initListener()
        binding.ivExternalLogo.setOnClick {
            DownloadGuideDialog.show(false, childFragmentManager)
        }
        binding.ivSearch.setOnClick {
            ActivityUtils.startActivity(SearchPortraitActivity::class.java)
        }
        // Fades in the top background over the first 200dp of scrolling.
        binding.rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Accumulates signed scroll deltas, so scrolling back up lowers it again.
            var totalDy = 0f
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                totalDy += dy

                // Clamping to 0..200dp and dividing maps the offset to 0..1. For example, if 200dp
                // is 600px, a totalDy of 300 gives alpha 0.5, and anything beyond 600 stays 1.
                val alpha = (totalDy.coerceIn(0f, 200f.dpToPx()) / 200f.dpToPx())
                binding.vTopBg.setAlpha(alpha)
            }
        })
        binding.srl.setOnRefreshListener {
            viewModel.loadRecommendStars(true)
            viewModel.loadIdolStars(true)
            viewModel.refreshRooms(true)
        }
        binding.srl.setOnLoadMoreListener {
            // Called without the refresh flag, so the result arrives as a non-refresh page and is
            // appended.
            viewModel.refreshRooms()
        }
        liveAdapter.setOnItemClickListener { adapter, _, position ->
            val item =
                adapter.getItem(position) as? LiveRoomListBean.LiveRoomList ?: return@setOnItemClickListener
            lifecycleScope.launch {
                LiveServiceProvider.enterLiveRoom(item.roomId)
            }
        }
    }

    override fun initObserve() {
        super.initObserve()
        lifecycleScope.launch {
            viewModel.recommendStarsState.collect {
                if (it !is UiState.Success) return@collect
                it.data?.let { bannerAdapter.item = it }
            }
        }
        lifecycleScope.launch {
            viewModel.idolStarsState.collect {
                if (it !is UiState.Success) return@collect
                it.data?.let { popularityAdapter.item = it }
            }
        }
        lifecycleScope.launch {
            viewModel.roomPager.sharedEvents.collect {
                when (it) {
                    is PagedHelper.PageState.Success -> {
                        val result =
                            it.payload?.roomStreamPage?.records ?: mutableListOf<LiveRoomListBean.LiveRoomList>()
                        if (it.isRefresh) {
                            // The empty view was disabled at setup, so the no-data layout can
                            // appear only after a refreshed page, not before the first load.
                            liveAdapter.isStateViewEnable = true
                            liveAdapter.submitList(result)
                        } else {
                            // Skip rooms that are already shown.
                            val ids = liveAdapter.items.map { item -> item.roomId }
                            liveAdapter.addAll(result.filter { item -> item.roomId !in ids })
                        }
                    }

                    is PagedHelper.PageState.Error -> {

                    }

                    is PagedHelper.PageState.Completion -> {
                        // Both spinners are finished whichever one started, so any completed
                        // request stops the active indicator.
                        binding.srl.finishRefresh()
                        binding.srl.finishLoadMore()
                    }
                }
            }
        }
    }

    override fun onRestoreViewState(savedInstanceState: Bundle?) {
        super.onRestoreViewState(savedInstanceState)
        // The bar is 44dp plus the status bar height, so its content sits below the status bar.
        binding.flTopView.updateLayoutParams { height = 44.dpToPxInt() + BarUtils.getStatusBarHeight() }
        binding.rv.setAdapter(concatAdapter.adapter)
        liveAdapter.setStateViewLayout(requireContext(), R.layout.empty_view_no_data_layout)
        liveAdapter.isStateViewEnable = false
        // The header adapters go before liveAdapter in the combined adapter, so they scroll above
        // the rooms.
        concatAdapter.addBeforeAdapter(bannerAdapter)
        concatAdapter.addBeforeAdapter(popularityAdapter)
        concatAdapter.addBeforeAdapter(titleAdapter)
        // Two-column spacing for the live room items.
        binding.rv.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                val holder = parent.getChildViewHolder(view) ?: return
                // Only live room items get offsets, and headers from the other adapters keep zero
                // spacing.
                if (holder.bindingAdapter != liveAdapter) return
                // This is the index within liveAdapter, not the combined list, so the number of
                // headers does not shift the column parity.
                val position = holder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION } ?: return
                outRect.apply {
                    // Index 1, 3 and so on (the even 1-based positions) form the right column with
                    // a 14dp outer right gap. Index 0, 2 and so on get 14dp on the left. The gap
                    // between columns is 5+5dp.
                    if ((position + 1) % 2 == 0) {
                        left = 5.dpToPxInt()
                        right = 14.dpToPxInt()
                    } else {
                        left = 14.dpToPxInt()
                        right = 5.dpToPxInt()
                    }
                    bottom = 11.dpToPxInt()
                }
            }
        })
    }

    override fun initData() {
        super.initData()
        // Starts the first load through the refresh listener after a 500 ms delay.
        binding.srl.autoRefresh(500)
    }
}
