/*
 * Backs the live-room hall screen by loading video categories into a UI state flow and paging
 * through filtered rooms, followed-room streams and PK special entries with three PagedHelper
 * objects. It also fetches the idol and supreme room lists once per call. Every request goes
 * through the injected LiveRepository. Callers start each load themselves, passing refresh to
 * choose between reloading and continuing paging.
 */
package com.raldario.winwin.ui.live.hall

import com.raldario.winwin.base.helper.PagedHelper
import com.raldario.winwin.base.vm.BaseViewModel
import com.raldario.winwin.base.vm.UiState
import com.raldario.winwin.data.LiveRepository
import com.raldario.winwin.data.RepositoryProvider
import com.raldario.winwin.model.live.LiveVideoCategoryBean
import com.raldario.winwin.model.live.LiveVideoRoomListBean
import com.raldario.winwin.model.room.pk.PagePkSpecialVo
import com.raldario.winwin.net.sendRequestInViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class LiveRoomHallListViewModel(
    private val liveRepository: LiveRepository = RepositoryProvider.instance.getLiveRepository(),
) : BaseViewModel() {
    val categoryState: MutableStateFlow<UiState<List<LiveVideoCategoryBean>>> = createUiMutableStateFlow()

    /**
     * The paging extra is the (categoryCode, name) pair from loadRoomList. A response counts as
     * empty when it is null or its roomStreamPage records are null or empty.
     */
    val roomListHelper = object : PagedHelper<LiveVideoRoomListBean, Pair<String?, String?>>(this) {
        override fun fetchPage(page: Int, pageSize: Int, ext: Pair<String?, String?>): Flow<LiveVideoRoomListBean> {
            return liveRepository.fetchVideoRoomsFiltered(ext.first, ext.second, page, pageSize)
        }

        override fun isEmptyPage(bean: LiveVideoRoomListBean?): Boolean {
            return bean?.roomStreamPage?.records.isNullOrEmpty()
        }
    }

    /**
     * A replay buffer of one means a collector that subscribes after the request finishes still
     * receives the last result. A null value marks a failed request, as emitted in
     * loadLiveRoomSupreme.
     */
    val supremeFlow: MutableSharedFlow<LiveVideoRoomListBean?> = MutableSharedFlow(1)

    val idolFlow: MutableSharedFlow<LiveVideoRoomListBean?> = MutableSharedFlow(1)

    val roomStreamHelper = object : PagedHelper<LiveVideoRoomListBean.RoomStreamPageBean, String?>(this) {
        // The ext argument is ignored here, so the followed-room page depends only on page and
        // pageSize.
        override fun fetchPage(page: Int, pageSize: Int, ext: String?): Flow<LiveVideoRoomListBean.RoomStreamPageBean> {
            return liveRepository.fetchFollowVideoPage(page, pageSize)
        }

        override fun isEmptyPage(bean: LiveVideoRoomListBean.RoomStreamPageBean?): Boolean {
            return bean?.records.isNullOrEmpty()
        }
    }

    val pkSpecialHelper = object : PagedHelper<PagePkSpecialVo, String?>(this) {
        override fun fetchPage(page: Int, pageSize: Int, ext: String?): Flow<PagePkSpecialVo> {
            return liveRepository.fetchPkSpecialPage(page, pageSize)
        }

        override fun isEmptyPage(vo: PagePkSpecialVo?): Boolean {
            return vo?.records.isNullOrEmpty()
        }
    }

    fun loadPkSpecial(refresh: Boolean = false) {
        pkSpecialHelper.load(refresh, null)
    }

    fun loadRoomStream(refresh: Boolean = false) {
        roomStreamHelper.load(refresh, null)
    }

    fun loadCategories() {
        loadUiData(categoryState, liveRepository.fetchVideoCategories())
    }


    /**
     * Either filter may be null, and both are passed unchanged as the paging extra.
     */
    fun loadRoomList(categoryCode: String?, name: String?, refresh: Boolean = false) {
        roomListHelper.load(refresh, Pair(categoryCode, name))
    }

    fun loadLiveRoomIdol() {
        sendRequestInViewModel(liveRepository.fetchIdolVideoRooms()) {
            onEach {
                idolFlow.emit(it)
            }
            // On failure, null is emitted rather than nothing, so collectors of idolFlow still
            // receive a value and can tell failure from success.
            onError {
                idolFlow.emit(null)
            }
        }
    }

    fun loadLiveRoomSupreme() {
        sendRequestInViewModel(liveRepository.fetchSupremeVideoRooms()) {
            onEach {
                supremeFlow.emit(it)
            }
            onError {
                supremeFlow.emit(null)
            }
        }
    }
}
