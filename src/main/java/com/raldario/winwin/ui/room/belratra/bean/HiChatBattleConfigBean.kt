/*
 * Parcelable team-fight settings: whether invitations are accepted (0 no, 1 yes), the duration
 * choices in seconds, and the default duration.
 */
package com.raldario.winwin.ui.room.belratra.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class HiChatBattleConfigBean(
    /**
     * 是否可组队
     * 0：不可接受影响，1：可接受邀请
     */
    val acceptTeamFightFlag: Int,

    /**
     * 组队时长选项
     * 单位：秒
     */
    val teamFightDurationTimeList: List<Int>,

    /**
     * 默认组队时长
     * 单位：秒
     */
    val teamFightDurationTime: Int,
) : Parcelable
