/*
 * Connects live-room repository calls to the screen through two paged loaders and two shared
 * flows. adminPager pages through the admin list, and adminByUserNoPager pages through the room
 * mute list using a string argument. A user-info lookup sends its result, or null on error, to
 * adminUsersFlow. Adding or removing an admin sends a bare signal to resultFlow.
 */
package com.raldario.winwin.ui.room.admin

import com.raldario.winwin.base.helper.PagedHelper
import com.raldario.winwin.base.vm.BaseViewModel
import com.raldario.winwin.data.LiveRoomRepository
import com.raldario.winwin.data.RepositoryProvider
import com.raldario.winwin.model.room.admin.LiveRoomAdminListBean
import com.raldario.winwin.net.sendReq
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

class LiveRoomAdminViewModel(
    private val liveRoomRepo: LiveRoomRepository = RepositoryProvider.instance.liveRoomRepository
) : BaseViewModel() {

    /**
     * There is no replay or buffer, so anything emitted while nothing is collecting is dropped.
     */
    val adminUsersFlow = MutableSharedFlow<LiveRoomAdminListBean.LiveRoomAdminUsersBean?>()
    val resultFlow = MutableSharedFlow<Any>()

    val adminPager = object : PagedHelper<LiveRoomAdminListBean, Any?>(this) {
        override fun fetchPage(
            page: Int,
            pageSize: Int,
            args: Any?
        ): Flow<LiveRoomAdminListBean> {
            return liveRoomRepo.fetchAdminList(page, pageSize)
        }

        // A page counts as empty when the bean is null or its list is null or has no items, so an
        // empty list gives true.
        override fun isEmptyPage(item: LiveRoomAdminListBean?): Boolean =
            item?.list.isNullOrEmpty()
    }

    fun refreshAdmins(isRefresh: Boolean = false) {
        adminPager.load(isRefresh, null)
    }

    fun getRoomAdminListByUserNo(userNo: String) {
        sendReq(liveRoomRepo.fetchAdminUserInfo(userNo), true) {
            onEach { adminUsersFlow.emit(it) }

            // Emitting null lets collectors react to a failed lookup, where otherwise nothing
            // would arrive.
            onError { adminUsersFlow.emit(null) }
        }
    }

    /**
     * Pages through the room mute list, passing the string given to load on to the repository as
     * its first argument.
     */
    val adminByUserNoPager = object : PagedHelper<LiveRoomAdminListBean, String?>(this) {
        override fun fetchPage(
            page: Int,
            pageSize: Int,
            args: String?
        ): Flow<LiveRoomAdminListBean> {
            // args can be null when refreshAdminsByUserNo is called with a null userNo, and it is
            // forwarded unchanged.
            return liveRoomRepo.fetchRoomMuteList(args, page, pageSize)
        }

        override fun isEmptyPage(item: LiveRoomAdminListBean?): Boolean =
            item?.list.isNullOrEmpty()
    }

    fun refreshAdminsByUserNo(userNo: String?, isRefresh: Boolean = false) {
        adminByUserNoPager.load(isRefresh, userNo)
    }

    /** 设置成管理 */
    fun setRoomAdminAdd(userNo: String?) {
        sendReq(liveRoomRepo.addRoomAdmin(userNo), true) {
            onEach {
                // The empty string is only a completion signal, and removal emits the same value,
                // so collectors cannot tell the two actions apart.
                resultFlow.emit("")
            }
        }
    }

    /** 解除管理 */
    fun setRoomAdminRemove(userNo: String?) {
        sendReq(liveRoomRepo.removeRoomAdmin(userNo), true) {
            onEach {
                resultFlow.emit("")
            }
        }
    }

    /** 设置取消禁止发言 */
    fun setRoomMuteRemove(roomNo: String?, userNo: String?) {
        sendReq(liveRoomRepo.removeRoomMute(roomNo, userNo)) {
            onEach {

            }
        }
    }

}
