package com.raldario.winwin.ui.room

import androidx.lifecycle.viewModelScope
import com.raldario.base.ext.filterInstance
import com.raldario.base.ext.filterInstanceSkipOldTime
import com.raldario.winwin.base.vm.BaseViewModel
import com.raldario.winwin.data.ImMessageRepository
import com.raldario.winwin.data.LiveRoomRepository
import com.raldario.winwin.data.ProfileRepository
import com.raldario.winwin.data.RepositoryProvider
import com.raldario.winwin.model.room.LiveRoomEndInfoBean
import com.raldario.winwin.model.room.LiveRoomInfo
import com.raldario.winwin.model.room.LiveRoomTotalScoreChangeBean
import com.raldario.winwin.model.room.RoomType
import com.raldario.winwin.model.room.RoomUserRole
import com.raldario.winwin.net.sendReq
import com.raldario.winwin.service.LiveServiceProvider
import com.raldario.winwin.service.ProfileServiceProvider
import com.raldario.winwin.ui.room.base.model.RoomMessage
import com.raldario.winwin.ui.room.belratra.bean.HiChatBattleInfoMsgBean
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class LiveRoomViewModel(
    private val liveRoomRepo: LiveRoomRepository = RepositoryProvider.instance.getOrderRepository(),
    private val profileRepo: ProfileRepository = RepositoryProvider.instance.getProfileRepository(),
    private val timRepo: ImMessageRepository = RepositoryProvider.instance.getAppConfig(),
) : BaseViewModel() {

    //房间id
    private var roomId: String? = null

    //房间信息
    private val roomInfoState = MutableStateFlow<LiveRoomInfo?>(null)

    //房间主流
    val roomFlow = roomInfoState.mapNotNull { it.room }.distinctUntilChanged()

    //房主信息主流
    val ownerInfoFlow = roomInfoState.mapNotNull { it.ownerInfo }.distinctUntilChanged()

    //游戏配置信息主流
    val gameConfigFlow =
        roomInfoState.mapNotNull { it.game }.distinctUntilChangedBy { it.gameId }

    //HIChat 对抗信息
    val hiChatBattleFlow = roomInfoState.mapNotNull { it.teamFightInviteInfoBo }.distinctUntilChanged()

    /**
     * A Pair is never null, so mapNotNull filters nothing here. A room info without a room still
     * emits (null, null).
     */
    val rankPairFlow =
        roomInfoState.mapNotNull { it.room?.firstRankScore to it.room?.secondRankScore }
            .distinctUntilChanged()

    //是否被禁言
    val muteFlow = roomInfoState.mapNotNull { it.currentUser?.isMute }.distinctUntilChanged()

    //当前角色
    private var userRole = RoomUserRole.AUDIENCE

    //房间累计积分信息
    val totalScoreState by lazy {
        MutableStateFlow(
            LiveRoomTotalScoreChangeBean()
        )
    }

    //月榜排名
    val monthRankState by lazy {
        MutableStateFlow(0)
    }

    //本周游戏榜排名
    val weeklyRankState by lazy {
        MutableStateFlow(0)
    }

    val longState by lazy { MutableStateFlow<Long>(0) }

    //消息事件
    val eventFlow = MutableSharedFlow<Any>()

    //直播结束信息
    private val roomEndState = MutableStateFlow<Pair<Boolean, LiveRoomEndInfoBean>?>(null)

    private val indexState = MutableStateFlow(1)
    fun getIndexState(): MutableStateFlow<Int> = indexState

    fun updateCurrentUser(block: LiveRoomInfo.CurrentUserInfo.() -> LiveRoomInfo.CurrentUserInfo) {
        // This does nothing until room info is loaded, and nothing when the current user is null.
        roomInfoState.update { it?.copy(currentUser = it.currentUser?.block()) }
    }

    /**
     * The role is set before the new state is published, so anything reacting to the state already
     * sees the new role through getUserRole.
     */
    private fun updateRoomInfo(roomInfo: LiveRoomInfo) {
        setUserRole(RoomUserRole.fromValue(roomInfo.currentUser?.userRole))
        roomInfoState.value = roomInfo
        totalScoreState.value =
            LiveRoomTotalScoreChangeBean(
                roomInfo.room?.totalBetCoin,
                roomInfo.room?.totalGiftCoin
            )
        // Zero stands in for a missing room or rank.
        monthRankState.value = roomInfo.room?.monthRank ?: 0
        weeklyRankState.value = roomInfo.room?.weeklyGameRank ?: 0
    }

    fun setUserRole(value: RoomUserRole) {
        userRole = value
    }

    fun updateHiChatBattle(data: HiChatBattleInfoMsgBean) {
        roomInfoState.update { it?.copy(teamFightInviteInfoBo = data) }
    }

    //目标用户为房主时更新当前用户状态
    fun updateUserStatus(targetUserId: String?, newStatus: Int) {
        // When no room info is loaded, the owner id is null, so a null target passes this check.
        // updateCurrentUser then does nothing because the state is null.
        if (targetUserId != getOwnerUserId()) {
            return
        }
        updateCurrentUser {
            copy(userStatus = newStatus)
        }
    }

    val eventBus by lazy {
        MutableSharedFlow<Any>()
    }

    init {
        viewModelScope.launch {
            // buffer(20) lets up to 20 IM events queue while the handlers below suspend.
            getTimRepository().events
                .buffer(20)
                .onStart {
                }.filterInstance(RoomMessage.LiveRoomEndedMessage::class) {
                    showEndInfo()
                }.filterInstance(RoomMessage.RoomInfoModifyMsg::class) { liveRoomInfoModifyMsg: RoomMessage.RoomInfoModifyMsg ->
                    val modifyRoomInfo = liveRoomInfoModifyMsg.modifyRoomInfo
                    // Fields missing from the modify message keep their old values. If the room
                    // itself is null, it stays null.
                    transformRoomInfo {
                        it.copy(
                            game = modifyRoomInfo?.gameConfig ?: it.game,
                            room = it.room?.copy(
                                gameNumber = modifyRoomInfo?.gameNumber ?: it.room.gameNumber,
                                gameStatus = modifyRoomInfo?.gameStatus ?: it.room.gameStatus
                            )
                        )
                    }
                }.filterInstance(RoomMessage.RoomUserKickout::class) {
                    eventFlow.emit(it)
                }.filterInstanceSkipOldTime(RoomMessage.RoomTotalScoreChange::class, { it.timestamp }) {
                    // A null totalBetCoin leaves the room's copy untouched, yet the total score
                    // state still receives the null bet value. The gift coin is always carried
                    // over from the current state.
                    if (it.totalBetCoin != null) {
                        transformRoomInfo { room ->
                            room.copy(room = room.room?.copy(totalBetCoin = it.totalBetCoin))
                        }
                    }
                    totalScoreState.emit(
                        LiveRoomTotalScoreChangeBean(
                            it.totalBetCoin, totalScoreState.value.totalGiftCoin
                        )
                    )
                }.filterInstanceSkipOldTime(RoomMessage.RoomMonthlyStarRankMsg::class, { it.timestamp }) {
                    monthRankState.emit(it.rank)
                }.filterInstanceSkipOldTime(RoomMessage.RoomWeeklyGameRankMsg::class, { it.timestamp }) {
                    weeklyRankState.emit(it.rank)
                }.collect()
        }
        observeUserBasicInfo()
    }

    private fun observeUserBasicInfo() {
        viewModelScope.launch {
            // filterNotNull runs before drop(1), so the first non-null user info is skipped. Only
            // later profile changes patch the current user; the starting values come from the room
            // info.
            ProfileServiceProvider.userInfoFlow.filterNotNull().drop(1)
                .collect { userInfo ->
                    updateCurrentUser {
                        copy(
                            userId = userInfo.userId,
                            nickname = userInfo.nickname,
                            avatar = userInfo.avatar,
                            vipLv = userInfo.vipLv,
                            giftGiver = userInfo.extend?.get(
                                "USER_NOBILITY_AURA_TAIL"
                            ) ?: giftGiver
                        )
                    }

                }
        }
    }

    /**
     * This is a no-op while no room info has been loaded.
     */
    fun transformRoomInfo(block: (LiveRoomInfo) -> LiveRoomInfo) {
        roomInfoState.update { state ->
            state?.let {
                block(it)
            }
        }
    }

    /**
     * 获取当前房主信息
     */
    fun getOwnerInfo(): LiveRoomInfo.OwnerInfo? = roomInfoState.value?.ownerInfo

    fun getRoomId(): String? = roomId

    /**获取当前直播间信息 如果为空说明还未获取或者获取失败 */
    fun getRoomInfo(): LiveRoomInfo? {
        return roomInfoState.value
    }

    /**
     * This emits straight into the state and skips updateRoomInfo, so the role, total score and
     * rank states are not refreshed from this response.
     */
    fun getRoomInfoData() {
        sendReq(liveRoomRepo.fetchRoomInfo(roomId), true) {
            onResponseOk {
                roomInfoState.emit(it)
            }
        }
    }

    /**
     * 获取房间类型
     */
    fun getRoomType(): RoomType? = roomInfoState.value?.roomType

    fun getTimRepository(): ImMessageRepository = timRepo

    /**获取当前用户角色 */
    fun getUserRole(): RoomUserRole = userRole

    /**
     * 是否是管理员
     */
    fun isAdmin(): Boolean = RoomUserRole.fromValue(currentUserInfo()?.userRole) == RoomUserRole.ADMIN

    /**
     * 判断当前用户是否是主播
     * @return Boolean
     */
    fun isStreamer(): Boolean = userRole == RoomUserRole.STREAMER

    /**
     * 获取当前用户禁言状态
     * @return Boolean 是否禁言
     */
    fun isMute(): Boolean = currentUserInfo()?.isMute == true

    /**
     * 获取当前用户信息
     */
    fun currentUserInfo(): LiveRoomInfo.CurrentUserInfo? = roomInfoState.value?.currentUser

    fun updateMute(isMute: Boolean) {
        roomInfoState.update {
            it?.copy(
                currentUser = it.currentUser?.copy(isMute = isMute)
            )
        }
    }

    /**
     * 加入房间
     * @param roomId 房间id
     * @param roomInfo 房间信息
     */
    fun joinRoomReq(
        roomId: String,
        roomInfo: LiveRoomInfo? = null,
    ) {
        //如果当前房间信息不为空说明已经在房间
        if (roomInfoState.value != null) return
        // The id is set before the detail request and cleared again if the request fails.
        setRoomId(roomId)
        if (roomInfo != null) {
            enterRoom(roomInfo)
            return
        }
        sendReq(liveRoomRepo.fetchRoomDetail(roomId)) {
            onResponseOk {
                enterRoom(it)
            }
            onResponseFailure {
                setRoomId(null)
            }
        }
    }

    fun getRoomEndState(): MutableStateFlow<Pair<Boolean, LiveRoomEndInfoBean>?> = roomEndState

    /**
     * 显示关播弹窗
     */
    fun showEndInfo() {
        // A streamer asks the server for end info, while an audience member builds it locally from
        // the owner and current user.
        val isStreamer = isStreamer()
        //主播需要请求结束信息
        if (isStreamer) {
            getLiveRoomEndInfo(null)
        } else {
            //显示观众结算页面
            getLiveRoomEndInfo(
                (LiveRoomEndInfoBean(
                    getOwnerInfo()?.userId,
                    roomId,
                    getOwnerInfo()?.nickname,
                    getOwnerInfo()?.avatar,
                    followedFlag = currentUserInfo()?.isFollow == 1
                ))
            )
        }
    }

    /**
     * 获取直播状态
     */
    fun getLiveRoomLiving() {
        sendReq(liveRoomRepo.fetchLivingStatus(roomId)) {
            onResponseOk { living ->
                transformRoomInfo {
                    it.copy(
                        room = it.room?.copy(
                            liveRecordId = living.liveRecordId
                        )
                    )
                }
            }
        }
    }

    /**
     * 获取直播ID
     * @return String? 直播记录ID
     */
    private fun getLiveRecordId() = roomInfoState.value?.room?.liveRecordId

    /**
     * 获取房主用户ID
     * @return String? 房主ID
     */
    private fun getOwnerUserId() = roomInfoState.value?.ownerInfo?.userId


    fun switchLiveRoom(
        newRoomId: String?,
        result: LiveServiceProvider.TryJoinRoomResult = object : LiveServiceProvider.TryJoinRoomResult {}
    ) {
        viewModelScope.launch {
            // The check runs inside the coroutine, so it reads roomId and role when the coroutine
            // starts.
            if (!canSwitchRoom(newRoomId)) return@launch
            LiveServiceProvider.tryJoinRoom(newRoomId, tryJoinRoomResult = result)
        }
    }

    fun canSwitchRoom(newRoomId: String?): Boolean {
        // This refuses a null or empty id, the room already joined, and any switch while the user
        // is the streamer.
        return !(newRoomId == null || newRoomId.isEmpty() || newRoomId == roomId || isStreamer())
    }

    /**
     * 处理直播结束操作（流程）
     * @param data 结束信息，为空时向服务端请求
     */
    private fun getLiveRoomEndInfo(data: LiveRoomEndInfoBean?) {
        // The streamer path calls this again with the fetched info, so leaveRoom runs twice in
        // that flow.
        RoomManager.leaveRoom()
        if (data == null) {
            sendReq(liveRoomRepo.fetchRoomEndInfo(roomId, getLiveRecordId()), true) {
                onResponseOk {
                    getLiveRoomEndInfo(it)
                }
            }
        } else {
            viewModelScope.launch {
                getRoomEndState().emit(isStreamer() to data)
            }
        }
    }

    fun roomCloseReq() {
        sendReq(liveRoomRepo.fetchLiveEndInfo(getLiveRecordId()), true) {
            onResponseOk {
                showEndInfo()
            }
        }
    }

    //加入房间
    private fun enterRoom(roomInfo: LiveRoomInfo) {
        // Without a room type nothing is entered and no state is stored. The roomId set by
        // joinRoomReq stays in place.
        val roomType = roomInfo.roomType ?: return
        when (roomType) {
            is RoomType.Voice, is RoomType.Video -> {
                // A missing ticket or room id is passed as an empty string rather than skipping
                // the entry.
                RoomManager
                    .enterRoom(
                        roomInfo.currentUser?.userTicket ?: "",
                        roomInfo.room?.roomId ?: ""
                    )
            }
            is RoomType.Other -> {
                RoomManager.enterDualRoom(
                    roomInfo.room?.roomId ?: "", roomInfo.room?.thirdRoomId ?: ""
                )
            }
        }
        // State is published only after RoomManager has been asked to enter the room.
        updateRoomInfo(roomInfo)
    }

    fun roomLeaveReq(suspendFun: (suspend () -> Unit)? = null) {
        // The local room is left before the request is sent. roomId is cleared in onEnd, and
        // roomInfoState is not touched here.
        RoomManager.leaveRoom()
        sendReq(liveRoomRepo.muteRoomUser(roomId), true) {
            onEnd {
                setRoomId(null)
                suspendFun?.invoke()
            }
        }
    }

    fun followHost(userId: String?, recommendHostNumber: String? = "") {
        sendReq(profileRepo.followUser(userId, recommendHostNumber), true) {
            onResponseOk {
                // The follow flag is set only when the followed user is the current room owner.
                if (userId == getOwnerInfo()?.userId) {
                    updateCurrentUser { copy(isFollow = 1) }
                }
            }
        }
    }

    fun setRoomId(roomId: String?) {
        this.roomId = roomId
        // This keeps RoomManager's current room id in step with this view model.
        RoomManager.setCurrentRoomId(roomId)
    }

    fun selfGiftAllowed(): Boolean? {
        return roomInfoState.value?.currentUser?.canGiveSelfGift()
    }
}
