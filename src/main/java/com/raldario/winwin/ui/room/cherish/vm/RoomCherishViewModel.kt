/*
 * Holds the club screen's state: club info as a UiState flow, a paged member list, and edit, leave
 * and join actions. Each action sends its request with a loading indicator and, for each value the
 * request flow emits, pushes true into refreshEvents so observers can reload. Member pages are
 * fetched through PagedHelper, whose params string is the id passed to refreshMembers.
 */
package com.raldario.winwin.ui.room.cherish.vm

import com.raldario.winwin.base.helper.PagedHelper
import com.raldario.winwin.base.vm.BaseViewModel
import com.raldario.winwin.base.vm.UiState
import com.raldario.winwin.data.CherishRepository
import com.raldario.winwin.data.RepositoryProvider
import com.raldario.winwin.model.room.cherish.CherishInfoBean
import com.raldario.winwin.model.room.cherish.CherishMemberListBean
import com.raldario.winwin.net.sendReq
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class RoomCherishViewModel(
    private val liveRoomCherishRepo: CherishRepository = RepositoryProvider.instance.cherishRepository,
) : BaseViewModel() {

    //creat close join
    val refreshEvents = MutableSharedFlow<Boolean>()

    val cherishInfoState: MutableStateFlow<UiState<CherishInfoBean>> = createUiMutableStateFlow<CherishInfoBean>()

    val memberPager = object : PagedHelper<CherishMemberListBean?, String?>(this@RoomCherishViewModel) {
        override fun fetchPage(page: Int, size: Int, params: String?): Flow<CherishMemberListBean?> {
            // The pager's params string is forwarded as the roomId of the member-list request.
            return liveRoomCherishRepo.getMemberList(roomId = params, pageNum = page, pageSize = size)
        }

        // A null page, or one whose records are null or empty, counts as empty.
        override fun isEmptyPage(item: CherishMemberListBean?): Boolean {
            return item?.records.isNullOrEmpty()
        }

    }


    fun editCherish(name: String) {
        sendReq(viewModel = this, flow = liveRoomCherishRepo.editClub(name), showLoading = true) {
            this.onEach {
                refreshEvents.emit(true)
            }
        }
    }

    fun exitCherish(clubId: String?, roomId: String?) {
        sendReq(
            viewModel = this,
            flow = liveRoomCherishRepo.leaveClub(clubId, roomId),
            showLoading = true
        ) {
            this.onEach {
                refreshEvents.emit(true)
            }
        }
    }

    fun loadCherishInfo(roomId: String?, forceRefresh: Boolean = false) {
        loadUiData(
            uiStateFlow = cherishInfoState,
            flow = liveRoomCherishRepo.getClubInfo(roomId),
            forceRefresh = forceRefresh
        )
    }

    fun joinCherish(roomId: String?, lockState: Int, onSuccess: () -> Unit) {
        sendReq(
            viewModel = this,
            flow = liveRoomCherishRepo.joinClub(roomId,lockState ),
            showLoading = true
        ) {
            this.onEach {
                refreshEvents.emit(true)
                // onSuccess runs after the refresh event inside the same onEach, so it fires once
                // for each emitted result.
                onSuccess.invoke()
            }
        }
    }

    fun refreshMembers(clubId: String?, refresh: Boolean = false) {
        memberPager.load(refresh, clubId)

    }


}
