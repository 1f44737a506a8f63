package com.raldario.winwin.model.room.pk

import androidx.annotation.Keep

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

        /** Every team type (1v2 too, either side holding two) groups its anchors into teams. */
        fun isMultiTeam(type: PkTypeEnum?): Boolean = isTeamType(type)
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
