/*
 * Holds profile state for one user: setUserInfo stores the user and whether it is the current
 * account, which withSelf and isSelf then read. Gift wall and extra info are fetched from
 * ProfileRepository into flows for the UI. Until setUserInfo runs, self is false and withSelf does
 * nothing.
 */
package com.raldario.winwin.ui.profile.look

import com.raldario.winwin.base.vm.BaseViewModel
import com.raldario.winwin.data.ProfileRepository
import com.raldario.winwin.data.RepositoryProvider
import com.raldario.winwin.model.profile.ProfileGiftWallBean
import com.raldario.winwin.model.profile.UserInfoBean
import com.raldario.winwin.model.profile.UserInfoExtraBean
import com.raldario.winwin.net.sendReq
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class ProfileUserInfoVM(
    private val profileRepo: ProfileRepository = RepositoryProvider.instance.getProfileRepository(),
) : BaseViewModel() {

    var self = false
    var userInfoFlow: StateFlow<UserInfoBean>? = null

    /**
     * The shared flow is created on first access and has no replay, so collectors that subscribe
     * after an emit miss that value.
     */
    private val giftWallFlowLazy = lazy { MutableSharedFlow<ProfileGiftWallBean>() }
    val giftWallFlow get() = giftWallFlowLazy.value
    fun getGiftWallProfile(userId: String?) {
        sendReq(
            profileRepo.getProfileGiftWall(userId)
        ) {
            onEach {
                // Null responses are dropped instead of being emitted.
                it?.let { giftWallFlow.emit(it) }
            }
        }
    }

    val userInfoExtraFlow = createUiMutableStateFlow<UserInfoExtraBean>()
    fun loadUserInfoExtra(userId: String ?) {
        loadUiData(userInfoExtraFlow, profileRepo.getUserInfoExtra(userId), true)
    }

    fun setUserInfo(userInfo: UserInfoBean) {
        this.self = userInfo.isSelf()
        // Each call replaces userInfoFlow with a new flow, so anyone still collecting the old one
        // sees no later user.
        this.userInfoFlow = MutableStateFlow(userInfo)
    }

    fun withSelf(block: UserInfoBean.() -> Unit) {
        if (self) { userInfoFlow?.value?.let { block.invoke(it) } }
    }

    fun isSelf() = self
}
