package com.raldario.winwin.model.room.pk

import androidx.annotation.Keep

/**
 * PK IM 消息类型。isLiveOnly 的消息只对主播端有意义；needCheckProgress 的消息进度落后时丢弃。
 */
@Keep
enum class PkImMessageTypeEnum(val type: Int, val isLiveOnly: Boolean = false, val needCheckProgress: Boolean = false) {
    PK_1(1, isLiveOnly = true),    // 邀请
    PK_2(2, isLiveOnly = true),    // 接受
    PK_3(3, isLiveOnly = true),    // 拒绝
    PK_4(4),                       // 开始
    PK_5(5, needCheckProgress = true),
    PK_6(6, needCheckProgress = true), // 分数变化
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
