/*
 * Drives the gold-bag feature of a live room. Each public method sends one repository request
 * through sendReq and re-emits its results on a matching shared flow; the exception is the config,
 * which loadUiData writes into configState. Once the parent live-room ViewModel is attached,
 * incoming IM events are watched, and each gold-bag message for the current room triggers a
 * random-bag request. The flows have no replay, so a value emitted while nothing is collecting is
 * lost.
 */
package com.raldario.winwin.ui.room.goldbag

import androidx.lifecycle.viewModelScope
import com.raldario.base.ext.AppLogUtils
import com.raldario.base.ext.GsonExt
import com.raldario.base.ext.filterInstance
import com.raldario.winwin.data.LiveRoomRepository
import com.raldario.winwin.data.RepositoryProvider
import com.raldario.winwin.model.room.GoldBagConfigBean
import com.raldario.winwin.model.room.GoldBagIdBean
import com.raldario.winwin.model.room.GoldBagOpenBean
import com.raldario.winwin.model.room.LiveRoomGoldBagBean
import com.raldario.winwin.model.room.LiveRoomGoldBagInfoBean
import com.raldario.winwin.net.sendReq
import com.raldario.winwin.ui.room.base.BaseLiveRoomViewModel
import com.raldario.winwin.ui.room.base.model.RoomMessage
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 * 直播间-金币礼包逻辑 - ViewModel
 */
class LiveRoomGoldBagViewModel(
    private val liveRoomRepo: LiveRoomRepository = RepositoryProvider.instance.getLiveRoomRepository(),
) : BaseLiveRoomViewModel() {

    /**金币礼包信息*/
    val goldBagInfoFlow = MutableSharedFlow<LiveRoomGoldBagInfoBean>()

    /**开启礼包结果*/
    val openResultFlow = MutableSharedFlow<GoldBagOpenBean>()

    /**
     * 礼包配置信息
     */
    val configState = createUiMutableStateFlow<GoldBagConfigBean>()

    /**
     * 赠送礼包
     */
    val sendFlow = MutableSharedFlow<Any>()

    /**
     * 随机礼包
     */
    val randomBagFlow = MutableSharedFlow<GoldBagIdBean>()

    /**
     * Long 值事件流，首次访问时创建
     */
    val tickFlow by lazy { MutableSharedFlow<Long>() }


    /**
     * If liveRoomViewModel or its timRepository is null, the safe-call chain yields null and the
     * launched coroutine ends without subscribing.
     */
    override fun onParentAttached() {
        viewModelScope.launch {
            // 订阅 IM 消息，收到本房间的金币礼包消息时拉取随机礼包
            liveRoomViewModel?.timRepository?.events?.buffer(20)?.onStart {
                AppLogUtils.debug("IM订阅者 LiveRoomGoldBagViewModel", "TimRepository")
            }?.filterInstance(RoomMessage.RoomGoldBagSend::class) {
                val data = it.payload.toString()
                // Any parse failure becomes null instead of crashing the collecting coroutine.
                val giftBean: LiveRoomGoldBagBean? = try {
                    GsonExt.gson.fromJson(
                        data,
                        object : TypeToken<LiveRoomGoldBagBean?>() {}.type,
                    )
                } catch (e: Throwable) {
                    null
                }
                // A null giftBean gives a null roomId, which matches only when the parent's roomId
                // is also null.
                if (giftBean?.roomId == liveRoomViewModel?.roomId) {
                    // 当前房间的礼包消息
                    getLiveRoomRandomGoldBag()
                }

            }?.collect()
        }
    }

    /**
     * 获取金币礼包信息
     */
    fun getGoldBagInfo(redPacketId: String, ) {
        // Input that is not a number falls back to 0: "12" gives 12, "abc" gives 0.
        val id = redPacketId.toIntOrNull() ?: 0
        sendReq(
            this,
            liveRoomRepo.fetchGoldBagInfo(id),
            requestDebounceEnable = true,
            builder = {
                onEach {
                    // Null responses are dropped, so collectors of goldBagInfoFlow never see an
                    // empty result.
                    it ?: return@onEach
                    goldBagInfoFlow.emit(it)
                }
            },
        )
    }

    /**
     * 加载金币礼包配置信息
     */
    fun loadGoldBagConfig() {
        loadUiData(configState, liveRoomRepo.fetchGoldBagConfig())
    }

    /**
     * 开启金币礼包
     */
    fun openLiveRoomGoldBag(id: String?, goldBagId: String?) {
        sendReq(
            this,
            liveRoomRepo.openGoldBag(id, goldBagId),
            requestDebounceEnable = true,
            builder = {
                onEach {
                    it ?: return@onEach
                    openResultFlow.emit(it)
                }
            },
        )
    }

    /**
     * 发送礼包内容
     */
    fun sendLiveRoomGoldBag(goldBagId: String?, giftId1: String?, giftId2: String?, giftId3: String?, giftId4: String?) {
        sendReq(
            this,
            liveRoomRepo.sendGoldBagReward(goldBagId, giftId1, giftId2, giftId3, giftId4),
            requestDebounceEnable = true,
            builder = {
                onEach {
                    // Every result is forwarded as is; because sendFlow is typed Any, collectors
                    // mostly learn that a send completed.
                    sendFlow.emit(it)
                }
            },
        )
    }

    /**
     * 获取直播间随机礼包
     */
    fun getLiveRoomRandomGoldBag() {
        // Unlike the other requests, this one sets no requestDebounceEnable flag, and it passes
        // the owner id even when it is null.
        sendReq(
            this,
            liveRoomRepo.fetchGoldBagId(liveRoomViewModel?.ownerUserId),
            builder = {
                onEach {
                    it ?: return@onEach
                    randomBagFlow.emit(it)
                }
            },
        )
    }
}
