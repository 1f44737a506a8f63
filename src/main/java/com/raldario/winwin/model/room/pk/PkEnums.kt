package com.raldario.winwin.model.room.pk

import androidx.annotation.Keep
import com.raldario.base.utils.ResourcesHelper
import com.raldario.winwin.R

/** PK 阶段：pkProgress 1 为 PK 中，2 为惩罚时间。 */
@Keep
enum class RoomPkState(val progress: Int) {
    PK(1),
    PUNISHMENT(2)
}

/** 本方 PK 结果 */
@Keep
enum class RoomPkResult {
    WIN,
    FAIL,
    DRAW
}

/**
 * PK 组队类型：0 为不组队的 1v1（ALL_PK），1 为 1v2，2 为 2v2，3 为 3v3。
 */
@Keep
enum class PkTypeEnum(val type: Int, private val label: String) {
    ALL_PK(0, "1V1"),
    V12PK(1, "1V2"),
    V22PK(2, "2V2"),
    V33PK(3, "3V3");

    val pkType: Int get() = type

    fun typeName(): String = label

    /** The team type the server takes when a team is requested for this tab. */
    fun toPkTeamType(): Int = type

    object PkTypeHelper {
        fun fromType(type: Int?): PkTypeEnum? = PkTypeEnum.fromType(type)

        fun isTeamType(type: PkTypeEnum?): Boolean = PkTypeEnum.isTeamType(type)

        fun isTeamPk(type: PkTypeEnum?): Boolean = PkTypeEnum.isTeamType(type)
    }

    companion object {
        fun fromType(type: Int?): PkTypeEnum? = entries.firstOrNull { it.type == type }

        fun fromTeamType(type: Int?): PkTypeEnum? = entries.firstOrNull { it.type == type && it != ALL_PK }

        /** Every type but ALL_PK is played in teams. */
        fun isTeamType(type: PkTypeEnum?): Boolean = type != null && type != ALL_PK

        /** 2v2 and 3v3 have more than one anchor on each side. */
        fun isMultiTeam(type: PkTypeEnum?): Boolean = type == V22PK || type == V33PK
    }
}

/** PK 组队邀请 IM 消息类型：1 邀请、2 接受、3 拒绝、4 取消、5 退出队伍。 */
@Keep
enum class PkTeamInviteTypeEnum(val type: Int) {
    INVITE(1),
    ACCEPT(2),
    REFUSE(3),
    CANCEL(4),
    EXIT(5);

    companion object {
        fun fromType(type: Int?): PkTeamInviteTypeEnum? = entries.firstOrNull { it.type == type }
    }
}

/**
 * PK IM 消息类型。isLiveOnly 的消息只对主播端有意义；needCheckProgress 的消息进度落后时丢弃。
 */
@Keep
enum class PkImMessageTypeEnum(val type: Int, val isLiveOnly: Boolean = false, val needCheckProgress: Boolean = false) {
    PK_1(1, isLiveOnly = true),    // 邀请
    PK_2(2, isLiveOnly = true),    // 接受
    PK_3(3, isLiveOnly = true),    // 拒绝
    PK_4(4),                       // 开始
    PK_5(5, needCheckProgress = true), // 分数变化
    PK_6(6, needCheckProgress = true), // 惩罚阶段
    PK_7(7),                       // 禁麦变化
    PK_8(8, needCheckProgress = true), // 结束
    PK_9(9),                       // 再来一战
    PK_10(10),                     // 首杀
    PK_11(11, isLiveOnly = true);  // 取消邀请

    /**
     * Merges the previous message into the new one: fields the new message leaves out keep the
     * previous values.
     */
    fun mergeMessage(old: PkIMMessage, new: PkIMMessage): PkIMMessage? {
        return new.copy(
            pkRecordId = new.pkRecordId ?: old.pkRecordId,
            pkAnchorDataBoList = new.pkAnchorDataBoList ?: old.pkAnchorDataBoList,
            muteTvAnchorUserIdList = new.muteTvAnchorUserIdList ?: old.muteTvAnchorUserIdList,
            firstKillUserId = new.firstKillUserId ?: old.firstKillUserId,
            firstKillAvatar = new.firstKillAvatar ?: old.firstKillAvatar,
            pkTeamType = new.pkTeamType ?: old.pkTeamType,
            remainTime = new.remainTime ?: old.remainTime,
        )
    }
}
