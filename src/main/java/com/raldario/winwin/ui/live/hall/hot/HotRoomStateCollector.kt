/*
 * Reacts to paging states of the hot-room list. Errors are ignored, and non-refresh successes
 * append only rooms not already shown in the featured or main adapter. A completion state stops
 * both the refresh and load-more indicators of the swipe layout.
 */
package com.raldario.winwin.ui.live.hall.hot

import com.raldario.winwin.base.helper.PagedHelper
import com.raldario.winwin.model.live.LiveVideoRoomListBean
import kotlinx.coroutines.flow.FlowCollector

/**
 * 热门房间加载状态收集器，处理成功/失败/完成事件
 */
class HotRoomStateCollector(
    private val fragment: LiveRoomHallHotListFragment
) : FlowCollector<PagedHelper.PageState<LiveVideoRoomListBean>> {
    override suspend fun emit(value: PagedHelper.PageState<LiveVideoRoomListBean>) {
        when (value) {
            is PagedHelper.PageState.Error -> Unit

            is PagedHelper.PageState.Success -> {
                // Refresh results are not appended here; only load-more pages grow the list.
                if (!value.isRefresh) {
                    val data = value.payload
                    val list = data?.roomStreamPage?.records ?: ArrayList()
                    // The featured adapter holds nested lists, so they are flattened before their
                    // ids are collected.
                    val favoriteId = fragment.featuredAdapter.items.flatten().map { it.roomId }.toSet()
                    val bjIdList = fragment.adapter.items.map { it.roomId }
                    val bjM = favoriteId + bjIdList
                    // 过滤掉已在列表中展示过的房间
                    val bjMList = list.filter { it.roomId !in bjM }
                    fragment.adapter.addAll(bjMList)
                }
            }

            is PagedHelper.PageState.Completion -> {
                fragment.binding.srl.finishRefresh()
                fragment.binding.srl.finishLoadMore()
            }
        }
    }
}
