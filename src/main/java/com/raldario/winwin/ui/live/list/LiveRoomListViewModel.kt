/*
 * Backs the live list screens with three data paths, plus follow requests. Categories load through
 * loadUiData into categoriesState. getTopicRecommendLive sends a room-list request and emits each
 * non-null response's list on roomListFlow. refreshRoomList hands the category and refresh flag to
 * roomListHelper, whose fetchPage asks LiveRepository for that category's page. Both repositories
 * default to RepositoryProvider instances, and a caller can pass its own.
 */
package com.raldario.winwin.ui.live.list

import com.raldario.winwin.base.helper.PagedHelper
import com.raldario.winwin.base.vm.BaseViewModel
import com.raldario.winwin.data.LiveRepository
import com.raldario.winwin.data.ProfileRepository
import com.raldario.winwin.data.RepositoryProvider
import com.raldario.winwin.model.live.LiveCategoryBean
import com.raldario.winwin.model.live.LiveRoomListBean
import com.raldario.winwin.net.ViewModelReqBuilder
import com.raldario.winwin.net.sendReq
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

class LiveRoomListViewModel(
    private val liveRepo: LiveRepository = RepositoryProvider.instance.getLiveRepository(),
    private val profileRepo: ProfileRepository = RepositoryProvider.instance.getProfileRepository()
) : BaseViewModel() {


    // 关注用户
    fun followUser(targetUserId: String?, soJump: String? = "") {
        sendReq(profileRepo.followUser(targetUserId, soJump), true) {
            followUserRequest(this)
        }
    }

    private fun <T> followUserRequest(builder: ViewModelReqBuilder<T>) {
        builder.onEach {

        }
    }

    val categoriesState = createUiMutableStateFlow<List<LiveCategoryBean>>()
    /**
     * With no replay or buffer, emit waits until every current collector takes a list. A list
     * emitted while nothing collects is dropped, so a collector that starts late never sees
     * earlier lists.
     */
    val roomListFlow = MutableSharedFlow<List<LiveRoomListBean.LiveRoomList>>()

    fun loadCategories() {
        loadUiData(categoriesState, liveRepo.fetchCategories())
    }



    // 话题 和 推荐 接口数据
    fun getTopicRecommendLive(type:String?) {
        sendReq(profileRepo.getLiveRoomList(type)) {
            topicRecommendRequest(this)
        }
    }

    private fun topicRecommendRequest(builder: ViewModelReqBuilder<LiveRoomListBean>) {
        builder.onEach {
            // A null response emits nothing, so collectors keep the last list they received.
            it?:return@onEach
            roomListFlow.emit(it.list)
        }
    }

    val roomListHelper = object : PagedHelper<LiveRoomListBean, String?>(this) {
        override fun fetchPage(page: Int, pageSize: Int, parameter: String?): Flow<LiveRoomListBean> {
            return liveRepo.fetchRoomListByCategory(parameter, page, pageSize)
        }

        // Both a null bean and a null or empty list count as an empty page.
        override fun isEmptyPage(item: LiveRoomListBean?): Boolean {
            return item?.list.isNullOrEmpty()
        }
    }

    /**
     * isRefresh defaults to false, so a call with only a category passes false to load.
     */
    fun refreshRoomList(parameter: String?,isRefresh: Boolean = false) {
        roomListHelper.load(isRefresh, parameter)
    }
}
