/*
 * Shows one category's rooms, optionally narrowed by a second-level code, as a two-column paged
 * grid. Both ids come from the arguments set by newInstance and are passed on every refresh and
 * load-more call to the view model. Results arrive as shared pager events: a refresh page replaces
 * the grid, a later page is appended minus rooms already present, and completion stops both
 * spinners. The first page is requested from initData.
 */
package com.raldario.winwin.ui.live.hall

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter4.layoutmanager.QuickGridLayoutManager
import com.raldario.base.BaseFragment
import com.raldario.winwin.base.helper.PagedHelper
import com.raldario.winwin.databinding.LiveRoomHallListFragmentBinding
import kotlinx.coroutines.launch

/**
 * 视频直播大厅--一个分类的直播间（/api/live/video/live/page?categoryId=&secondCateCode=）
 */
class LiveRoomHallListFragment : BaseFragment<LiveRoomHallListFragmentBinding>() {
    private val viewModel: LiveRoomHallListViewModel by viewModels()
    private val adapter by lazy { LiveRoomHallListAdapter("hall") }

    /**
     * Read from the arguments on each access, so both are null when the fragment was built without
     * newInstance.
     */
    private val categoryId get() = arguments?.getString("categoryId")
    private val secondCateCode get() = arguments?.getString("secondCateCode")

    override fun initView(savedInstanceState: Bundle?) {
        binding.rv.layoutManager = QuickGridLayoutManager(requireContext(), 2)
        binding.rv.adapter = adapter
    }

    override fun onViewsReady() {
        super.onViewsReady()
        binding.srl.setOnRefreshListener { viewModel.loadRoomList(categoryId, secondCateCode, true) }
        binding.srl.setOnLoadMoreListener { viewModel.loadRoomList(categoryId, secondCateCode) }
    }

    override fun onPostViewCreated() {
        super.onPostViewCreated()
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.roomListHelper.sharedEvents.collect { state ->
                when (state) {
                    is PagedHelper.PageState.Success -> {
                        val rooms = state.payload?.roomStreamPage?.records.orEmpty()
                        if (state.isRefresh) {
                            adapter.submitList(rooms)
                        } else {
                            // Rooms already shown are skipped.
                            val shown = adapter.items.map { it.roomId }.toSet()
                            // Example: the grid holds rooms 1, 2 and 3 and the next page returns 3
                            // and 4; only room 4 is appended.
                            adapter.addAll(rooms.filter { it.roomId !in shown })
                        }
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

    override fun initData() {
        super.initData()
        // true marks this as a refresh, so the first page replaces whatever the grid holds.
        viewModel.loadRoomList(categoryId, secondCateCode, true)
    }

    companion object {
        /**
         * secondCateCode defaults to null, so callers can pass just the category.
         */
        fun newInstance(categoryId: String?, secondCateCode: String? = null) = LiveRoomHallListFragment().apply {
            arguments = Bundle().apply {
                putString("categoryId", categoryId)
                putString("secondCateCode", secondCateCode)
            }
        }
    }
}
