/*
 * Holds the profile of one user shown in a live room and the actions taken on that user.
 * userInfoState is the single source: loadInfo fills it from passed data or from profileRepo, the
 * follow, nickname and black flows derive from it, and the getters read its current value. Follow,
 * black and mute requests go through sendReq and, on success, rewrite the state through
 * updateUserInfo, which leaves a null state unchanged. loadInfo must run before reqChangeBlack or
 * reqChangeFollow, since both send targetUserId as the target.
 */
package com.raldario.winwin.ui.room.info

import com.raldario.base.exception.ApiException
import app.ui.dialogs.CommonTipDialogBuilder
import app.ui.dialogs.showDialog
import app.ui.dialogs.booleanToInt
import app.ui.dialogs.isOne
import com.raldario.winwin.R
import com.raldario.winwin.base.vm.BaseViewModel
import com.raldario.winwin.base.vm.UiState
import com.raldario.winwin.data.LiveRoomRepository
import com.raldario.winwin.data.ProfileRepository
import com.raldario.winwin.data.RepositoryProvider
import com.raldario.winwin.model.profile.ProfileGiftWallBean
import com.raldario.winwin.model.profile.UserInfoBean
import com.raldario.winwin.model.profile.UserInfoExtraBean
import com.raldario.winwin.net.sendReq
import com.raldario.winwin.service.ProfileServiceProvider
import com.raldario.winwin.service.isCurrentUser
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

class LiveRoomUserInfoViewModel constructor(
    private val profileRepo: ProfileRepository = RepositoryProvider.instance.getProfileRepository(),
    private val liveRoomRepo: LiveRoomRepository = RepositoryProvider.instance.getLiveRoomRepository(),
) : BaseViewModel() {
    /**
     * Null until loadInfo runs, and it names the target of the follow and black requests.
     */
    var targetUserId: String? = null
    val userInfoState = MutableStateFlow<UserInfoBean?>(null)
    /**
     * distinctUntilChanged means collectors see a value only when the follow result changes, so an
     * unrelated update such as a new level does not re-emit.
     */
    val followFlow: Flow<Boolean> =
        userInfoState.map { it?.isFollow.isOne() }.distinctUntilChanged()
    val nicknameFlow: Flow<String?> = userInfoState.map { it?.nickname }.distinctUntilChanged()
    val blackFlow: Flow<Boolean> = userInfoState.map { it?.isBlack.isOne() }.distinctUntilChanged()
    /**
     * The shared flow is created only when giftWallFlow is first read, and it has no replay, so a
     * gift wall emitted while nothing is collecting is not delivered.
     */
    private val giftWallLazy = lazy { MutableSharedFlow<ProfileGiftWallBean>() }
    val extraInfoState: MutableStateFlow<UiState<UserInfoExtraBean>> = createUiMutableStateFlow()
    val giftWallFlow: MutableSharedFlow<ProfileGiftWallBean> by giftWallLazy
    val currentUserInfo: UserInfoBean? get() = userInfoState.value
    val guildInfo: UserInfoBean.GuildBaseInfoVO? get() = currentUserInfo?.guildInfo
    val nickname: String? get() = currentUserInfo?.nickname
    val sex: Int? get() = currentUserInfo?.sex
    val roomId: String? get() = currentUserInfo?.roomBaseInfoVO?.roomId
    val userId: String? get() = currentUserInfo?.userId
    val userNo: String? get() = currentUserInfo?.userNo
    val black: Int? get() = currentUserInfo?.isBlack
    /**
     * Compares with 1 directly, so a null profile gives false while black gives null.
     */
    val isBlack: Boolean get() = currentUserInfo?.isBlack == 1
    val coinsSeller: Int? get() = currentUserInfo?.isCoinsSeller
    val isFollowing: Boolean get() = currentUserInfo?.isFollow.isOne()
    val isMuted: Boolean get() = currentUserInfo?.currentUser?.isMute == true
    val isValidTarget: Boolean get() = targetUserId.isCurrentUser
    fun getCoinBalance() {
        sendReq(
            profileRepo.getUserCoinBalance(),
            false,
        ) {
            onSuccess {
                it?.run {
                    // The stored total is the sum of both balances, for example 100 coins plus 20
                    // game coins stores 120.
                    ProfileServiceProvider.setTotalCoins(coinBalance.plus(gameCoinBalance))
                }
            }
        }
    }

    fun getGiftWallProfile(userId: String?) {
        sendReq(
            profileRepo.getProfileGiftWall(userId),
            false,
        ) {
            onSuccess {
                it?.run {
                    giftWallFlow.emit(this)
                }
            }
        }
    }

    /**
     * When data is given it is used as it is and no request is made, so ProfileServiceProvider is
     * not updated even when the target is the current user.
     */
    fun loadInfo(userId: String?, roomId: String? = "", data: UserInfoBean? = null) {
        targetUserId = userId ?: data?.userId
        if (data != null) {
            userInfoState.value = data
        } else {
            sendReq(
                profileRepo.getUserInfoById(userId, roomId),
                false,
            ) {
                onSuccess {
                    userInfoState.value = it
                    // targetUserId was set at the top of loadInfo, so this checks the user that
                    // was requested.
                    if (isValidTarget) {
                        ProfileServiceProvider.setUserInfo(it)
                    }
                }
            }
        }
    }

    @Suppress("unused")
    fun getUserInfoExtra(userId: String?, roomId: String?, isSilent: Boolean) {
        extraInfoState.loadUiData(profileRepo.getUserInfoExtra(userId, roomId), isSilent)
    }

    /**
     * The default toggles the current state, and to is fixed when the call starts, so the value
     * written locally matches the request that was sent.
     */
    fun reqChangeBlack(to: Boolean = !isBlack, success: (Boolean) -> Unit) {
        val flow = if (to) profileRepo.addBlackUser(targetUserId) else profileRepo.removeBlackUser(
            targetUserId
        )
        sendReq(flow, true) {
            onSuccess {
                // The state is patched locally rather than reloaded; if it is null nothing
                // changes, but success is still called with to.
                updateUserInfo {
                    it.copy(isBlack = to.booleanToInt())
                }
                success(to)
            }
        }
    }

    fun reqChangeFollow(to: Boolean = !isFollowing, reason: String? = "", success: (Boolean) -> Unit = {}) {
        // reason is sent only with a follow request, not with an unfollow.
        val flow = if (to) profileRepo.followUser(targetUserId, reason) else profileRepo.unfollowUser(targetUserId)
        sendReq(flow, true) {
            onSuccess {
                updateUserInfo {
                    it.copy(isFollow = to.booleanToInt())
                }
                success(to)
            }
        }
    }

    fun serRoomKickOut(roomId: String?, toUserId: String?) {
        sendReq(liveRoomRepo.kickOutUser(roomId, toUserId), true) {
            onSuccess {}
            // Only this one error code shows the tip dialog; any other error gets no handling
            // here.
            onError { e ->
                if ((e as? ApiException)?.errCode == 5453) {
                    showDialog { val dialog: CommonTipDialogBuilder = this
                        dialog.setTitleRes(R.string.str_room_vip_mute_or_out_tip)
                        dialog.setCancelOnTouchOutside(false)
                    }
                }
            }
        }
    }

    fun updateUserLevel(level: Int) {
        updateUserInfo { it.copy(level = level) }
    }

    fun setRoomMuteAdd(roomId: String?, toUserId: String?) {
        sendReq(liveRoomRepo.addRoomMute(roomId, toUserId), true) {
            onSuccess {
                // Marks the shown user as muted so isMuted reads true without a reload.
                updateUserInfo { it.copy(currentUser = UserInfoBean.CurrentUserBean(true)) }
            }
            onError { e ->
                when ((e as? ApiException)?.errCode) {
                    // Any other error code falls through the when without action.
                    5452 -> showDialog { val dialog: CommonTipDialogBuilder = this
                        dialog.setTitleRes(R.string.str_room_vip_mute_or_out_tip)
                        dialog.setCancelOnTouchOutside(false)
                    }
                }
            }
        }
    }

    fun setRoomMuteRemove(roomId: String?, toUserId: String?) {
        sendReq(liveRoomRepo.removeRoomMute(roomId, toUserId), true) {
            onSuccess {
                updateUserInfo { it.copy(currentUser = UserInfoBean.CurrentUserBean(false)) }
            }
        }
    }

    /**
     * MutableStateFlow.update may run block more than once if the state changes concurrently, so
     * block should have no side effects.
     */
    fun updateUserInfo(block: (UserInfoBean) -> UserInfoBean) {
        userInfoState.update {
            it?.run(block)
        }
    }

    /**
     * block runs only when the target is the current user and the info is already loaded;
     * otherwise nothing happens.
     */
    fun withUserInfoIfValid(block: (UserInfoBean) -> Unit) {
        if (isValidTarget) {
            currentUserInfo?.run(block)
        }
    }

    // Suspends until user info has been loaded, then runs the block with it
    suspend fun withUserInfo(execute: (UserInfoBean) -> Unit) {
        // A StateFlow never completes, so firstOrNull waits for the first non-null value, and
        // execute runs once with it.
        userInfoState.firstOrNull { it != null }?.run(execute)
    }
}
