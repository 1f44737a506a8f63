/*
 * Holds the user-related state of a live room screen and turns room messages and server replies
 * into values the UI observes. Once the parent room view model is attached, it starts a
 * once-a-minute tracking loop and subscribes to the room's message stream, passing each message
 * type to a handler or collector object built around this view model. Results reach the UI through
 * the shared flows and onlineUserState. The animation methods load avatars synchronously and emit
 * a SpecialAnimBean only when the needed images are available. The tracking job lives until
 * onCleared cancels it.
 */
package com.raldario.winwin.ui.room.users

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import androidx.lifecycle.viewModelScope

import com.blankj.utilcode.util.Utils
import com.raldario.base.ext.filterInstance
import com.raldario.base.ext.filterInstanceSkipOldTime
import com.raldario.base.ext.loadBitmapSync
import com.raldario.base.utils.ResourcesHelper
import com.raldario.winwin.R
import com.raldario.winwin.data.GameRepository
import com.raldario.winwin.data.LiveRoomRepository
import com.raldario.winwin.data.RepositoryProvider
import com.raldario.winwin.helper.UserVipLevelHelper
import com.raldario.winwin.model.app.AppEventEventReportBean
import com.raldario.winwin.model.app.AppEventReportType
import com.raldario.winwin.model.live.SpecialAnimBean
import com.raldario.winwin.model.main.MainDrawerGuideGameBean
import com.raldario.winwin.model.room.LiveRoomGuardOpenBean
import com.raldario.winwin.model.room.LiveRoomOnlineUserBean
import com.raldario.winwin.model.room.LiveRoomUserInfoBean
import com.raldario.winwin.model.room.RoomType
import com.raldario.winwin.model.room.cherish.CherishInfoSyncBean
import com.raldario.winwin.net.sendReq
import com.raldario.winwin.net.sendRequestInScope
import com.raldario.winwin.service.AppConfigServiceProvider
import com.raldario.winwin.service.LiveServiceProvider
import com.raldario.winwin.ui.room.RoomManager
import com.raldario.winwin.ui.room.base.BaseLiveRoomViewModel
import com.raldario.winwin.ui.room.base.model.RoomMessage

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.collect

/**
 * Both repositories default to the shared provider instances, so tests can pass their own. Every
 * method that reads liveRoomViewModel treats it as possibly null.
 */
class LiveRoomUsersViewModel(
    private val liveRoomRepo: LiveRoomRepository = RepositoryProvider.instance.getLiveRoomRepository(),
    private val gameRepo: GameRepository = RepositoryProvider.instance.getGameRepository()
) : BaseLiveRoomViewModel() {

    /**
     * These use lazy and a MutableSharedFlow with no replay, so a value emitted while nobody
     * collects is lost, and a late collector never sees earlier values.
     */
    val guideGameFlow: MutableSharedFlow<MainDrawerGuideGameBean> by lazy { MutableSharedFlow() }

    val tipFlow: MutableSharedFlow<Int> by lazy { MutableSharedFlow() }

    private var trackingJob: Job? = null
    private var minuteCount = 0

    /**
     * These also have no replay or buffer, so emit suspends until every current collector has
     * taken the value.
     */
    val eventFlow = MutableSharedFlow<Any>()
    /**
     * Stays null until loadOnlineUsers gets its first reply. After that it always holds the latest
     * list.
     */
    val onlineUserState = MutableStateFlow<LiveRoomOnlineUserBean?>(null)
    val userInfoFlow = MutableSharedFlow<LiveRoomUserInfoBean>()
    val enterEffectFlow = MutableSharedFlow<Any>()
    val specialAnimFlow = MutableSharedFlow<Any>()
    /**
     * Page size for the online-user request. It is a var, so callers can change it before loading.
     */
    var maxUserCount = 100

    /**
     * Tracking starts before the message subscription, so the minute loop runs even when there is
     * no message stream.
     */
    override fun onParentAttached() {
        startTracking()
        viewModelScope.launch {
            // If the parent or its timRepository is null, the safe-call chain ends at once and
            // this coroutine finishes without subscribing, with no retry. buffer(20) lets up to 20
            // events queue while a slow stage is still working. The stages given a time property
            // use the skip-old-time variant. The plain filterInstance stages get no time check. A
            // new handler object is built for each matching message. The final collect() has no
            // action because the work happens inside the stage blocks, so collect only drives the
            // chain.
            liveRoomViewModel?.timRepository?.events
                ?.buffer(20)
                ?.onStart { TimSubscriptionLogger().log() }
                ?.filterInstanceSkipOldTime(
                    RoomMessage.UserOnlineChange::class,
                    RoomMessage.UserOnlineChange::time
                ) { UserOnlineChangeHandler(this@LiveRoomUsersViewModel).handle(it) }
                ?.filterInstanceSkipOldTime(
                    RoomMessage.UserOnlineChangeExternal::class,
                    RoomMessage.UserOnlineChangeExternal::time
                ) { UserOnlineChangeExternalHandler(this@LiveRoomUsersViewModel).handle(it) }
                ?.filterInstanceSkipOldTime(
                    RoomMessage.RoomVipUpgradeMsg::class,
                    RoomMessage.RoomVipUpgradeMsg::time
                ) { VipUpgradeHandler(this@LiveRoomUsersViewModel).handle(it) }
                ?.filterInstanceSkipOldTime(
                    RoomMessage.RoomUserIdentityUpgradeMsg::class,
                    RoomMessage.RoomUserIdentityUpgradeMsg::time
                ) { UserIdentityUpgradeHandler(this@LiveRoomUsersViewModel).handle(it) }
                ?.filterInstance(
                    RoomMessage.UserJoinLiveRoom::class
                ) { UserJoinLiveRoomCollector(this@LiveRoomUsersViewModel).onUserJoin(it) }
                ?.filterInstance(
                    RoomMessage.RoomSetAdminMsg::class
                ) { SetAdminCollector(this@LiveRoomUsersViewModel).onSetAdmin(it) }
                ?.filterInstanceSkipOldTime(
                    RoomMessage.RoomSetUserSilenceMsg::class,
                    RoomMessage.RoomSetUserSilenceMsg::time
                ) { SetUserSilenceCollector(this@LiveRoomUsersViewModel).onSetUserSilence(it) }
                ?.filterInstance(
                    RoomMessage.RoomUserCherishInfoSyncMsg::class
                ) { CherishInfoSyncCollector(this@LiveRoomUsersViewModel).onCherishInfoSync(it) }
                ?.filterInstance(
                    RoomMessage.RoomGuardOpenMsg::class
                ) { GuardOpenHandler(this@LiveRoomUsersViewModel).handle(it) }
                ?.collect()
        }
    }

    fun getGuideContent() {
        viewModelScope.launch {
            // The launched coroutine belongs to viewModelScope, so clearing the view model cancels
            // it.
            sendRequestInScope(gameRepo.getGuideContent("LIVE_GAME")) {
                onEach { GuideContentCollector(this@LiveRoomUsersViewModel).onGuideContent(it) }
            }
        }
    }

    fun getTaskHostSumReward() {
        sendReq(liveRoomRepo.fetchHostSumReward()) {
            onEach { TaskHostSumRewardCollector(this@LiveRoomUsersViewModel).onSumReward(it) }
        }
    }

    /** The host's first page of online users (GET /api/room/online-users) into [onlineUserState]. */
    fun loadOnlineUsers() {
        // Always asks for page 1 with maxUserCount entries. A null roomId is passed through
        // unchanged.
        sendReq(liveRoomRepo.fetchRoomOnlineUsers(liveRoomViewModel?.roomId, 1, maxUserCount)) {
            // Only the user list is replaced. onlineCount and guardStarUser carry over from the
            // current state. For example, with no state and 37 users returned, onlineCount becomes
            // 37. A later reply with 40 users keeps 37. The list size is used only when no count
            // is known yet.
            onEach { bean ->
                val current = onlineUserState.value
                onlineUserState.value = LiveRoomOnlineUserBean(
                    current?.onlineCount ?: bean.users?.size, bean.users, current?.guardStarUser
                )
            }
        }
    }

    /**
     * True when the current user streams or sits on a seat in a multi-seat video room or a voice room.
     */
    fun isSeatedInMultiSeatRoom(): Boolean {
        // The `!= true` checks make a missing parent count as neither streaming nor seated, so it
        // returns false.
        if (liveRoomViewModel?.isStreamer != true && liveRoomViewModel?.isOnSeat != true) {
            return false
        }
        // This when is used as an expression with no else branch, so adding a new room type or
        // subtype fails to compile until it is handled here.
        return when (liveRoomViewModel?.roomType) {
            is RoomType.Video -> when ((liveRoomViewModel?.roomType as RoomType.Video).subType) {
                // A single-seat video room is not counted as multi-seat, even for the streamer.
                RoomType.VideoSubType.VIDEO_SEAT_1 -> false
                RoomType.VideoSubType.VIDEO_SEAT_4,
                RoomType.VideoSubType.VIDEO_SEAT_6,
                RoomType.VideoSubType.VIDEO_SEAT_9,
                RoomType.VideoSubType.VIDEO_SEAT_12,
                RoomType.VideoSubType.VIDEO_SEAT_16 -> true
            }

            is RoomType.Voice -> when ((liveRoomViewModel?.roomType as RoomType.Voice).subType) {
                RoomType.VoiceSubType.COMMON,
                RoomType.VoiceSubType.JACKPOT -> true
            }

            is RoomType.Other, null, RoomType.Empty -> false
        }
    }

    /**
     * 播放守护开通动画
     * @param liveRoomGuardOpenBean LiveRoomGuardOpenBean
     */
    internal suspend fun guardOpenAnim(liveRoomGuardOpenBean: LiveRoomGuardOpenBean) {
        // Returns without emitting if the bean has no effect or either avatar bitmap fails to
        // load, so there is never a half-filled animation.
        val guardEffect = liveRoomGuardOpenBean.guardEffect ?: return
        val openAvatar = Utils.getApp().loadBitmapSync(liveRoomGuardOpenBean.avatar, 200, 200) ?: return
        val anchorAvatar = Utils.getApp().loadBitmapSync(liveRoomGuardOpenBean.anchorAvatar, 200, 200) ?: return
        // Names are cut to their first 10 characters. A missing name becomes empty text rather
        // than skipping the animation.
        val anchorName = liveRoomGuardOpenBean.anchorNickName?.take(10) ?: ""
        // The txt2 line switches on newBuyFlag between two string resources, both formatted with
        // the anchor name.
        specialAnimFlow.emit(
            SpecialAnimBean(
                effectType = 2,
                effect = guardEffect,
                imageBitmaps = mutableMapOf(
                    "img1" to openAvatar,
                    "img2" to anchorAvatar
                ),
                strings = mutableMapOf(
                    "txt1" to (liveRoomGuardOpenBean.nickName?.take(10)
                        ?: ""),
                    "txt2" to if (liveRoomGuardOpenBean.newBuyFlag) ResourcesHelper.getFormattedString(R.string.str_room_guard_open_anim_tip, anchorName)
                    else ResourcesHelper.getFormattedString(R.string.str_room_guard_open_anim_tip1, anchorName)
                )
            )
        )
    }

    internal suspend fun cherishJoinAnim(cherishInfoSyncBean: CherishInfoSyncBean) {
        // Both the joining user's avatar and the room owner's avatar must load. If either is null,
        // nothing is emitted.
        val userBitmap =
            Utils.getApp()
                .loadBitmapSync(
                    cherishInfoSyncBean.avatar,
                    200, 200
                )
                ?: return
        val anchorBitmap =
            Utils.getApp()
                .loadBitmapSync(liveRoomViewModel?.ownerInfo?.avatar, 200, 200)
                ?: return
        // Unlike the guard animation, the effect is a fixed asset name rather than one sent by the
        // server.
        val anim =
            SpecialAnimBean(
                effectType = 2,
                effect = "room_cherish_join_anim.mp4",
                true,
                imageBitmaps = mutableMapOf(
                    "img1" to userBitmap, "img2" to anchorBitmap
                ),
                strings = mutableMapOf(
                    "txt1" to ResourcesHelper.getFormattedString(
                        R.string.str_cherish_join_anim_tip,
                        cherishInfoSyncBean.nickname?.take(10) ?: ""
                    )
                )
            )
        specialAnimFlow.emit(anim)
    }

    private fun startTracking() {
        // The Job is kept so that onCleared can cancel the loop.
        trackingJob =
            viewModelScope.launch {
                // Each pass waits first, so the first report comes one minute after attachment,
                // not at once.
                while (isActive) {
                    delay(60 * 1000)
                    // Copying the parent into a local val keeps the null check valid for the rest
                    // of the pass.
                    val value = liveRoomViewModel
                    if (value != null) {
                        // Minutes pass without counting while the parent is null.
                        minuteCount += 1

                        if (!value.isStreamer) {
                            // The check is == 3, so for a viewer in an Other room the tick fires
                            // at most once per view model. Video, Voice, Empty and null room types
                            // do nothing.
                            if (minuteCount == 3) {
                                when (value.roomType) {
                                    is RoomType.Video,
                                    is RoomType.Voice -> {
                                    }

                                    is RoomType.Other -> {
                                        LiveServiceProvider.tickFlow.emit(1)
                                    }

                                    null, RoomType.Empty -> {
                                    }
                                }
                            }
                        }

                        //通知服务端
                        AppConfigServiceProvider.pushAppEventReport(
                            AppEventEventReportBean(
                                eventName = if (value.isStreamer) AppEventReportType.LIVE_STREAM.value else AppEventReportType.WATCH_ROOM.value,
                                roomId = value.roomId,
                                liveRecordId = value.liveRecordId,
                            )
                        )
                    }
                }
            }
    }

    /**
     * Returns silently when the user has no entry effect. Types other than 0 and 1 emit nothing.
     */
    suspend fun userEnterEffect(user: LiveRoomUserInfoBean) {
        val entryEffects = user.entryEffect ?: return
        when (entryEffects.type) {
            // Type 0 plays the effect on its own, with no images or text.
            0 -> {
                enterEffectFlow.emit(
                    SpecialAnimBean(
                        effectType = entryEffects.effectType,
                        effect = entryEffects.effect,
                        isSoundEnabled = RoomManager.isSoundEnabled()
                    )
                )
            }

            1 -> {
                // A failed load gives null here instead of stopping the effect.
                val avatarBitmap = Utils.getApp().loadBitmapSync(user.avatar, 200, 200)
                val vipBadgeBitmap =
                    BitmapFactory.decodeResource(
                        Utils.getApp().resources,
                        UserVipLevelHelper.getVipBadgeRes(user.vipLevel)
                    )
                enterEffectFlow.emit(
                    SpecialAnimBean(
                        effectType = entryEffects.effectType,
                        effect = entryEffects.effect,
                        imageBitmaps = mutableMapOf<String, Bitmap>().apply {
                            // A missing image is left out of the map, not replaced, so the effect
                            // still plays with whatever loaded. For example, a null avatar with a
                            // decoded badge gives only img2.
                            if (avatarBitmap != null) {
                                put("img1", avatarBitmap)
                            }
                            if (vipBadgeBitmap != null) {
                                put("img2", vipBadgeBitmap)
                            }
                        },
                        strings = mutableMapOf(
                            "txt1" to "${user.nickname?.take(10) ?: ""} joined"
                        ),
                        isSoundEnabled = RoomManager.isSoundEnabled()
                    )
                )
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Cancelling explicitly stops the minute loop even if the base class's onCleared runs
        // first.
        trackingJob?.cancel()
    }
}
