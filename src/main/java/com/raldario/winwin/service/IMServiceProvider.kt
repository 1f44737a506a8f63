package com.raldario.winwin.service

import android.content.Intent
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.raldario.winwin.data.ImMessageRepository
import com.raldario.winwin.data.RepositoryProvider
import com.raldario.winwin.model.profile.MessageNoticeMsgTipBean
import com.raldario.winwin.ui.message.MessageChatAct
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

/**
 * 腾讯云 IM：登录（用服务端下发的 userSig）、房间群组的进出与群消息、单聊入口和通知提示。
 * 房间群组 ID 为 "room_" 加房间 ID，与 [ImMessageRepository] 一致。
 */
object IMServiceProvider {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private val mutableLoginState = MutableStateFlow(false)

    /** True once the IM login succeeded, false again after logout. */
    val loginState: StateFlow<Boolean> = mutableLoginState.asStateFlow()

    private val mutableNoticeTip = MutableStateFlow<MessageNoticeMsgTipBean?>(null)
    val noticeTipFlow: StateFlow<MessageNoticeMsgTipBean?> = mutableNoticeTip.asStateFlow()

    fun groupId(roomId: String?) = "room_$roomId"

    /**
     * Fetches the user signature and logs in as the IM id "user_<userId>"; an empty user id or a
     * missing signature leaves the state logged out.
     */
    fun login(userId: String) {
        if (userId.isEmpty()) return
        scope.launch {
            val sig = RepositoryProvider.instance.loginRepository.getImSig()
                .catch { emit(com.raldario.winwin.model.im.ImSigDTO(null)) }
                .firstOrNull()?.userSig
            if (sig.isNullOrEmpty()) return@launch
            V2TIMManager.getInstance().login("user_$userId", sig, object : V2TIMCallback {
                override fun onSuccess() {
                    RepositoryProvider.instance.getImMessageRepository()
                    mutableLoginState.value = true
                }

                override fun onError(code: Int, desc: String?) {
                    mutableLoginState.value = false
                }
            })
        }
    }

    fun logout() {
        mutableLoginState.value = false
        mutableNoticeTip.value = null
        V2TIMManager.getInstance().logout(object : V2TIMCallback {
            override fun onSuccess() = Unit
            override fun onError(code: Int, desc: String?) = Unit
        })
    }

    /** Joins the room's group; a null or empty room id is ignored. */
    fun joinRoom(roomId: String?) {
        if (roomId.isNullOrEmpty()) return
        V2TIMManager.getInstance().joinGroup(groupId(roomId), "", object : V2TIMCallback {
            override fun onSuccess() = Unit
            override fun onError(code: Int, desc: String?) = Unit
        })
    }

    fun leaveRoom(roomId: String?) {
        if (roomId.isNullOrEmpty()) return
        V2TIMManager.getInstance().quitGroup(groupId(roomId), object : V2TIMCallback {
            override fun onSuccess() = Unit
            override fun onError(code: Int, desc: String?) = Unit
        })
    }

    /** Sends a text (JSON) message to the room's group. */
    fun sendGroupMessage(text: String, roomId: String?) {
        if (roomId.isNullOrEmpty()) return
        V2TIMManager.getInstance().sendGroupTextMessage(
            text, groupId(roomId), V2TIMManager.V2TIM_PRIORITY_NORMAL,
            object : V2TIMValueCallback<V2TIMMessage> {
                override fun onSuccess(t: V2TIMMessage?) = Unit
                override fun onError(code: Int, desc: String?) = Unit
            })
    }

    /**
     * Opens the one-to-one chat with [userId] in the given orientation; an empty id is ignored. The
     * chat id is the IM id "user_<userId>", from which MessageChatAct reads the user back.
     */
    fun openChatFor(userId: String?, isPortrait: Boolean) {
        if (userId.isNullOrEmpty()) return
        val intent = Intent(Utils.getApp(), MessageChatAct::class.java).apply {
            putExtra("chatType", V2TIMConversation.V2TIM_C2C)
            putExtra("chatId", "user_$userId")
            putExtra("displayMode", if (isPortrait) 1 else 0)
        }
        ActivityUtils.startActivity(intent)
    }

    fun openChatActivity(userId: String?, isPortrait: Boolean) = openChatFor(userId, isPortrait)

    fun updateNoticeTip(tip: MessageNoticeMsgTipBean?) {
        mutableNoticeTip.value = tip
    }
}
