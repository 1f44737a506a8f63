/*
 * Keeps process-wide live-room state in a singleton: the joined primary room id, an optional
 * secondary room id for dual mode, feature switches and a shared event flow. Entering a room joins
 * the IM room by the primary id and then an RTC channel, first leaving any different primary room
 * already held. leaveRoom undoes both joins and clears the primary id. The vibration switch is
 * read from key-value storage once, then served from memory.
 */
package com.raldario.winwin.ui.room

import android.util.Log
import com.raldario.base.ext.AppLogUtils
import com.raldario.base.ext.MmkvStore
import com.raldario.winwin.service.IMServiceProvider
import com.raldario.winwin.service.ProfileServiceProvider
import kotlinx.coroutines.flow.MutableSharedFlow
import app.rtc.AgoraRtcManager

object RoomManager {
    var currentRoomId: String? = ""
    var thirdRoomId: String? = ""

    var autoJoinEnabled: Boolean = true
    var soundEnabled: Boolean = true

    fun isSoundEnabled(): Boolean = soundEnabled

    // 震动开关缓存，首次读取时从本地存储加载
    private var vibrationSwitch: Boolean? = null

    private val sharedEventFlow by lazy {
        MutableSharedFlow<Any>()
    }

    /**
     * A different non-empty current room is left before the new id is stored, so re-entering the
     * same id skips leaving. The RTC uid falls back to 0 when the user id is missing or not
     * numeric.
     */
    fun enterRoom(token: String, newRoomId: String) {
        currentRoomId?.let { existingRoomId ->
            if (existingRoomId.isNotEmpty() && existingRoomId != newRoomId) {
                // 离开当前房间
                leaveRoom()
            }
        }
        currentRoomId = newRoomId

        if (AppLogUtils.isEnabled()) Log.d(AppLogUtils.tagOf("liveRoomPage"), "进入-----------加入房间($newRoomId) - Agora IM")

        IMServiceProvider.joinRoom(newRoomId)

        AgoraRtcManager.joinChannel(token, newRoomId, ProfileServiceProvider.getUserId()?.toIntOrNull() ?: 0)
    }

    fun enterDualRoom(newRoomId: String, newThirdRoomId: String) {
        // 检查主房间是否变化，如果变化则离开
        val existingRoomId = currentRoomId
        if (!existingRoomId.isNullOrEmpty() && existingRoomId != newRoomId) {
            leaveRoom()
        } else {
            // 如果主房间没变，检查副房间是否变化
            // 注意：双房间模式下，副房间切换不需要离开主房间
            val existingThirdRoomId = thirdRoomId
            if (!existingThirdRoomId.isNullOrEmpty() && existingThirdRoomId != newThirdRoomId) {
                // 副房间切换，先退出当前 RTC 频道
                AgoraRtcManager.leaveChannel()
                thirdRoomId = null
            }
        }

        currentRoomId = newRoomId
        thirdRoomId = newThirdRoomId

        if (AppLogUtils.isEnabled()) Log.d(AppLogUtils.tagOf("liveRoomPage"), "进入-----------加入房间($newRoomId) - Agora IM")
        IMServiceProvider.joinRoom(newRoomId)

        // RTC 加入副房间频道，不传 token
        AgoraRtcManager.joinChannel("", newThirdRoomId, ProfileServiceProvider.getUserId()?.toIntOrNull() ?: 0)
    }

    fun leaveRoom() {
        if (AppLogUtils.isEnabled()) Log.d(AppLogUtils.tagOf("liveRoomPage"), "退出-----------退出房间 (${currentRoomId}) - Agora IM")
        IMServiceProvider.leaveRoom(currentRoomId)
        AgoraRtcManager.leaveChannel()
        // Only the primary id is cleared, so thirdRoomId keeps its value after leaving.
        currentRoomId = null
    }

    fun getEventFlow(): MutableSharedFlow<Any> {
        return sharedEventFlow
    }

    fun isVibrationEnabled(): Boolean {
        // Once cached, the stored value is not read again. The storage read passes true as the
        // default for the key.
        vibrationSwitch?.let { return it }
        val enabled = MmkvStore.getBoolean("live_room_vibration_switch", true)
        vibrationSwitch = enabled
        return enabled
    }

    fun setVibrationEnabled(enabled: Boolean) {
        vibrationSwitch = enabled
        MmkvStore.put("live_room_vibration_switch", enabled)
    }
}
