/*
 * Builds and holds the live room's public-screen message list and publishes each new line to the
 * UI. Inbound IM room events are routed to per-type handlers once the view model is attached. User
 * actions such as chat, emoji, gifts and gold bags become screen lines. Each line goes through
 * addMessage, which appends it to a capped in-memory history and then emits it on a shared flow.
 * Chat text is first checked by the repository, and the outcome is handed to filter handler
 * objects that receive this view model.
 */
package com.raldario.winwin.ui.room.publicscreen

import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.raldario.base.ext.GsonExt
import com.raldario.base.ext.filterInstance
import com.raldario.winwin.data.LiveRoomRepository
import com.raldario.winwin.data.RepositoryProvider
import com.raldario.winwin.model.room.LiveRoomEveryDayTop3AnchorBean
import com.raldario.winwin.model.room.LiveRoomGuardOpenBean
import com.raldario.winwin.model.room.LiveRoomPublicScreenBean
import com.raldario.winwin.model.room.LiveRoomSendGiftBean
import com.raldario.winwin.model.room.ReplyUserInfoBean
import com.raldario.winwin.model.room.RoomType
import com.raldario.winwin.net.sendRequestInViewModel
import com.raldario.winwin.service.IMServiceProvider
import com.raldario.winwin.ui.room.base.BaseLiveRoomViewModel
import com.raldario.winwin.ui.room.base.model.LiveRoomEventType
import com.raldario.winwin.ui.room.base.model.RoomMessage
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * The repository defaults to the app-wide provider instance; passing another LiveRoomRepository
 * lets a caller supply its own.
 */
class LiveRoomPublicScreenViewModel(
    private val liveRoom: LiveRoomRepository = RepositoryProvider.instance.liveRoomRepository
) : BaseLiveRoomViewModel() {

    /**
     * Written by showChat and read through replyUserInfoFlow; null is a valid value meaning no
     * reply target.
     */
    internal val replyUserFlow = MutableSharedFlow<ReplyUserInfoBean?>()

    // 公屏消息历史记录
    private val messageHistory = mutableListOf<LiveRoomPublicScreenBean>()

    // 消息事件流
    private val publicScreenFlow = MutableSharedFlow<LiveRoomPublicScreenBean>()
    val anyFlow: MutableSharedFlow<Any> = MutableSharedFlow()

    /**
     * Read-only view of publicScreenFlow. It has no replay, so a collector that subscribes late
     * misses earlier lines and must call getPublicScreenMessages for them.
     */
    val publicScreenMsgFlow: SharedFlow<LiveRoomPublicScreenBean>
        get() = publicScreenFlow

    val replyUserInfoFlow: SharedFlow<ReplyUserInfoBean?>
        get() = replyUserFlow

    /**
     * Starts the join-room observers first, then subscribes to IM events in a separate coroutine;
     * both are tied to viewModelScope and stop when it is cleared.
     */
    override fun onAttached() {
        observeJoinRoomSysMsg()

        // If liveRoomViewModel or its timRepository is null at this moment, the coroutine just
        // returns and no IM subscription is made, with no later retry. buffer(20) lets up to 20
        // events queue while handlers run. The terminal collect() has no action of its own and
        // only drives the filterInstance stages.
        viewModelScope.launch {
            (liveRoomViewModel?.timRepository?.events ?: return@launch)
                .buffer(20)
                .onStart { logImSubscriber(this) }
                .filterInstance(RoomMessage.UserJoinLiveRoom::class) { handleUserJoinLiveRoom(it) }
                .filterInstance(RoomMessage.RoomFollowMsg::class) { handleRoomFollowMsg(it) }
                .filterInstance(RoomMessage.PublicScreenMsgIM::class) { handlePublicScreenMsg(it) }
                .filterInstance(RoomMessage.RoomUserLevelUpdate::class) { handleUserLevelUpdate(it) }
                .filterInstance(RoomMessage.RoomSendGift::class) { handleSendGift(it) }
                .filterInstance(RoomMessage.RoomGoldBagSend::class) { handleGoldBagSend(it) }
                .filterInstance(RoomMessage.RoomGoldBagOpen::class) { handleGoldBagOpen(it) }
                .filterInstance(RoomMessage.RoomGameWinMsg::class) { handleGameWin(it) }
                .filterInstance(RoomMessage.RoomUserCherishInfoSyncMsg::class) { handleCherishInfoSync(it) }
                .filterInstance(RoomMessage.RoomLuckGiftWinMsg::class) { handleLuckGiftWin(it) }
                .filterInstance(RoomMessage.RoomGlobalGiftSendMsg::class) { handleGlobalGiftSend(it) }
                .filterInstance(RoomMessage.RoomUserWinPrizeMsg::class) { handleUserWinPrizeMsg(it) }
                .filterInstance(RoomMessage.RoomEveryDayTop3AnchorMsg::class) { handleEveryDayTop3AnchorMsg(it) }
                .filterInstance(RoomMessage.RoomSetAdminMsg::class) { handleSetAdminMsg(it) }
                .filterInstance(RoomMessage.RoomHiChatBattleTopMsg::class) { handleHiChatBattleTopMsg(it) }
                .filterInstance(RoomMessage.RoomGuardOpenMsg::class) { handleGuardOpenMsg(it) }
                .collect()
        }
    }

    // ========== 公屏消息管理 ==========
    suspend fun addMessage(bean: LiveRoomPublicScreenBean) {
        // Append first and trim afterwards, so the size check sees the new line. For example,
        // adding the 1001st line drops indices 0 to 499, which leaves 501 lines.
        messageHistory.add(bean)
        // 超过 1000 条时丢弃最早的 500 条
        if (messageHistory.size > 1000) {
            messageHistory.subList(0, 500).clear()
        }
        // emit on a MutableSharedFlow with no replay or buffer returns at once when nobody
        // collects, and the line is then kept only in the history.
        publicScreenFlow.emit(bean)
    }

    /**
     * Returns a copy, so callers can iterate it while addMessage keeps changing the backing list.
     */
    fun getPublicScreenMessages(): List<LiveRoomPublicScreenBean> = messageHistory.toList()


    /**
     * runCatching swallows any exception from the group send. On failure the bean is neither
     * stored nor emitted, and the caller gets no signal.
     */
    internal suspend fun sendImMessage(roomId: String, bean: LiveRoomPublicScreenBean) {
        // The bean is added locally only after the group send succeeds, so the sender does not
        // see their own message as sent when it never reached the room.
        kotlin.runCatching {
            IMServiceProvider.sendGroupMessage(GsonExt.toJson(bean), roomId)
        }.onSuccess {
            addMessage(bean)
        }
    }

    /**
     * The three observers run as sibling child coroutines under one launch, so they run
     * concurrently rather than one after another.
     */
    private fun observeJoinRoomSysMsg() {
        viewModelScope.launch {
            launch { JoinRoomNoticeObserver(this@LiveRoomPublicScreenViewModel).observe() }
            launch { JoinRoomSystemMessageObserver(this@LiveRoomPublicScreenViewModel).observe() }
            launch { observeCsGuide() }
        }
    }


    // ========== 消息发送方法 ==========
    fun sendOpenGoldBagMsg(bean: LiveRoomPublicScreenBean?) {
        // The msgType assignment happens inside the coroutine and changes the caller's own bean
        // object.
        if (bean == null) return
        viewModelScope.launch {
            bean.msgType = LiveRoomEventType.ROOM_GOLD_BAG_OPEN.type
            addMessage(bean)
        }
    }

    suspend fun parseAndAddMessage(json: JSONObject, msgType: Int) {
        // A Gson parse error or a null result both leave bean null, so malformed IM JSON is
        // dropped silently.
        val bean = runCatching {
            GsonExt.gson.fromJson<LiveRoomPublicScreenBean>(
                json.toString(), object : TypeToken<LiveRoomPublicScreenBean>() {}.type
            )
        }.getOrNull()?.apply { this.msgType = msgType }

        if (bean == null) return
        addMessage(bean)
    }

    fun sendEmojiMsg(emojiUrl: String) {
        // The check is made with the fixed text "[emoji]", not the URL; emojiUrl is handed only to
        // the filter handler.
        sendRequestInViewModel(
            liveRoom.checkMessage(liveRoomViewModel?.roomId, "[emoji]")
        ) {
            onEach(EmojiChatMsgFilterHandler(this@LiveRoomPublicScreenViewModel, emojiUrl))
        }
    }

    fun sendChatMsg(msg: String, bean: ReplyUserInfoBean? = null) {
        // Any missing piece of room state makes the send a silent no-op.
        val model = liveRoomViewModel ?: return
        val roomType = model.roomType ?: return
        val roomId = model.roomId ?: return
        val userInfo = model.currentUserInfo ?: return

        // Serializing the user info and reading it back as a screen bean copies over every field
        // whose JSON name matches. Fields with no counterpart keep their defaults.
        val userInfoStr = GsonExt.toJson(userInfo) ?: return
        val userBean = runCatching {
            GsonExt.gson.fromJson<LiveRoomPublicScreenBean>(
                userInfoStr, object : TypeToken<LiveRoomPublicScreenBean>() {}.type
            )
        }.getOrNull() ?: return
        // copy leaves userBean untouched and adds admin state, the chat type and the optional
        // reply target.
        val chatBean = userBean.copy(
            isAdmin = liveRoomViewModel?.isAdmin(),
            msgType = LiveRoomEventType.PUBLIC_SCREEN_CHAT_MSG.type,
            customReplyUserInfoBean = bean
        )

        // Video and Voice rooms check only the text. Other rooms also send thirdRoomId and the
        // full chat bean as ext, and use the secondary handler.
        when (roomType) {
            is RoomType.Video,
            is RoomType.Voice,
                -> {
                sendRequestInViewModel(
                    liveRoom.checkMessage(roomId, msg)
                ) {
                    onEach(ChatMsgPrimaryFilterHandler(this@LiveRoomPublicScreenViewModel, roomId, chatBean))
                }
            }

            is RoomType.Other -> {
                sendRequestInViewModel(
                    liveRoom.checkRoomMessage(
                        roomId = roomId,
                        thirdRoomId = liveRoomViewModel?.roomInfo?.room?.thirdRoomId,
                        msg = msg,
                        ext = GsonExt.toJson(chatBean)
                    )
                ) {
                    onEach(ChatMsgSecondaryFilterHandler(this@LiveRoomPublicScreenViewModel, roomId, chatBean))
                }
            }

            // An Empty room type sends nothing.
            RoomType.Empty -> Unit
        }
    }

    /**
     * Builds a minimal line from the avatar's nickname, sex and userId; all other fields keep
     * their defaults.
     */
    fun sendEveryDayTop3Msg(avatar: LiveRoomEveryDayTop3AnchorBean.LiveRoomEveryDayTop3AvatarBean?) {
        if (avatar == null) return
        viewModelScope.launch {
            addMessage(
                LiveRoomPublicScreenBean(
                    nickname = avatar.nickname,
                    sex = avatar.sex,
                    userId = avatar.userId,
                    msgType = LiveRoomEventType.ROOM_EVERY_DAY_TOP3_ANCHOR_MSG.type
                )
            )
        }
    }

    /**
     * The gift bean is attached as customSendGift without being copied.
     */
    fun sendGiftMsg(gift: LiveRoomSendGiftBean?) {
        if (gift == null) return
        viewModelScope.launch {
            addMessage(
                LiveRoomPublicScreenBean(
                    msgType = LiveRoomEventType.ROOM_SEND_GIFT_MSG.type,
                    customSendGift = gift
                )
            )
        }
    }

    /**
     * Like sendOpenGoldBagMsg, this overwrites msgType on the caller's bean.
     */
    fun sendGoldBagMsg(bean: LiveRoomPublicScreenBean?) {
        if (bean == null) return
        viewModelScope.launch {
            bean.msgType = LiveRoomEventType.ROOM_GOLD_BAG_SEND.type
            addMessage(bean)
        }
    }

    /**
     * A null guard-open payload produces no line.
     */
    fun sendGuardOpenMsg(guardOpen: LiveRoomGuardOpenBean?) {
        if (guardOpen == null) return
        viewModelScope.launch {
            addMessage(
                LiveRoomPublicScreenBean(
                    msgType = LiveRoomEventType.ROOM_GUARD_OPEN_MSG.type,
                    guardOpenBean = guardOpen
                )
            )
        }
    }

    /**
     * Takes plain text and needs no null check.
     */
    fun sendHiChatBattleMsg(msg: String) {
        viewModelScope.launch {
            addMessage(
                LiveRoomPublicScreenBean(
                    msg = msg,
                    msgType = LiveRoomEventType.ROOM_HI_CHAT_BATTLE_MSG.type
                )
            )
        }
    }

    /**
     * Changes the passed bean's msgType, the same way the other bean-based senders do.
     */
    fun sendJoinCherishMsg(bean: LiveRoomPublicScreenBean?) {
        if (bean == null) return
        viewModelScope.launch {
            bean.msgType = LiveRoomEventType.ROOM_USER_CHERISH_INFO_SYNC_MSG.type
            addMessage(bean)
        }
    }

    /**
     * Same shape as sendGiftMsg but with the luck-gift win type.
     */
    fun sendLuckGiftWinMsg(gift: LiveRoomSendGiftBean?) {
        if (gift == null) return
        viewModelScope.launch {
            addMessage(
                LiveRoomPublicScreenBean(
                    msgType = LiveRoomEventType.ROOM_SEND_LUCK_GIFT_WIN_MSG.type,
                    customSendGift = gift
                )
            )
        }
    }

    /**
     * Stores the PK text in msg under the PK message type.
     */
    fun sendPkMsg(pkMsg: String) {
        viewModelScope.launch {
            addMessage(
                LiveRoomPublicScreenBean(
                    msgType = LiveRoomEventType.ROOM_PK_MSG.type,
                    msg = pkMsg
                )
            )
        }
    }

    /**
     * Changes the passed bean's msgType before adding it.
     */
    fun sendSetAdminMsg(bean: LiveRoomPublicScreenBean?) {
        if (bean == null) return
        viewModelScope.launch {
            bean.msgType = LiveRoomEventType.ROOM_SET_ADMIN_MSG.type
            addMessage(bean)
        }
    }

    /**
     * Emitting inside a coroutine keeps callers non-suspending. A null bean is emitted too, which
     * lets collectors tell that there is no reply target.
     */
    fun showChat(bean: ReplyUserInfoBean? = null) {
        viewModelScope.launch {
            replyUserFlow.emit(bean)
        }
    }

    /** Parses an IM event's JSON into a screen line of [msgType] (join, follow, win-prize lines). */
    suspend fun addParsedMessageTo(json: JSONObject, msgType: Int) = parseAndAddMessage(json, msgType)

    /** Adds a line that came ready-made from IM. */
    suspend fun addMessageTo(bean: LiveRoomPublicScreenBean) = addMessage(bean)

}
