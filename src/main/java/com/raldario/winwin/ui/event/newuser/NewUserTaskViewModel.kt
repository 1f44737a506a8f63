/*
 * Claims the new-user registration reward and publishes the result. A token from the HTProtect SDK
 * is read on the IO dispatcher and passed to the profile repository's register-reward request, and
 * the outcome is emitted through rewardFlow.
 */
package com.raldario.winwin.ui.event.newuser

import androidx.lifecycle.viewModelScope
import com.netease.htprotect.HTProtect
import com.raldario.winwin.base.vm.BaseViewModel
import com.raldario.winwin.data.ProfileRepository
import com.raldario.winwin.data.RepositoryProvider
import com.raldario.winwin.model.profile.UserCoinBalanceBean
import com.raldario.winwin.net.sendRequestInScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NewUserTaskViewModel(
    private val profileRepo: ProfileRepository = RepositoryProvider.instance.getProfileRepository()
) : BaseViewModel() {
    /**
     * With no replay, a value emitted while nothing collects is dropped, so collectors should
     * subscribe before getNewUserRegisterReward is called.
     */
    val rewardFlow = MutableSharedFlow<UserCoinBalanceBean?>()

    fun getNewUserRegisterReward() {
        viewModelScope.launch {
            // The protection SDK token is fetched off the main thread
            val token = withContext(Dispatchers.IO) {
                HTProtect.getToken().token
            }
            sendRequestInScope<UserCoinBalanceBean?>(
                this,
                profileRepo.takeRegisterReward(token!!),
                needLogin = true
            ) {
                onEach {
                    rewardFlow.emit(it)
                }
                onError {
                    // Errors reach collectors as a null value rather than as an exception.
                    rewardFlow.emit(null)
                }
            }
        }
    }
}
