/*
 * Holds the list of rooms the current user created, loaded when getMineCreateRoomList is called.
 */
package com.raldario.winwin.ui.live.mine

import com.raldario.winwin.base.vm.BaseViewModel
import com.raldario.winwin.data.LiveRoomRepository
import com.raldario.winwin.data.RepositoryProvider
import com.raldario.winwin.model.live.LiveRoomListBean
import com.raldario.winwin.net.sendReq
import kotlinx.coroutines.flow.MutableStateFlow

class LiveMineRelatedViewModel(
    private val liveRoomRepo: LiveRoomRepository = RepositoryProvider.instance.getLiveRoomRepository()
) : BaseViewModel() {

    /**
     * Stays null until the first response arrives, so observers can tell not yet loaded apart from
     * an empty list.
     */
    val roomListState =
        MutableStateFlow<MutableList<LiveRoomListBean.LiveRoomList>?>(null)

    fun getMineCreateRoomList() {
        sendReq(liveRoomRepo.fetchUserRoomList()) {
            onEach {
                roomListState.value = it
            }
        }
    }

}
