package com.raldario.winwin.ui.room.belratra.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * 团战主播信息model
 */
@Keep
@Parcelize
data class HiChatBattleTeamFightAnchorDataBean(
    val userId: String?,
    //主播头像
    val avatar: String?,
    //主播名称
    val nickName: String?,
    //阵营
    val teamNo: String?,
    //连胜次数
    val winStreakTimes: Int?,
    //战力值
    val teamFightValue: Long?,
    //队员头像
    val teamMembers: List<String>?
) : Parcelable
