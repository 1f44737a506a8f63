/*
 * Supplies the followed-rooms list, fetched page by page through a PagedHelper, plus an unfollow
 * action backed by the profile repository. refresh forwards its flag to load together with an
 * empty ext string, which fetchPage ignores. After unfollowing, the caller's onSuccess callback
 * lets the screen update its own list.
 */
package com.raldario.winwin.ui.live.mine

import com.raldario.winwin.base.helper.PagedHelper
import com.raldario.winwin.base.vm.BaseViewModel
import com.raldario.winwin.data.LiveRepository
import com.raldario.winwin.data.ProfileRepository
import com.raldario.winwin.data.RepositoryProvider
import com.raldario.winwin.model.live.LiveRoomListBean
import com.raldario.winwin.net.sendReq
import kotlinx.coroutines.flow.Flow

class LiveMineRelatedFollowViewModel(
    private val liveRepo: LiveRepository = RepositoryProvider.instance.getLiveRepository(),
    private val profileRepo: ProfileRepository = RepositoryProvider.instance.getProfileRepository()
) : BaseViewModel() {

    val roomPagedHelper: PagedHelper<List<LiveRoomListBean.LiveRoomList>, String> =
        object : PagedHelper<List<LiveRoomListBean.LiveRoomList>, String>(this@LiveMineRelatedFollowViewModel) {

            override fun fetchPage(
                page: Int,
                size: Int,
                ext: String
            ): Flow<List<LiveRoomListBean.LiveRoomList>> {
                // Unlike the browse list, the helper's page and size are passed through, so the
                // repository returns one page at a time; ext is unused.
                return liveRepo.fetchFollowedRooms(page, size)
            }

            override fun isEmptyPage(item: List<LiveRoomListBean.LiveRoomList>?): Boolean {
                return item.isNullOrEmpty()
            }
        }

    fun refresh(refresh: Boolean = false) {
        roomPagedHelper.load(refresh, "")
    }


    /**
     * onSuccess runs inside onEach, once for each value the unfollow request emits; a null uid is
     * passed to the repository unchanged.
     */
    fun unfollowUser(uid: String?, onSuccess: () -> Unit) {
        sendReq(profileRepo.unfollowUser(uid), true) {
            onEach {
                onSuccess()
            }
        }
    }

}
