/*
 * Builds the hot tab of one category: a banner, a featured block and an idol carousel, then a
 * two-column room list, all joined into one RecyclerView by an adapter helper. A refresh reloads
 * featured rooms, idol rooms and the first room page together. The latest refreshed page is merged
 * with the latest featured and idol data and handed to a merge collector, while a second collector
 * takes the pager's events. showRooms splits the merged page between the featured block and the
 * list.
 */
package com.raldario.winwin.ui.live.hall.hot

import android.os.Bundle
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.layoutmanager.QuickGridLayoutManager
import com.raldario.base.BaseFragment
import com.raldario.winwin.databinding.LiveRoomHallListFragmentBinding
import com.raldario.winwin.model.live.LiveVideoRoomListBean
import com.raldario.winwin.ui.live.hall.LiveRoomHallListAdapter
import com.raldario.winwin.ui.live.hall.LiveRoomHallListViewModel
import com.raldario.winwin.ui.live.hall.LiveRoomHallTopAdapter
import com.raldario.winwin.ui.live.hall.adapter.LiveRoomHallIdolBannerAdapter
import com.raldario.winwin.ui.live.hall.banner.LiveRoomHallBannerAdapter
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * 视频直播大厅--热门--热门列表：顶部推荐（supreme）与分页房间合并去重，偶像房间轮播，其余房间两列展示
 */
class LiveRoomHallHotListFragment : BaseFragment<LiveRoomHallListFragmentBinding>() {
    /**
     * The view model store owner is resolved lazily on first access, without locking, and feeds
     * the store provider below; factory and creation extras come from this fragment's defaults.
     */
    private val ownerLazy = lazy(LazyThreadSafetyMode.NONE, ViewModelStoreOwnerProvider(FragmentProvider(this)))
    val viewModel: LiveRoomHallListViewModel by ViewModelLazy(
        LiveRoomHallListViewModel::class,
        ViewModelStoreProvider(ownerLazy),
        { defaultViewModelProviderFactory },
        { defaultViewModelCreationExtras }
    )

    val bannerAdapter by lazy { LiveRoomHallBannerAdapter() }
    val featuredAdapter by lazy { LiveRoomHallTopAdapter() }
    val idolAdapter by lazy { LiveRoomHallIdolBannerAdapter() }
    val adapter by lazy { LiveRoomHallListAdapter("hot") }
    private val helper by lazy {
        // The three header adapters sit before the paged room adapter; helper.adapter is what the
        // RecyclerView shows.
        QuickAdapterHelper.Builder(adapter).build()
            .addBeforeAdapter(bannerAdapter)
            .addBeforeAdapter(featuredAdapter)
            .addBeforeAdapter(idolAdapter)
    }

    private val categoryId get() = arguments?.getString("categoryId")

    override fun initView(savedInstanceState: Bundle?) {
        binding.rv.layoutManager = QuickGridLayoutManager(requireContext(), 2)
        binding.rv.adapter = helper.adapter
    }

    override fun onViewsReady() {
        super.onViewsReady()
        binding.srl.setOnRefreshListener { refresh() }
        // Load-more fetches only the next room page with no second code; featured and idol data
        // stay as they are.
        binding.srl.setOnLoadMoreListener { viewModel.loadRoomList(categoryId, null) }
    }

    override fun onPostViewCreated() {
        super.onPostViewCreated()
        // combine waits until each of the three flows has emitted once, then emits again on every
        // new value from any of them.
        viewLifecycleOwner.lifecycleScope.launch {
            // A refreshed page is shown together with the latest featured and idol rooms.
            combine(viewModel.roomListHelper.sharedEvents.refreshPages(), viewModel.supremeFlow, viewModel.idolFlow) { page, supreme, idol ->
                mergeHotRooms(supreme to idol, page)
            }.collect(HotRoomMergeCollector(this@LiveRoomHallHotListFragment))
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.roomListHelper.sharedEvents.collect(HotRoomStateCollector(this@LiveRoomHallHotListFragment))
        }
    }

    override fun initData() {
        super.initData()
        refresh()
    }

    private fun refresh() {
        viewModel.loadLiveRoomSupreme()
        viewModel.loadLiveRoomIdol()
        viewModel.loadRoomList(categoryId, null, true)
    }

    /**
     * The first rooms of the merged page fill the featured block (a banner of three and two
     * cards), the rest the list; the second bean's rooms go to the idol banner.
     */
    fun showRooms(payload: LiveVideoRoomListBean?, idol: LiveVideoRoomListBean?) {
        bannerAdapter.item = payload?.bannerList
        val rooms = payload?.roomStreamPage?.records.orEmpty()
        val featured = rooms.take(FEATURED_COUNT)
        // The featured block is one item holding all featured rooms, or no item when the page is
        // empty, so no blank block shows.
        featuredAdapter.submitList(if (featured.isEmpty()) emptyList() else listOf(featured))
        adapter.submitList(rooms.drop(FEATURED_COUNT))
        idolAdapter.item = idol?.roomStreamPage?.records
    }

    companion object {
        /**
         * If the top count is 3, this is 5: a page of 12 rooms gives 5 featured and 7 listed, and
         * a page of 4 gives 4 featured and an empty list.
         */
        private const val FEATURED_COUNT = LiveRoomHallTopAdapter.TOP_ROOM_COUNT + 2

        fun newInstance(categoryId: String?) = LiveRoomHallHotListFragment().apply {
            arguments = Bundle().apply { putString("categoryId", categoryId) }
        }
    }
}
