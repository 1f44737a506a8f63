/*
 * Shows followed live rooms as a two-column grid fed by the view model's room-stream pager.
 * Pull-to-refresh asks for the first page and load-more for the next. The pager's shared events
 * come back through one collector, which replaces the list on a refresh page, appends otherwise
 * and stops both spinners on completion. Loading starts in onResume, so every return to the screen
 * reloads from page one.
 */
package com.raldario.winwin.ui.live.hall

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter4.layoutmanager.QuickGridLayoutManager
import com.raldario.base.BaseFragment
import com.raldario.winwin.base.helper.PagedHelper
import com.raldario.winwin.databinding.LiveRoomHallFollowFragmentBinding
import kotlinx.coroutines.launch

/**
 * 视频直播大厅--关注（/api/live/video/follow）
 */
class LiveRoomHallFollowFragment : BaseFragment<LiveRoomHallFollowFragmentBinding>() {
    private val viewModel: LiveRoomHallListViewModel by viewModels()
    private val adapter by lazy { LiveRoomHallListRecommendAdapter() }

    override fun initView(savedInstanceState: Bundle?) {
        binding.rv.layoutManager = QuickGridLayoutManager(requireContext(), 2)
        binding.rv.adapter = adapter
    }

    override fun onViewsReady() {
        super.onViewsReady()
        binding.srl.setOnRefreshListener { viewModel.loadRoomStream(true) }
        binding.srl.setOnLoadMoreListener { viewModel.loadRoomStream() }
    }

    override fun onPostViewCreated() {
        super.onPostViewCreated()
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.roomStreamHelper.sharedEvents.collect { state ->
                when (state) {
                    is PagedHelper.PageState.Success -> {
                        // A missing payload or record list counts as an empty page, so a refresh
                        // with no data clears the grid.
                        val rooms = state.payload?.records.orEmpty()
                        if (state.isRefresh) adapter.submitList(rooms) else adapter.addAll(rooms)
                    }

                    is PagedHelper.PageState.Error -> Unit

                    is PagedHelper.PageState.Completion -> {
                        // Completion does not say which pull ended, so both spinners are stopped
                        // to cover whichever one is running.
                        binding.srl.finishRefresh()
                        binding.srl.finishLoadMore()
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Follows change elsewhere, so the list is reloaded each time the tab shows.
        viewModel.loadRoomStream(true)
    }
}
