/*
 * Parcelable daily check-in state: reward amounts, claim flag, wheel entries and balance, with
 * cycleDay placing the login count within a repeating seven-day cycle.
 */
package com.raldario.winwin.model.profile

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class DailyCheckInInfoBean(
    val loginDays: Int,
    //个人登录金币奖励
    val loginRewards: String,

    //邀请人数金币奖励
    val inviteUserBonus: String,

    //个人充值金币奖励
    val depositBonus: String,

    //个人轮盘金币
    val rouletteRewards: Int,

    //累计金币
    val totalRewards: Int,

    //领取状态 true-已领取 false-未领取
    val claimed: Boolean,

    //转盘
    val rouletteLevels: List<String>,

    //转盘中间位置
    val rouletteIndex: List<Int>,

    //金币余额
    val balance: Long?,
) : Parcelable {

    // 获取第几天
    val cycleDay: Int
        get() {
            // Counts of zero or less give day 1; otherwise 8 gives ((8-1)%7)+1 = 1, so results
            // stay within 1..7.
            return if (loginDays <= 0) {
                1 // 如果总签到次数小于等于0，返回第一天
            } else {
                ((loginDays - 1) % 7) + 1 // 计算循环天数
            }
        }
}
