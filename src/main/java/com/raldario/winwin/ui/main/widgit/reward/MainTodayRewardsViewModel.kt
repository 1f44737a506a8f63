package com.raldario.winwin.ui.main.widgit.reward

import androidx.lifecycle.viewModelScope
import com.netease.htprotect.HTProtect
import com.raldario.winwin.base.vm.BaseViewModel
import com.raldario.winwin.data.ProfileRepository
import com.raldario.winwin.data.RepositoryProvider
import com.raldario.winwin.model.profile.DailyCheckInInfoBean
import com.raldario.winwin.net.sendRequestInScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainTodayRewardsViewModel(
    private val profileRepo: ProfileRepository = RepositoryProvider.instance.getProfileRepository()
): BaseViewModel() {

    /**
     * The default shared flow keeps no replay or buffer, so a bean emitted with no active
     * collector is dropped.
     */
    val rewardFlow: MutableSharedFlow<DailyCheckInInfoBean> by lazy {
        MutableSharedFlow<DailyCheckInInfoBean>()
    }


    fun claimDailyCheckIn() {
        viewModelScope.launch {
            // The token is fetched off the main thread. A null token ends the claim
            // before any request is made.
            val token = withContext(Dispatchers.IO) {HTProtect.getToken()?.token } ?: return@launch
            val flow = profileRepo.claimDailyCheckIn(token)
            // The request runs in the scope of this launched coroutine
            sendRequestInScope(flow, true) {
                onEach { emitData ->
                    emitData ?: return@onEach
                    rewardFlow.emit(emitData)
                }
            }
        }
    }

}
