package com.raldario.winwin.ui.live.mine

import com.raldario.winwin.base.helper.PagedHelper
import com.raldario.winwin.model.live.LiveRoomListBean
import com.raldario.winwin.ui.live.list.LiveRoomListAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import kotlinx.coroutines.flow.FlowCollector

/**
 * Puts the pages of a Mine-tab room list into its adapter: a refresh replaces the list, a later
 * page is appended; the refresh layout stops on completion.
 */
class LiveMineRelatedRoomsCollector(
    private val adapter: LiveRoomListAdapter,
    private val refreshLayout: RefreshLayout
) : FlowCollector<PagedHelper.PageState<List<LiveRoomListBean.LiveRoomList>>> {
    override suspend fun emit(value: PagedHelper.PageState<List<LiveRoomListBean.LiveRoomList>>) {
        when (value) {
            is PagedHelper.PageState.Success -> {
                val rooms = value.payload.orEmpty()
                if (value.isRefresh) adapter.submitList(rooms) else adapter.addAll(rooms)
            }

            is PagedHelper.PageState.Error -> Unit

            is PagedHelper.PageState.Completion -> {
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
            }
        }
    }
}
