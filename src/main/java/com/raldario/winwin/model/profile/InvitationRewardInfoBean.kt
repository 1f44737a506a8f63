/*
 * Holds the invitation reward response: an optional inviter live summary and a mutable list of
 * rewards, all Parcelable so the whole tree can travel in a Bundle.
 */
package com.raldario.winwin.model.profile

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * 邀请奖励信息-响应
 */
@Keep
@Parcelize
data class InvitationRewardInfoBean(
    val inviterLiveInfo: InviterLiveInfoBean?,//邀请人直播信息
    val rewardItems: MutableList<RewardItemsBean>//奖励列表
) : Parcelable {
    /**
     * May be null in the outer bean; roomStatus stays a raw String.
     */
    @Keep
    @Parcelize
    data class InviterLiveInfoBean(
        val inviterNo: String,//邀请人NO
        val avatar: String,//邀请人头像
        val roomStatus: String, //邀请人开播状态
        val inviterName: String//邀请人名称
    ) : Parcelable

    /**
     * amount is text, so any arithmetic must parse it first.
     */
    @Keep
    @Parcelize
    data class RewardItemsBean(
        val img: String,//图片地址
        val amount: String,//数量
    ) : Parcelable
}
