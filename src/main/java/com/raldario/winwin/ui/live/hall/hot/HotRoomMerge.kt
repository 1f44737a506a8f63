/*
 * Merges two room lists by roomId. The first bean's records come first, followed by the page's
 * records whose roomId is not already present. The pair's second bean is passed through untouched.
 */
package com.raldario.winwin.ui.live.hall.hot

import com.raldario.winwin.base.helper.PagedHelper
import com.raldario.winwin.model.live.LiveVideoRoomListBean

/**
 * 直播大厅热门房间合并逻辑。
 * 将两路房间列表按 roomId 去重合并，保留第二路数据不变一并返回。
 */
internal suspend fun mergeHotRooms(
    pair: Pair<LiveVideoRoomListBean?, LiveVideoRoomListBean?>,
    page: PagedHelper.PageState.Success<LiveVideoRoomListBean>
): Pair<PagedHelper.PageState.Success<LiveVideoRoomListBean>, LiveVideoRoomListBean?> {
    val (bjLiveBean, gwLiveBean) = pair
    val gmIeRoom = bjLiveBean?.roomStreamPage?.records ?: emptyList()
    val bjIeRoom = page.payload?.roomStreamPage?.records ?: emptyList()
    val favoriteId = gmIeRoom.map { it.roomId }.toSet()
    // Example: first-bean ids [1, 2] and page ids [2, 3] give [1, 2, 3], because the page's
    // duplicate 2 is dropped.
    val bjIdList = bjIeRoom.filter { it.roomId !in favoriteId }
    val gmMList = gmIeRoom + bjIdList
    // If roomStreamPage is null, the merged list is discarded.
    val payload = page.payload.let { pl ->
        pl.copy(
            roomStreamPage = pl.roomStreamPage?.copy(records = gmMList.toMutableList())
        )
    }
    val data = page.copy(
        data = payload
    )
    return data to gwLiveBean
}
