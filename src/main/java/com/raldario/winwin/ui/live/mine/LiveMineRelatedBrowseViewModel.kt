/*
 * Loads the user's recently browsed live rooms through a PagedHelper for display. Its fetchPage
 * asks the repository for the same browsing list every time, so refresh() reloads the whole list
 * rather than moving through pages.
 */
package com.raldario.winwin.ui.live.mine

import com.raldario.winwin.base.helper.PagedHelper
import com.raldario.winwin.base.vm.BaseViewModel
import com.raldario.winwin.data.LiveRepository
import com.raldario.winwin.data.RepositoryProvider
import com.raldario.winwin.model.live.LiveRoomListBean
import kotlinx.coroutines.flow.Flow

class LiveMineRelatedBrowseViewModel(
    private val liveRepo: LiveRepository = RepositoryProvider.instance.getLiveRepository(),
) : BaseViewModel() {

    val roomPagedHelper: PagedHelper<List<LiveRoomListBean.LiveRoomList>, String> =
        object : PagedHelper<List<LiveRoomListBean.LiveRoomList>, String>(this@LiveMineRelatedBrowseViewModel) {

            override fun fetchPage(
                page: Int, size: Int,
                ext: String
            ): Flow<List<LiveRoomListBean.LiveRoomList>> {
                // page, size and ext are all ignored, so every page request returns the full
                // recent-browsing list.
                return liveRepo.fetchRecentBrowsingRooms()
            }

            override fun isEmptyPage(item: List<LiveRoomListBean.LiveRoomList>?): Boolean {
                // A null list and an empty list are both treated as an empty page.
                return item.isNullOrEmpty()
            }
        }

    fun refresh() {
        roomPagedHelper.load(true, "")
    }

}
