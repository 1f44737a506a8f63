/*
 * Receives Tencent IM messages for the current live room and for server-wide broadcasts, turns
 * them into RoomMessage events and publishes them on a shared flow for the UI. Group text messages
 * go straight to emitEvent using their top-level msgType. Group custom payloads and broadcast
 * custom payloads first pass through parseMessage, which unwraps a nested data object. emitEvent
 * looks up LiveRoomEventType and runs its parser, so unknown codes and failed parses are dropped
 * without an error. Group events count only when the group ID equals "room_" plus
 * RoomManager.currentRoomId.
 */
package com.raldario.winwin.data

import android.util.Log
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMCustomElem
import com.tencent.imsdk.v2.V2TIMElem
import com.tencent.imsdk.v2.V2TIMGroupListener
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener
import com.raldario.base.ext.AppLogUtils
import com.raldario.winwin.ui.room.RoomManager
import com.raldario.winwin.ui.room.base.model.LiveRoomEventType
import com.raldario.winwin.ui.room.base.model.RoomMessage
import kotlin.text.Charsets
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import org.json.JSONObject

/** 封装腾讯云 IM 消息接收和事件分发的数据仓库 */
object ImMessageRepository {
    /**
     * With no replay, a collector that subscribes late misses earlier events. Up to 120 events are
     * buffered beyond the subscribers, and the oldest are evicted when the buffer is full, so
     * tryEmit never has to suspend.
     */
    private val mutableEvents = MutableSharedFlow<RoomMessage>(
        replay = 0, extraBufferCapacity = 120, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * Set only by addListeners and removeListeners.
     */
    private var isListening = false  // 监听器注册状态


    /** 直播房间事件流，UI 层订阅 */
    val events: SharedFlow<RoomMessage> = mutableEvents.asSharedFlow()

    // 注册腾讯 IM 监听器
    fun addListeners() {
        // A repeat call while already listening returns here, so this path never adds the same
        // listener objects to the SDK twice.
        if (isListening) return
        V2TIMManager.getInstance().addSimpleMsgListener(simpleMsgListener)
        V2TIMManager.getMessageManager().addAdvancedMsgListener(advancedMsgListener)
        V2TIMManager.getInstance().addGroupListener(groupListener)
        isListening = true
        AppLogUtils.debug("IM 消息监听器已注册", "TimRepository")
    }

    // 移除腾讯 IM 监听器
    fun removeListeners() {
        // Removal runs even if nothing was registered, and resetting the flag lets a later
        // addListeners register again.
        V2TIMManager.getInstance().removeSimpleMsgListener(simpleMsgListener)
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(advancedMsgListener)
        V2TIMManager.getInstance().removeGroupListener(groupListener)
        isListening = false
        AppLogUtils.debug("IM 消息监听器已移除", "TimRepository")
    }

    private val simpleMsgListener = object : V2TIMSimpleMsgListener() {
        override fun onRecvGroupTextMessage(msgID: String?, groupID: String?, sender: V2TIMGroupMemberInfo?, message: String?) {
            // The room ID is read on every message, so a room switch takes effect at once. For
            // example, with currentRoomId 1024, only group "room_1024" passes.
            val currentRoomId = "room_${RoomManager.currentRoomId}"
            if (message != null && currentRoomId == groupID) {
                try {
                    val json = JSONObject(message)
                    // A missing msgType becomes -1. The whole raw text, not a sub-field, is the
                    // event body, and the time stays 0.
                    val eventType = json.optInt("msgType", -1)
                    emitEvent("文本消息", eventType, message)
                } catch (e: Exception) {
                    AppLogUtils.error("解析文本消息失败: ${e.message}", "TimRepository")
                }
            }
        }

        override fun onRecvGroupCustomMessage(msgID: String?, groupID: String?, sender: V2TIMGroupMemberInfo?, customData: ByteArray?) {
            val currentRoomId = "room_${RoomManager.currentRoomId}"
            // Null payloads stop here, before the room check.
            if (customData == null) return
            if (currentRoomId == groupID) {
                val payload = String(customData, Charsets.UTF_8)
                parseMessage(payload, "自定义消息")
            }
        }
    }

    /**
     * Broadcast messages are not filtered by room, unlike the group listeners.
     */
    private val advancedMsgListener = object : V2TIMAdvancedMsgListener() {
        override fun onRecvNewMessage(msg: V2TIMMessage?) {
            super.onRecvNewMessage(msg)
            // Only broadcast messages whose first element is custom are handled; all others are
            // ignored.
            if (msg?.isBroadcastMessage == true && msg.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                val rootCustom = msg.customElem
                rootCustom.data?.let { data -> parseMessage(String(data, Charsets.UTF_8), "全服自定义消息") }
                // Each further custom element in the chain is parsed as a separate event, and
                // non-custom elements are skipped.
                var nextElem: V2TIMElem? = rootCustom.nextElem
                while (nextElem != null) {
                    if (nextElem is V2TIMCustomElem) {
                        nextElem.data?.let { data -> parseMessage(String(data, Charsets.UTF_8), "全服自定义消息") }
                    }
                    nextElem = nextElem.nextElem
                }
            }
        }
    }
    private val groupListener = object : V2TIMGroupListener() {
        override fun onGroupDismissed(groupID: String?, opUser: V2TIMGroupMemberInfo?) {
            super.onGroupDismissed(groupID, opUser)
            val currentRoomId = "room_${RoomManager.currentRoomId}"
            if (currentRoomId == groupID) {
                AppLogUtils.debug("群组解散 $groupID", "TimRepository")
                // A dismissed room group is reported as LIVE_ROOM_ENDED with an empty JSON body
                // and the current time as its timestamp.
                emitEvent(
                    "自定义消息",
                    LiveRoomEventType.LIVE_ROOM_ENDED.code,
                    "{}", System.currentTimeMillis()
                )
            }
        }
    }

    /**
     * The data field is read as text and parsed again as JSON, which must hold type, time and ext.
     * For example, data "{\"type\":5,\"time\":100,\"ext\":\"{}\"}" emits code 5 at time 100 with
     * body "{}". Malformed JSON or a missing data key is only logged.
     */
    private fun parseMessage(json: String, type: String) {
        try {
            val eventJson = JSONObject(json)
            val eventData = JSONObject(eventJson.getString("data"))
            val eventType = eventData.optInt("type", -1)
            val eventTime = eventData.optLong("time", 0L)
            // A missing ext yields an empty string, which emitEvent cannot parse as JSON, so no
            // event is emitted.
            val eventExt = eventData.optString("ext") ?: return
            emitEvent(type, eventType, eventExt, eventTime)
        } catch (e: Exception) {
            AppLogUtils.error("解析${type}失败: ${e.message}", "TimRepository")
        }
    }

    //处理消息解析
    private fun emitEvent(type: String, eventType: Int, message: String, time: Long = 0L) {
        val meta = LiveRoomEventType.fromCode(eventType) ?: return
        // Any parse failure, including a body that is not JSON, becomes null instead of throwing
        // out of the SDK callback.
        val parsed = runCatching {
            meta.parser().parse(JSONObject(message), time = time)
        }.getOrNull()
        // Logging comes before the null check, so the debug log also shows events whose parse
        // failed.
        if (AppLogUtils.isDebugEnabled()) {
            Log.d(AppLogUtils.formatTag("TimRepository"), "$type ${meta.code}(${meta.eventName}) $message")
        }
        if (parsed != null) {
            mutableEvents.tryEmit(parsed)
        }
    }

    // 获取当前订阅者数量
    fun getSubscriptionCount(): Int = mutableEvents.subscriptionCount.value
}
