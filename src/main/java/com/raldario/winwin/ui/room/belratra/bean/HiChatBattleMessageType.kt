/*
 * Maps the numeric messageType and teamFightProgress values of team-battle IM messages to enums
 * through each enum's Lookup.fromCode.
 */
package com.raldario.winwin.ui.room.belratra.bean

/**
 * 团战（高斩赛）IM 消息类型：HiChatBattleInfoMsgBean.messageType。编号同 PK 消息（1 邀请、2 接受、
 * 3 拒绝、8 结束、10 首杀、11 取消邀请），另有 12 奖金。
 */
enum class HiChatBattleMessageType(val code: Int) {
    TEAM_FIGHT_INVITE_MSG(1),
    TEAM_FIGHT_ACCEPT_INVITE_MSG(2),
    TEAM_FIGHT_REFUSE_INVITE_MSG(3),
    TEAM_FIGHT_END_MSG(8),
    TEAM_FIGHT_FIRST_KILL_MSG(10),
    TEAM_FIGHT_CANCEL_INVITE_MSG(11),
    TEAM_FIGHT_BONUS_MSG(12);

    object Lookup {
        /**
         * Null, or a code outside the listed ones (such as 4 to 7 or 9), returns null.
         */
        fun fromCode(code: Int?): HiChatBattleMessageType? = entries.firstOrNull { it.code == code }
    }
}

/**
 * 团战进度：HiChatBattleInfoMsgBean.teamFightProgress。
 */
enum class HiChatBattleProgressType(val code: Int) {
    WAITING(1),
    PROGRESS(2),
    END(3),
    EARLY_END(4);

    object Lookup {
        fun fromCode(code: Int?): HiChatBattleProgressType? = entries.firstOrNull { it.code == code }
    }
}
