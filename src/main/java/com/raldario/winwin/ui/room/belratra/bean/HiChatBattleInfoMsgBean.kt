/*
 * Holds one hot-chat PK battle push message as a Parcelable data class; @Parcelize writes and
 * reads only the primary-constructor fields. The integer codes messageType and teamFightProgress
 * are kept raw and turned into enums on demand through each enum's Lookup.fromCode.
 */
package com.raldario.winwin.ui.room.belratra.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * 热聊PK消息数据
 */

@Keep
@Parcelize
data class HiChatBattleInfoMsgBean(
    /**
     * 消息推送的时间戳
     */
    var msgTime: String?,

    /**
     * 当前消息的类型 [HiChatBattleMessageType]
     */
    val messageType: Int?,

    /**
     * 邀请方的用户ID
     */
    val inviteUserId: String?,
    /**
     * 邀请方的昵称
     */
    val inviteNickName: String?,
    /**
     * 邀请方的头像
     */
    val inviteAvatar: String?,

    /**
     * 邀请方剩余的PK时间
     */
    val remainTime: Long?,

    /**
     * 团战持续时间
     */
    val teamFightDurationTime: Long?,

    /**
     * 邀请方的麦位数量
     */
    val inviteMicNum: String?,

    /**
     * 是否是和局
     */
    val drawFlag: Int?,

    /**
     * 获胜方队伍编号
     */
    val winnerTeamNo: String?,

    /**
     * 首杀的头像
     */
    val firstKillAvatar: String?,

    /**
     * 团战的进行环节 [HiChatBattleProgressType]
     */
    val teamFightProgress: Int?,

    /**
     * 异常结束的用户ID
     */
    val abNormalEndUserId: String?,

    /**
     * 是否再来一轮PK
     */
    val oneMorePkFlag: Boolean?,

    /**
     * 团战主播数据列表
     */
    val teamFightAnchorDataList: List<HiChatBattleTeamFightAnchorDataBean>?

) : Parcelable {

    /**
     * Converts the raw code on every call rather than caching it; the nullable result must be
     * handled by callers.
     */
    fun getMessageTypeEnum(): HiChatBattleMessageType? = HiChatBattleMessageType.Lookup.fromCode(messageType)

    /**
     * A getter with no backing field, so it is not parcelled and always reflects the current
     * teamFightProgress.
     */
    val progressType: HiChatBattleProgressType?
        get() = HiChatBattleProgressType.Lookup.fromCode(teamFightProgress)

}
