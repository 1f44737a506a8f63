/*
 * Parcelable PK record with every field nullable and defaulting to null. Call initData before
 * reading _team1 and _team2, which it fills by splitting pkUserList by teamNo.
 */
package com.raldario.winwin.model.room.pk

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * PK记录
 */
@Keep
@Parcelize
data class PkRecordVo(
    /**
     * 双方PK模式
     */
    val teamType: Int? = null,

    /**
     * PK持续时长
     */
    val pkDurationTime: Long? = null,

    /**
     * PK胜负标识
     */
    val pkWinFlag: Int? = null,

    /**
     * PK用户信息
     */
    val pkUserList: List<PkUserVo>? = null,

    /**
     * PK分值
     */
    val pkValue: Int? = null,

    /**
     * PK开始时间
     */
    val startTime: String? = null,

    /**
     * PK结束时间
     */
    val endTime: String? = null,

    var _team1: List<PkUserVo>? = null,
    var _team2: List<PkUserVo>? = null
) : Parcelable {

    fun initData() {
        // When pkUserList is null, _team1 and _team2 keep their previous values.
        pkUserList?.let {
            // groupBy keeps first-seen key order, so teamNo order 2,1,2 puts the teamNo 2 users in
            // _team1.
            val groups = it.groupBy {it.teamNo}
            val grouList = groups.toList()
            // getOrNull leaves a team null when there are fewer groups. Any groups beyond two are
            // dropped.
            _team1 = grouList.getOrNull(0)?.second
            _team2 = grouList.getOrNull(1)?.second
        }
    }

}
