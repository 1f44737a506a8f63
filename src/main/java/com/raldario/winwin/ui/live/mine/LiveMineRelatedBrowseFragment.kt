/*
 * Shows recently browsed rooms in a horizontal two-row grid. Both pull gestures call refresh, and
 * its pager events go to the shared collector, which fills the adapter and stops the spinners. The
 * first load waits until the page is first visible.
 */
package com.raldario.winwin.ui.live.mine

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.raldario.base.BaseFragment
import com.raldario.winwin.databinding.LiveMineRelatedBrowseFragmentBinding
import com.raldario.winwin.ui.live.list.LiveRoomListAdapter
import kotlinx.coroutines.launch

/**
 * 直播 - 我的 - 最近浏览的房间（/api/room/user/recent-browsing）
 */
class LiveMineRelatedBrowseFragment : BaseFragment<LiveMineRelatedBrowseFragmentBinding>() {
    private val viewModel: LiveMineRelatedBrowseViewModel by viewModels()
    private val adapter by lazy { LiveRoomListAdapter() }

    override fun initView(savedInstanceState: Bundle?) {
        binding.rv.layoutManager = GridLayoutManager(requireContext(), 2, RecyclerView.HORIZONTAL, false)
        binding.rv.adapter = adapter
    }

    override fun onViewsReady() {
        super.onViewsReady()
        // The list has no pages: pulling either way reloads it.
        binding.srl.setOnRefreshListener { viewModel.refresh() }
        binding.srl.setOnLoadMoreListener { viewModel.refresh() }
    }

    override fun onPostViewCreated() {
        super.onPostViewCreated()
        viewLifecycleOwner.lifecycleScope.launch {
            // A new collector for each view, holding the adapter and this view's refresh layout.
            viewModel.roomPagedHelper.sharedEvents.collect(LiveMineRelatedRoomsCollector(adapter, binding.srl))
        }
    }

    override fun onFirstVisible() {
        super.onFirstVisible()
        // Deferred to first visibility so a hidden tab makes no request.
        viewModel.refresh()
    }
}
