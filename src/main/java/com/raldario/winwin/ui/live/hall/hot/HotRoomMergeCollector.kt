/*
 * Takes each merged hot-room result and passes the page payload, together with the second bean, to
 * the fragment's showRooms without filtering it.
 */
package com.raldario.winwin.ui.live.hall.hot

import com.raldario.winwin.base.helper.PagedHelper
import com.raldario.winwin.model.live.LiveVideoRoomListBean
import kotlinx.coroutines.flow.FlowCollector

/**
 * 热门房间合并收集器，将合并后的直播房间列表交给页面渲染
 */
class HotRoomMergeCollector(
    private val fragment: LiveRoomHallHotListFragment
) : FlowCollector<Pair<PagedHelper.PageState.Success<LiveVideoRoomListBean>, LiveVideoRoomListBean?>> {
    override suspend fun emit(value: Pair<PagedHelper.PageState.Success<LiveVideoRoomListBean>, LiveVideoRoomListBean?>) {
        val page = value.first
        // The bean may be null; it is forwarded as is.
        val bean = value.second
        fragment.showRooms(page.payload, bean)
    }
}
