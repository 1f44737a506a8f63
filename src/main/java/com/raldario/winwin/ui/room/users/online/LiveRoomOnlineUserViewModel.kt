/*
 * Loads a room's online users page by page. refreshUsers hands the room id and flag to a
 * PagedHelper, which fetches each page through the live-room repository. A page whose user list is
 * null or empty counts as empty.
 */
package com.raldario.winwin.ui.room.users.online

import com.raldario.winwin.base.helper.PagedHelper
import com.raldario.winwin.base.vm.BaseViewModel
import com.raldario.winwin.data.LiveRoomRepository
import com.raldario.winwin.data.RepositoryProvider
import com.raldario.winwin.model.room.LiveRoomRankingsUsersBean
import kotlinx.coroutines.flow.Flow

/**
 * The repository defaults to the provider's instance but can be passed in instead.
 */
class LiveRoomOnlineUserViewModel(
    private val liveRoomRepo: LiveRoomRepository = RepositoryProvider.instance.getLiveRoomRepository()
) : BaseViewModel() {

    /**
     * The key is the room id given to refreshUsers; it goes first to fetchRoomOnlineUsers, before
     * page and size.
     */
    val userPagedHelper = object : PagedHelper<LiveRoomRankingsUsersBean, String?>(this) {
        override fun fetchPage(page: Int, size: Int, key: String?): Flow<LiveRoomRankingsUsersBean> {
            return liveRoomRepo.fetchRoomOnlineUsers(key, page, size)
        }

        override fun isEmptyPage(bean: LiveRoomRankingsUsersBean?): Boolean {
            // A null bean also counts as an empty page.
            return bean?.users.isNullOrEmpty()
        }
    }

    fun refreshUsers(roomId: String?, isOnline: Boolean = false) {
        // isOnline goes unchanged as load's first argument; what it changes is decided inside
        // PagedHelper.
        userPagedHelper.load(isOnline, roomId)
    }

}
