/*
 * Keeps the state of one live room for the room's screens. A single nullable LiveRoomInfo state
 * flow is the source for the derived room, owner, game, battle, follow and mute flows, and most
 * getters read it directly. Joining fills it either from a LiveRoomInfo passed in or from a join
 * request whose handler calls back into handleJoinedRoom; enterRoom enters the room through
 * RoomManager before it stores the info, role, score and ranks. From init on, room messages from
 * the IM repository are routed to per-type handlers. Leaving, closing and the end screen all call
 * RoomManager.leaveRoom first; another join is ignored until clearRoomState sets the room info
 * back to null.
 */
package com.raldario.winwin.ui.room

import androidx.lifecycle.viewModelScope
import app.rtc.AgoraRtcManager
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
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Each repository defaults to the shared RepositoryProvider instance, so callers pass one only to
 * replace it.
 */
class LiveRoomViewModel(
    private val liveRoomRepo: LiveRoomRepository = RepositoryProvider.instance.getLiveRoomRepository(),
    private val profileRepo: ProfileRepository = RepositoryProvider.instance.getProfileRepository(),
    private val timRepo: ImMessageRepository = RepositoryProvider.instance.getImMessageRepository(),
) : BaseViewModel() {

    //房间id
    var roomId: String? = null
        /**
         * joinRoomReq assigns this directly, while setRoomId also writes
         * RoomManager.currentRoomId, so the two can differ until setRoomId runs.
         */
        private set

    //房间信息
    internal val roomInfoState = MutableStateFlow<LiveRoomInfo?>(null)

    //房间主流
    val roomFlow = RoomInfoFlow(roomInfoState).distinctUntilChanged()

    //房主信息主流
    val ownerInfoFlow = OwnerInfoFlow(roomInfoState).distinctUntilChanged()

    //游戏配置信息主流
    val gameConfigFlow =
        GameConfigMapFlow(roomInfoState.filterNotNull()).distinctUntilChangedBy { it.gameId }

    //HIChat 对抗信息
    val hiChatBattleFlow = TeamFightInviteMapFlow(roomInfoState.filterNotNull()).distinctUntilChanged()

    /**
     * Like the flows above, it is derived from the non-null room info and passed through
     * distinctUntilChanged, so collectors see a value only when it changes.
     */
    val rankPairFlow =
        UserFollowMapFlow(roomInfoState.filterNotNull()).distinctUntilChanged()

    //是否被禁言
    val muteFlow = UserMuteMapFlow(roomInfoState.filterNotNull()).distinctUntilChanged()

    //当前角色
    private var userRole = RoomUserRole.AUDIENCE

    //房间累计积分信息
    val totalScoreState by lazy {
        // The lazy state flows are created on first access; updateRoomInfo touches each of them,
        // so a successful enter always creates them.
        MutableStateFlow(
            LiveRoomTotalScoreChangeBean()
        )
    }

    //月榜排名
    val monthRankState by lazy {
        // 0 is written whenever the room carries no monthly rank.
        MutableStateFlow(0)
    }

    //本周游戏榜排名
    val weeklyRankState by lazy {
        MutableStateFlow(0)
    }

    /**
     * Starts at 0, and nothing in this class writes it.
     */
    val longState by lazy { MutableStateFlow<Long>(0) }

    //消息事件
    val eventFlow = MutableSharedFlow<Any>()

    //直播结束信息
    internal val roomEndState = MutableStateFlow<Pair<Boolean, LiveRoomEndInfoBean>?>(null)

    /**
     * Starts at 1. The getter hands out the mutable flow itself, so any caller can change the
     * value.
     */
    internal val indexState = MutableStateFlow(1)
    fun getIndexState(): MutableStateFlow<Int> = indexState

    /**
     * Does nothing while there is no room info, and a null currentUser stays null, so block only
     * runs on an existing user.
     */
    fun updateCurrentUser(block: (LiveRoomInfo.CurrentUserInfo) -> LiveRoomInfo.CurrentUserInfo) {
        roomInfoState.update { it?.copy(currentUser = it.currentUser?.let(block)) }
    }

    /**
     * The role is cached before the state is published, so isStreamer is already right when
     * collectors of roomInfoState react. The score is rebuilt from the room totals, replacing any
     * value that came from messages.
     */
    private fun updateRoomInfo(roomInfo: LiveRoomInfo) {
        setUserRole(RoomUserRole.fromValue(roomInfo.currentUser?.userRole))
        roomInfoState.value = roomInfo
        totalScoreState.value =
            LiveRoomTotalScoreChangeBean(
                roomInfo.room?.totalBetCoin,
                roomInfo.room?.totalGiftCoin
            )
        // Missing ranks fall back to 0; for example, a room with monthRank null shows 0.
        monthRankState.value = roomInfo.room?.monthRank ?: 0
        weeklyRankState.value = roomInfo.room?.weeklyGameRank ?: 0
    }

    /**
     * This is the only value isStreamer and getUserRole read; it is not re-derived when
     * currentUser changes later.
     */
    fun setUserRole(value: RoomUserRole) {
        userRole = value
    }

    /**
     * The battle info is replaced as a whole, and the call is ignored while there is no room info.
     */
    fun updateHiChatBattle(data: HiChatBattleInfoMsgBean) {
        roomInfoState.update { it?.copy(teamFightInviteInfoBo = data) }
    }

    //目标用户为房主时更新当前用户状态
    fun updateUserStatus(targetUserId: String?, newStatus: Int) {
        // If both ids are null the check passes, but updateCurrentUser then finds no room info and
        // changes nothing.
        if (targetUserId != getOwnerUserId()) {
            return
        }
        updateCurrentUser {
            it.copy(userStatus = newStatus)
        }
    }

    val eventBus by lazy {
        MutableSharedFlow<Any>()
    }

    /**
     * Collection starts with the view model, before any room is joined, and ends with
     * viewModelScope.
     */
    init {
        viewModelScope.launch {
            // buffer(20) lets up to 20 messages queue while a handler runs. The filter stages form
            // one chain, and the empty collect() only drives it. The last three stages are also
            // given each message's time field.
            getTimRepository().events
                .buffer(20)
                .onStart { logTimRepositoryStart() }
                .filterInstance(RoomMessage.LiveRoomEndedMessage::class) { handleLiveRoomEnded(it) }
                .filterInstance(RoomMessage.RoomInfoModifyMsg::class) { handleRoomInfoModify(it) }
                .filterInstance(RoomMessage.RoomUserKickout::class) { handleUserKickout(it) }
                .filterInstanceSkipOldTime(RoomMessage.RoomTotalScoreChange::class, { it.time }) { handleTotalScoreChange(it) }
                .filterInstanceSkipOldTime(RoomMessage.RoomMonthlyStarRankMsg::class, { it.time }) { handleMonthlyStarRank(it) }
                .filterInstanceSkipOldTime(RoomMessage.RoomWeeklyGameRankMsg::class, { it.time }) { handleWeeklyGameRank(it) }
                .collect()
        }
        // Profile changes are tracked for the life of the view model, independent of the room.
        observeUserBasicInfo()
    }

    private fun observeUserBasicInfo() {
        viewModelScope.launch {
            // The first non-null profile value is dropped, so only later changes are copied into
            // currentUser.
            ProfileServiceProvider.userInfoFlow.filterNotNull().drop(1)
                .collect { userInfo ->
                    updateCurrentUser { user ->
                        user.copy(
                            userId = userInfo.userId,
                            nickname = userInfo.nickname,
                            avatar = userInfo.avatar,
                            vipLevel = userInfo.vipLv,
                            giftGiver = userInfo.extend?.get(
                                "USER_NOBILITY_AURA_TAIL"
                            ) ?: user.giftGiver
                        )
                    }

                }
        }
    }

    /**
     * block is skipped while the state is null, so it never needs to handle a missing room.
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


    /**获取当前直播间信息 如果为空说明还未获取或者获取失败 */
    fun getRoomInfo(): LiveRoomInfo? {
        return roomInfoState.value
    }

    /**
     * Uses the current roomId; RoomInfoHandler receives the response and ends in handleRoomInfo.
     */
    fun getRoomInfoData() {
        sendReq(liveRoomRepo.fetchRoomInfo(roomId), true) {
            onResponseOk {
                RoomInfoHandler(this@LiveRoomViewModel).handle(it)
            }
        }
    }

    /**
     * 获取房间类型
     */
    fun getRoomType(): RoomType? = roomInfoState.value?.roomType

    /**
     * The same repository instance the init collector reads messages from.
     */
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

    /**
     * Only updates an existing current user, so the call does nothing before a join.
     */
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
        // The id is set before the detail request and cleared again if the request fails;
        // RoomManager takes it when the room is entered, after leaving the room it holds.
        this.roomId = roomId
        // Passed-in info skips the network request and goes straight to enterRoom.
        if (roomInfo != null) {
            enterRoom(roomInfo)
            return
        }
        // On success the handler calls handleJoinedRoom; on failure it calls showJoinError, which
        // clears the room id.
        sendReq(liveRoomRepo.fetchRoomInfoForJoin(roomId)) {
            onResponseOk {
                JoinRoomInfoHandler(this@LiveRoomViewModel).handle(it)
            }
            onResponseFailure {
                // A failure that arrives with no exception is reported as an
                // IllegalStateException, so the handler always gets a non-null error.
                JoinRoomErrorHandler(this@LiveRoomViewModel).handle(it ?: IllegalStateException("join failed"))
            }
        }
    }

    /**
     * The Boolean in the pair is set by emitLiveRoomEndInfo.
     */
    fun getRoomEndState(): MutableStateFlow<Pair<Boolean, LiveRoomEndInfoBean>?> = roomEndState

    /**
     * 显示关播弹窗
     */
    fun showEndInfo() {
        // The role comes from the cached userRole, not from currentUser.
        val isStreamer = isStreamer()
        //主播需要请求结束信息
        if (isStreamer) {
            // Passing null tells getLiveRoomEndInfo to fetch the streamer's statistics from the
            // server.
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
        // The living flag goes to handleLiveRoomLiving.
        sendReq(liveRoomRepo.fetchLivingStatus(roomId)) {
            onResponseOk { living -> handleLiveRoomLiving(living) }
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
    fun getOwnerUserId() = roomInfoState.value?.ownerInfo?.userId


    /**
     * The default result is an anonymous object that overrides nothing, so only the interface's
     * own defaults run.
     */
    fun switchLiveRoom(
        newRoomId: String?,
        result: LiveServiceProvider.TryJoinRoomResult = object : LiveServiceProvider.TryJoinRoomResult {}
    ) {
        viewModelScope.launch {
            // The check runs inside the coroutine, when it starts rather than at the call.
            if (!canSwitchRoom(newRoomId)) return@launch
            LiveServiceProvider.tryJoinRoom(newRoomId, tryJoinRoomResult = result)
        }
    }

    fun canSwitchRoom(newRoomId: String?): Boolean {
        // Returns false for a null or empty id, for the current room, or for a streamer; for
        // example, switching from "a" to "a" is refused.
        return !(newRoomId == null || newRoomId.isEmpty() || newRoomId == roomId || isStreamer())
    }

    /**
     * 处理直播结束操作（流程）
     * @param data 结束信息，为空时向服务端请求
     */
    private fun getLiveRoomEndInfo(data: LiveRoomEndInfoBean?) {
        // The room is left before anything else, in both branches.
        RoomManager.leaveRoom()
        if (data == null) {
            // On success the method calls itself with the response, which takes the else branch
            // and emits it.
            sendReq(liveRoomRepo.fetchRoomEndInfo(roomId, getLiveRecordId()), true) {
                onResponseOk {
                    getLiveRoomEndInfo(it)
                }
            }
        } else {
            // The end info is emitted from viewModelScope.
            viewModelScope.launch {
                emitLiveRoomEndInfo(data)
            }
        }
    }

    fun roomCloseReq() {
        // Closing is keyed by the live record id, not the room id; RoomCloseHandler leads to
        // handleRoomClose.
        sendReq(liveRoomRepo.closeRoom(getLiveRecordId()), true) {
            onResponseOk {
                RoomCloseHandler(this@LiveRoomViewModel).handle(it)
            }
        }
    }

    /** Once the streamer has the microphone and camera: captures and publishes them (false stops both). */
    fun applyRTCResource(enable: Boolean) {
        // Both calls go to the shared AgoraRtcManager object, so they act on its one local
        // capture.
        if (enable) {
            AgoraRtcManager.enableLocalAudioCapture()
            AgoraRtcManager.startLocalPreview()
        } else {
            AgoraRtcManager.disableLocalAudio()
            AgoraRtcManager.stopLocalPreview()
        }
    }

    //加入房间
    private fun enterRoom(roomInfo: LiveRoomInfo) {
        // With a null type or RoomType.Empty nothing is entered and roomInfoState stays null, so a
        // later joinRoomReq is not blocked.
        val roomType = roomInfo.roomType ?: return
        when (roomType) {
            is RoomType.Voice, is RoomType.Video -> {
                // Missing ticket or room id are passed as empty strings.
                RoomManager
                    .enterRoom(
                        roomInfo.currentUser?.userTicket ?: "",
                        roomInfo.room?.roomId ?: ""
                    )
            }
            RoomType.Empty -> return
            is RoomType.Other -> {
                // Other room types enter with both the room id and the third-party room id.
                RoomManager.enterDualRoom(
                    roomInfo.room?.roomId ?: "", roomInfo.room?.thirdRoomId ?: ""
                )
            }
        }
        // The info is stored only after RoomManager has entered the room.
        updateRoomInfo(roomInfo)
    }

    /**
     * suspendFun is handed to RoomLeaveHandler.
     */
    fun roomLeaveReq(suspendFun: (suspend () -> Unit)? = null) {
        RoomManager.leaveRoom()
        sendReq(liveRoomRepo.leaveRoom(roomId), true) {
            onEnd {
                // Runs in onEnd, so the id is cleared wherever the request ends. roomInfoState is
                // not reset here; clearRoomState does that.
                setRoomId(null)
                RoomLeaveHandler(this@LiveRoomViewModel).handle(suspendFun)
            }
        }
    }

    /**
     * The follow request is sent for any user.
     */
    fun followHost(userId: String?, recommendHostNumber: String? = "") {
        sendReq(profileRepo.followUser(userId, recommendHostNumber), true) {
            onResponseOk {
                // Only following the owner marks the current user as following, which showEndInfo
                // later reads as followedFlag.
                if (userId == getOwnerInfo()?.userId) {
                    updateCurrentUser { it.copy(isFollow = 1) }
                }
            }
        }
    }

    /**
     * The only setter that keeps RoomManager.currentRoomId in step with roomId.
     */
    fun setRoomId(roomId: String?) {
        this.roomId = roomId
        RoomManager.currentRoomId = roomId
    }

    /**
     * Returns null when there is no room info or no current user.
     */
    fun selfGiftAllowed(): Boolean? {
        return roomInfoState.value?.currentUser?.canGiveSelfGift()
    }

    // ---- the names the room's screens and child view models read this model by ----
    val ownerUserId: String? @JvmName("ownerUserId") get() = getOwnerUserId()
    val ownerInfo: LiveRoomInfo.OwnerInfo? @JvmName("ownerInfo") get() = getOwnerInfo()
    val currentUserInfo: LiveRoomInfo.CurrentUserInfo? @JvmName("currentUser") get() = currentUserInfo()
    val roomType: RoomType? @JvmName("roomType") get() = getRoomType()
    val currentRoomType: RoomType? get() = getRoomType()
    /**
     * The getter is renamed streamer because isStreamer() already exists as a function.
     */
    val isStreamer: Boolean @JvmName("streamer") get() = isStreamer()
    val isRoomOwner: Boolean get() = isStreamer()
    /** Whether the current user sits on a seat; LiveRoomSeatViewModel keeps it with each seat update. */
    var isOnSeat: Boolean = false
    /**
     * Both properties read the same state value.
     */
    val roomInfo: LiveRoomInfo? @JvmName("roomInfo") get() = getRoomInfo()
    val liveRoomInfo: LiveRoomInfo? get() = getRoomInfo()
    val liveRecordId: String? @JvmName("liveRecordId") get() = getLiveRecordId()
    val timRepository: ImMessageRepository @JvmName("timRepository") get() = getTimRepository()
    /**
     * Both properties return the same flow instances.
     */
    val roomInfoFlow get() = roomFlow
    val roomEndFlow get() = roomEndState
    /** Emits once the user has left the room and the page should close (RoomLeaveHandler's event). */
    val finishPageFlow get() = eventFlow.filter { it == "" }
    /** Emits when the current user is kicked out (HandleUserKickout). */
    val kickOutFlow get() = eventBus.filter { it == true }

    fun isHost(): Boolean = isStreamer()

    fun loadRoom(roomId: String, roomInfo: LiveRoomInfo?) = joinRoomReq(roomId, roomInfo)

    /** Viewer leaves: GET /api/room/leave, then the page closes. */
    fun exitRoom() = roomLeaveReq()

    /** Host closes: POST /api/room/v2/close, then the end stats show. */
    fun closeRoom() = roomCloseReq()

    fun fetchRoomInfo() = getRoomInfoData()

    /**
     * Resetting the state to null is what lets joinRoomReq run again.
     */
    fun clearRoomState() {
        roomInfoState.value = null
        setRoomId(null)
    }

    /** Runs [block] in this model's scope (dialogs shown from a collector). */
    fun runSuspend(block: suspend () -> Unit) {
        // The block is cancelled together with viewModelScope.
        viewModelScope.launch { block() }
    }

    // ---- what the join, info and close handlers hand back ----
    internal fun handleJoinedRoom(info: LiveRoomInfo) = enterRoom(info)

    /** A failed join leaves no room id behind. */
    internal fun showJoinError() = setRoomId(null)

    /**
     * The emit only replaces the state value, so the cached role, score and ranks set in
     * updateRoomInfo are not refreshed.
     */
    internal suspend fun handleRoomInfo(info: LiveRoomInfo) = roomInfoState.emit(info)

    /** After POST /api/room/v2/close the end stats come from GET /api/room/v2/getClosedData. */
    internal fun handleRoomClose(bean: LiveRoomEndInfoBean) = showEndInfo()
}
