/*
 * Shows the rooms of one party topic in a horizontal, two-row paged grid. The topic comes from the
 * arguments and is passed with every refresh or load-more request. Pager events then replace the
 * grid on a refresh page, append a later page and stop both spinners on completion. Nothing loads
 * until the page first becomes visible.
 */
package com.raldario.winwin.ui.live.list

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.raldario.base.BaseFragment
import com.raldario.winwin.base.helper.PagedHelper
import com.raldario.winwin.databinding.LiveRoomListCategoryFragmentBinding
import kotlinx.coroutines.launch

/**
 * 派对--一个话题的房间（/api/room/page?category=）
 */
class LiveRoomListCategoryFragment : BaseFragment<LiveRoomListCategoryFragmentBinding>() {
    private val viewModel: LiveRoomListViewModel by viewModels()
    private val adapter by lazy { LiveRoomListAdapter() }

    /**
     * Read from the arguments on each access; null when no category was put there.
     */
    private val category get() = arguments?.getString("category")

    override fun initView(savedInstanceState: Bundle?) {
        // With HORIZONTAL orientation the span count of 2 means two rows, and the grid scrolls
        // sideways.
        binding.rvLive.layoutManager = GridLayoutManager(requireContext(), 2, RecyclerView.HORIZONTAL, false)
        binding.rvLive.adapter = adapter
    }

    override fun onViewsReady() {
        super.onViewsReady()
        binding.srl.setOnRefreshListener { viewModel.refreshRoomList(category, true) }
        binding.srl.setOnLoadMoreListener { viewModel.refreshRoomList(category) }
    }

    override fun onPostViewCreated() {
        super.onPostViewCreated()
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.roomListHelper.sharedEvents.collect { state ->
                when (state) {
                    is PagedHelper.PageState.Success -> {
                        val rooms = state.payload?.list.orEmpty()
                        if (state.isRefresh) adapter.submitList(rooms) else adapter.addAll(rooms)
                    }

                    is PagedHelper.PageState.Error -> Unit

                    is PagedHelper.PageState.Completion -> {
                        binding.srl.finishRefresh()
                        binding.srl.finishLoadMore()
                    }
                }
            }
        }
    }

    override fun onFirstVisible() {
        super.onFirstVisible()
        // true requests the first page; the load-more listener omits it to get the next page.
        viewModel.refreshRoomList(category, true)
    }

    companion object {
        fun newInstance(category: String?, position: Int) = LiveRoomListCategoryFragment().apply {
            arguments = Bundle().apply {
                putString("category", category)
                putInt("position", position)
            }
        }
    }
}
