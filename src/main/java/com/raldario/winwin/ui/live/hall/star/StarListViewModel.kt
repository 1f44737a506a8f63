/*
 * A ViewModel that holds two star lists and a paged list of rooms. Each star load passes a
 * repository Flow, its target state flow and the refresh flag to BaseViewModel.initRequest. Rooms
 * are loaded through a PagedHelper subclass, which calls fetchPage for each page and uses
 * isEmptyPage to judge the result.
 */
package com.raldario.winwin.ui.live.hall.star

import com.raldario.winwin.base.helper.PagedHelper
import com.raldario.winwin.base.vm.BaseViewModel
import com.raldario.winwin.data.LiveRepository
import com.raldario.winwin.data.RepositoryProvider
import com.raldario.winwin.model.live.LiveRoomStarBean
import com.raldario.winwin.model.live.LiveVideoRoomListBean
import kotlinx.coroutines.flow.Flow

class StarListViewModel(
    private val liveRepository: LiveRepository = RepositoryProvider.instance.getLiveRepository()
) : BaseViewModel() {
    val recommendStarsState = createUiMutableStateFlow<List<LiveRoomStarBean>>()

    val idolStarsState = createUiMutableStateFlow<List<LiveRoomStarBean>>()

    fun loadIdolStars(refresh: Boolean = false) {
        // The idol list is filled from fetchStarList, while the recommend list is filled from
        // fetchStarBanners.
        initRequest(idolStarsState, liveRepository.fetchStarList(), refresh)
    }

    fun loadRecommendStars(refresh: Boolean = false) {
        initRequest(recommendStarsState, liveRepository.fetchStarBanners(), refresh)
    }

    val roomPager = object : PagedHelper<LiveVideoRoomListBean, String?>(this) {
        override fun isEmptyPage(bean: LiveVideoRoomListBean?): Boolean {
            // A page counts as empty when the bean, its roomStreamPage or its records are null, or
            // when records has no entries.
            return bean?.roomStreamPage?.records.isNullOrEmpty()
        }

        override fun fetchPage(
            page: Int,
            pageSize: Int,
            key: String?
        ): Flow<LiveVideoRoomListBean> {
            // The page and pageSize values come from PagedHelper. The key is not used, and the
            // filter is always followed rooms with the keyword "idol".
            return liveRepository.fetchVideoRooms(
                onlyFollowed = true,
                keyword = "idol",
                page = page,
                pageSize = pageSize
            )
        }
    }

    fun refreshRooms(refresh: Boolean = false) {
        // The key is always null, because fetchPage does not read it.
        roomPager.load(refresh, null)
    }
}
