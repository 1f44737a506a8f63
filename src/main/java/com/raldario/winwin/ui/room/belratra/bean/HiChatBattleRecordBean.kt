/*
 * Holds one team battle record as an immutable Parcelable value, so a whole record and its nested
 * member list can pass through a Bundle or Intent; every field is nullable except the win flag.
 */
package com.raldario.winwin.ui.room.belratra.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * 对战记录
 */
@Keep
@Parcelize
data class HiChatBattleRecordBean(
    val teamFightValue: String?,
    /**
     * 结束时间
     */
    val endTime: String?,
    /**
     * 胜负标记
     */
    val teamFightWinFlag: Int,
    /**
     * 战队成员名单
     */
    val teamFightUserList: List<HiChatBattleTeamDataBean>?
) : Parcelable {

    /**
     * One entry of teamFightUserList; it must itself be Parcelable so the parent's generated code
     * can write the list, and all its fields, the mic position included, are nullable strings.
     */
    @Keep
    @Parcelize
    data class HiChatBattleTeamDataBean(
        /**
         * 昵称
         */
        val nickName: String?,
        /**
         * 头像链接
         */
        val avatar: String?,
        /**
         * id
         */
        val userId: String?,
        /**
         * 用户编号
         */
        val userNo: String?,
        /**
         * 麦位
         */
        val micNum: String?
    ) : Parcelable
}
