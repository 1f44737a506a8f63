/*
 * Parcelable record of the last draw time and today's list of draw times, either of which may be
 * null.
 */
package com.raldario.winwin.model.game

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class LiveRoomGameJackpotTodayTimesBean(
    // 上次开奖时间
    val latestTime: Long?,
    // 今日开奖列表
    val recordTimes: List<Long>?
) : Parcelable
