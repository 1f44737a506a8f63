/*
 * Turns an external chat message into a public-screen bean, with the sender details carried as a
 * JSON string in ext. toPublicScreenBean parses ext through the shared Gson instance and the type
 * token into the nested ext bean. It then copies the sender and reply fields and tags the result
 * with the external-chat event type.
 */
package com.raldario.winwin.model.room.external

import android.os.Parcelable

import androidx.annotation.Keep

import com.raldario.base.ext.GsonExt
import com.raldario.winwin.model.room.LiveRoomPublicScreenBean
import com.raldario.winwin.model.room.ReplyUserInfoBean
import com.raldario.winwin.ui.room.base.model.LiveRoomEventType

import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class LiveRoomExternalChatMsgBean(
    val msg: String?,
    val ext: String?
) : Parcelable {

    fun toPublicScreenBean(): LiveRoomPublicScreenBean? {
        // A null, empty or whitespace-only ext yields no bean at all, even when msg has text.
        val gsonExt = ext?.takeIf { it.isNotBlank() } ?: return null
        // Malformed JSON is caught by runCatching and, like a JSON null literal, ends in a null
        // result rather than an exception.
        val ext = gsonExt.runCatching {
            GsonExt.gson.fromJson<LiveRoomExternalChatExtBean?>(
                this,
                LiveRoomExternalChatMsgBeanExtTypeToken().type
            )
        }.getOrNull() ?: return null
        return LiveRoomPublicScreenBean(
            avatar = ext.avatar,
            msg = msg,
            nickname = ext.nickName,
            sex = ext.sex,
            userNo = ext.userNo,
            msgType = LiveRoomEventType.PUBLIC_SCREEN_CHAT_EXTERNAL_MSG.type,
            customReplyUserInfoBean = ext.replyMsgUserInfo?.let {
                // userId is left empty because the ext JSON carries only the reply user's sex
                // and name.
                ReplyUserInfoBean(
                    userId = "",
                    sex = it.sex,
                    nickname = it.userName
                )
            }
        )
    }

    @Parcelize
    @Keep
    data class LiveRoomExternalChatExtBean(
        val avatar: String? = null,
        val nickName: String? = null,
        val sex: Int? = 0,
        val userNo: String? = null,
        val replyMsgUserInfo: LiveRoomExternalChatExtReplyUserInfoBean? = null
    ) : Parcelable {

        /**
         * When ext has no replyMsgUserInfo, the public-screen bean gets a null reply user.
         */
        @Parcelize
        @Keep
        data class LiveRoomExternalChatExtReplyUserInfoBean(
            val sex: Int? = 0,
            val userName: String?
        ) : Parcelable

    }
}
