/*
 * Wraps PK repository calls for the room UI: each method starts one request through
 * sendRequestInViewModel and passes the result to caller-supplied callbacks instead of keeping it
 * in view-model state. List requests also take a completion callback.
 */
package com.raldario.winwin.ui.room.pk.vm

import com.raldario.winwin.base.vm.BaseViewModel
import com.raldario.winwin.data.PkRepository
import com.raldario.winwin.data.ProfileRepository
import com.raldario.winwin.data.RepositoryProvider
import com.raldario.winwin.model.room.pk.PKUserConfigRequest
import com.raldario.winwin.model.room.pk.PkRecordVo
import com.raldario.winwin.model.room.pk.PkTypeEnum
import com.raldario.winwin.model.room.pk.PkUserListVo
import com.raldario.winwin.net.sendRequestInViewModel
import kotlinx.coroutines.flow.MutableStateFlow

class LivePkViewModel(
    val roomPkRepo: PkRepository = RepositoryProvider.instance.getPkRepository(),
    val profileRepo: ProfileRepository = RepositoryProvider.instance.getProfileRepository()
) : BaseViewModel() {

    //房间PK
    val pkStateFlow = MutableStateFlow(1L)

    fun getPkInviteStatus(back: (Int) -> Unit) {
        sendRequestInViewModel(roomPkRepo.getPkInviteStatus(), true) {
            // A null status reaches the caller as 0.
            onEach { back.invoke(it ?: 0) }
        }
    }

    fun getRoomPkRecordListV2(
        onCompletion: () -> Unit,
        back: (List<PkRecordVo>) -> Unit,
    ) {
        sendRequestInViewModel(roomPkRepo.getPkRecords()) {
            onCompletion { onCompletion.invoke() }
            onEach {
                // Keep only records whose team type is known
                it.filter {
                    // initData runs on every record before its teamType is read, including records
                    // the filter then drops.
                    it.initData()
                    // A record whose teamType fromTeamType maps to null is left out, so a response
                    // holding only such records yields an empty list.
                    PkTypeEnum.fromTeamType(it.teamType) != null
                }.let { back.invoke(it) }
            }
        }
    }

    fun getRoomPkUserList(
        teamId: Int,
        keyword: String?,
        back: (List<PkUserListVo>) -> Unit,
        onCompletion: () -> Unit
    ) {
        sendRequestInViewModel(roomPkRepo.getPkUserList(teamId, keyword)) {
            onEach { back(it) }
            onCompletion { onCompletion() }
        }
    }

    fun updateUserPkConfig(request: PKUserConfigRequest, back: (PKUserConfigRequest) -> Unit) {
        sendRequestInViewModel(roomPkRepo.updatePkUserConfig(request), true) {
            // The callback gets the request that was sent, not data from the response, once the
            // update emits.
            onEach { back(request) }
        }
    }
}
