/*
 * Holds gift state for one live room: it turns room IM events into flows the UI collects, and it
 * loads gift catalogs and the jackpot pool over the network into state flows. onParentAttached has
 * to run after liveRoomViewModel is set, because the subscription reads that parent's
 * timRepository and does nothing if it is null. Each gift category gets one MutableStateFlow in a
 * map, created on first request, so a collector and a later fetch share the same flow. The shared
 * flows have no replay, so events emitted while nothing collects are lost.
 */
package com.raldario.winwin.ui.room.gift

import androidx.lifecycle.viewModelScope
import vibration.RequestThrottle
import com.raldario.base.ext.AppLogUtils
import com.raldario.base.ext.filterInstance
import com.raldario.winwin.R
import com.raldario.winwin.data.LiveRoomRepository
import com.raldario.winwin.data.RepositoryProvider
import com.raldario.winwin.helper.SoundEffectPlayer
import com.raldario.winwin.model.live.SpecialAnimBean
import com.raldario.winwin.model.room.LiveRoomCategoryGiftBean
import com.raldario.winwin.model.room.LiveRoomGiftCategoriesBean
import com.raldario.winwin.model.room.LiveRoomGiftRecipientBean
import com.raldario.winwin.model.room.LiveRoomGiftType
import com.raldario.winwin.model.room.LiveRoomLuckyGiftJackPotWinnerBean
import com.raldario.winwin.model.room.LiveRoomSendGiftBean
import com.raldario.winwin.model.room.RoomType
import com.raldario.winwin.net.sendReq
import com.raldario.winwin.service.ProfileServiceProvider
import com.raldario.winwin.ui.room.RoomManager
import com.raldario.winwin.ui.room.base.BaseLiveRoomViewModel
import com.raldario.winwin.ui.room.base.model.RoomMessage
import com.raldario.winwin.ui.room.gift.draw.models.DrawGiftRequest
import com.raldario.winwin.ui.room.gift.draw.models.toGiftData
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class LiveRoomGiftViewModel(
    private val liveRoom: LiveRoomRepository = RepositoryProvider.instance.getLiveRoomRepository()
) : BaseLiveRoomViewModel() {
    /**
     * Written only through updateGiftRecipients and exposed as read-only.
     */
    private val _recipientsState = MutableStateFlow<List<LiveRoomGiftRecipientBean>>(emptyList())
    val recipients: StateFlow<List<LiveRoomGiftRecipientBean>> = _recipientsState

    /**
     * Receives both SpecialAnimBean effects for sent gifts and the toGiftData result for drawn
     * gifts, which is why its type is Any.
     */
    val drawGiftFlow = MutableSharedFlow<Any>()

    val sendGiftFlow = MutableSharedFlow<LiveRoomSendGiftBean>()

    val giftCategoriesState =
        createUiMutableStateFlow<List<LiveRoomGiftCategoriesBean>>()

    /**
     * Keyed by category ID; the entries are created lazily by getOrPut and never removed.
     */
    private val categoryGiftsByCategory =
        mutableMapOf<String, MutableStateFlow<List<LiveRoomCategoryGiftBean>>>()

    /**
     * Null means never loaded, so getDrawCategoryGifts fetches both when it is null and when it is
     * empty.
     */
    val drawCategoryGifts by lazy { MutableStateFlow<List<LiveRoomCategoryGiftBean>?>(null) }

    private val specialAnimFlow = MutableSharedFlow<SpecialAnimBean>()//特效信息

    val specialAnims: SharedFlow<SpecialAnimBean> = specialAnimFlow

    val jackPotWinnerFlow by lazy { MutableSharedFlow<LiveRoomLuckyGiftJackPotWinnerBean>() }

    /**
     * Starts at 0 and also falls back to 0 when the server returns null.
     */
    val jackPotPool by lazy { MutableStateFlow(0L) }

    override fun onParentAttached() {
        viewModelScope.launch {

            // The buffer of 20 lets the IM stream run ahead of the gift handlers, since their
            // emits can suspend while collectors are slow.
            liveRoomViewModel?.timRepository?.events
                ?.buffer(20)
                ?.onStart {
                    AppLogUtils.d("IM订阅者 LiveRoomGiftViewModel", "TimRepository")
                }
                ?.filterInstance(RoomMessage.RoomSendGift::class) {
                    val recipients = it.payload.recipients ?: return@filterInstance
                    val giftInfo = it.payload.giftInfo ?: return@filterInstance
                    drawGiftFlow.emit(
                        SpecialAnimBean(
                            giftInfo.effectType,
                            giftInfo.effect,
                            isSoundEnabled = RoomManager.isSoundEnabled()
                        )
                    )

                    // IDs are sorted by numeric value, with null IDs first. For example,
                    // recipients 12 and 3 become the string "[3, 12]". A non-null ID that is not
                    // numeric makes toInt throw.
                    giftInfo.customReceiveGiftsUserIds =
                        recipients.map { r -> r.userId }.sortedBy { id -> id?.toInt() }
                            .toMutableList()
                            .toString()
                    // The gift info is emitted after its ID string is set, so collectors see the
                    // updated field.
                    sendGiftFlow.emit(it.payload)
                    when (LiveRoomGiftType.fromGiftType(giftInfo.giftType)) {
                        LiveRoomGiftType.LUCK_GIT -> {
                            // Only the sender of the lucky gift sees the win effect
                            if (giftInfo.luckyGiftWin != null &&
                                it.payload.sender?.userId == ProfileServiceProvider.getUserId()
                            ) {
                                playLuckyGiftEffect(giftInfo.luckyGiftWin)
                            }
                        }

                        LiveRoomGiftType.BASIC_GIFT -> Unit
                    }
                }
                ?.filterInstance(RoomMessage.RoomDrawGiftMsg::class) {
                    val payload = it.payload
                    // Launches its own coroutine, so it does not suspend this handler before the
                    // announcement below is emitted.
                    setDrawGiftPlay(payload)
                    sendGiftFlow.emit(
                        LiveRoomSendGiftBean(
                            giftInfo = payload.giftInfo,
                            sender = payload.sender,
                        )
                    )
                }
                ?.filterInstance(RoomMessage.RoomLuckyGiftJackPotWinnerMsg::class) {
                    jackPotWinnerFlow.emit(it.payload)
                }
                ?.collect()
        }
    }

    fun categoryGiftsFlow(categoryId: String): StateFlow<List<LiveRoomCategoryGiftBean>> {
        // Gives the caller a read-only view of the same flow that setCategoryGifts later writes
        // into.
        return categoryGiftsByCategory.getOrPut(categoryId) { MutableStateFlow(emptyList()) }
            .asStateFlow()
    }

    fun getCategoryGifts(categoryId: String, fetch: Boolean = false) {
        val categoryGifts = categoryGiftsByCategory.getOrPut(categoryId) {
            MutableStateFlow(emptyList())
        }
        // A cached non-empty list skips the request unless fetch is true. An empty list always
        // triggers a fetch.
        if (categoryGifts.value.isNotEmpty() && !fetch) {
            return
        }

        sendReq(
            liveRoom.fetchRoomGiftsByCategory(liveRoomViewModel?.roomId, categoryId)
        ) {
            onEach {
                // A null response leaves the cached list unchanged.
                it?.let {
                    setCategoryGifts(categoryId, it)
                }
            }
        }
    }

    fun getDrawCategoryGifts(giftType: String, fetch: Boolean = false) {
        if (drawCategoryGifts.value.isNullOrEmpty().not() && !fetch) {
            return
        }
        sendReq(
            liveRoom.fetchRoomGifts(liveRoomViewModel?.roomId, giftType)
        ) {
            onEach {
                if (it == null) return@onEach
                drawCategoryGifts.emit(it)
            }
        }
    }

    fun setCategoryGifts(categoryId: String, gifts: List<LiveRoomCategoryGiftBean>) {
        // Creates the flow if it is missing, so gifts set before any collector subscribes are
        // still seen later.
        categoryGiftsByCategory.getOrPut(categoryId) { MutableStateFlow(emptyList()) }.value =
            gifts
    }

    fun getLuckyGiftJackPotPool() {
        sendReq(
            liveRoom.fetchJackpotPool()
        ) {
            onEach {
                jackPotPool.emit(it ?: 0L)
            }
        }
    }

    fun loadGiftCategories() {
        // Other room types, or a missing parent view model, load no categories.
        when (liveRoomViewModel?.getRoomType()) {
            is RoomType.Other -> {
                loadUiData(giftCategoriesState, liveRoom.fetchIdolGiftCategories())
            }

            is RoomType.Video, is RoomType.Voice -> {
                loadUiData(giftCategoriesState, liveRoom.fetchGiftCategories())
            }

            else -> Unit
        }
    }

    private suspend fun playLuckyGiftEffect(bean: LiveRoomSendGiftBean.GiftInfoBean.LuckGiftWinBean?) {
        if (bean == null) return
        val isSoundEnabled = RoomManager.isSoundEnabled()
        // Levels other than 1, 2 and 3 produce no effect.
        when (bean.effectLevel) {
            1 -> {
                // Level 1 plays no animation. It uses only RequestThrottle and, when room sound is
                // enabled, a sound effect.
                RequestThrottle.throttle(longArrayOf(0, 100))
                if (isSoundEnabled) {
                    SoundEffectPlayer.playSound(R.raw.room_lucky_gift_win_effect_level_1)
                }
            }

            2 -> {
                specialAnimFlow.emit(
                    SpecialAnimBean(
                        2,
                        "room_luck_gift_win_anim_1.mp4",
                        true,
                        null,
                        mutableMapOf("txt1" to "+${bean.winAmount}"),
                        listOf(0L, 100, 80, 200),
                        isSoundEnabled
                    )
                )
            }

            3 -> {
                // The same as level 2 except for the animation file and the timing list.
                specialAnimFlow.emit(
                    SpecialAnimBean(
                        2,
                        "room_luck_gift_win_anim_2.mp4",
                        true,
                        null,
                        mutableMapOf("txt1" to "+${bean.winAmount}"),
                        listOf(0L, 80, 60, 80, 60, 400),
                        isSoundEnabled
                    )
                )
            }
        }
    }

    fun setDrawGiftPlay(data: DrawGiftRequest) {
        viewModelScope.launch {
            drawGiftFlow.emit(data.toGiftData())

        }

    }

    fun updateGiftRecipients(recipients: List<LiveRoomGiftRecipientBean>) {
        viewModelScope.launch {
            // StateFlow skips a list equal to its current value, so collectors are not notified
            // again for the same recipients.
            _recipientsState.emit(recipients)
        }
    }
}
