/*
 * Shows followed rooms in a horizontal two-row grid. refresh(true) loads the first page and
 * refresh() the next. The pager's events go to the shared collector, which replaces or appends
 * rooms and stops the spinners. Loading waits for the page's first visibility.
 */
package com.raldario.winwin.ui.live.mine

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.raldario.base.BaseFragment
import com.raldario.winwin.databinding.LiveMineRelatedFollowFragmentBinding
import com.raldario.winwin.ui.live.list.LiveRoomListAdapter
import kotlinx.coroutines.launch

/**
 * 直播 - 我的 - 关注的房间（/api/room/user/follow）
 */
class LiveMineRelatedFollowFragment : BaseFragment<LiveMineRelatedFollowFragmentBinding>() {
    private val viewModel: LiveMineRelatedFollowViewModel by viewModels()
    private val adapter by lazy { LiveRoomListAdapter() }

    override fun initView(savedInstanceState: Bundle?) {
        binding.rv.layoutManager = GridLayoutManager(requireContext(), 2, RecyclerView.HORIZONTAL, false)
        binding.rv.adapter = adapter
    }

    override fun onViewsReady() {
        super.onViewsReady()
        // Unlike the browse list, this one pages: load-more calls refresh without true to append.
        binding.srl.setOnRefreshListener { viewModel.refresh(true) }
        binding.srl.setOnLoadMoreListener { viewModel.refresh() }
    }

    override fun onPostViewCreated() {
        super.onPostViewCreated()
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.roomPagedHelper.sharedEvents.collect(LiveMineRelatedRoomsCollector(adapter, binding.srl))
        }
    }

    override fun onFirstVisible() {
        super.onFirstVisible()
        // First page, requested only once the tab is first shown.
        viewModel.refresh(true)
    }
}
