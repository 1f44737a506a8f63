/*
 * Holds a notice summary, an unread count, a claimable reward count and four optional reward
 * sections, each a nested Parcelable bean that can be null.
 */
package com.raldario.winwin.model.profile

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * Parcelize builds the Parcel code from the constructor properties, so every nested type must also
 * be Parcelable; eventNotice defaults to false when omitted.
 */
@Keep
@Parcelize
data class MessageNoticeAllBean(
    val eventNotice: Boolean = false,
    val unreadNum: Int,
    val activityDayFreeCoin: ActivityDayFreeCoinBean?,
    val vipDailyCoin: VipDailyCoinBean?,
    val taskRewardClaim: TaskRewardClaimBean?,
    val gamePoint: GamePointBean?,
    val claimableRewardCnt: Int,
) : Parcelable {
    @Keep
    @Parcelize
    data class ActivityDayFreeCoinBean(
        val status: String,
    ) : Parcelable

    @Keep
    @Parcelize
    data class VipDailyCoinBean(
        val status: Int,
    ) : Parcelable

    @Keep
    @Parcelize
    data class TaskRewardClaimBean(
        val status: Int,
        val infos: List<InfosBean>?
    ) : Parcelable {
        @Keep
        @Parcelize
        data class InfosBean(
            val id: String,
            val taskEnTitle: String,    // 奖励领取模块任务标题
        ) : Parcelable
    }

    @Keep
    @Parcelize
    data class GamePointBean(
        val totalPoints: Int,
        val onSaleGoodsCount: Int
    ) : Parcelable
}
