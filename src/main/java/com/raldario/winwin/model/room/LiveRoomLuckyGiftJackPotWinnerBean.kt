package com.raldario.winwin.model.room

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

// 聚宝盆中奖用户列表
@Parcelize
@Keep
data class LiveRoomLuckyGiftJackPotWinnerBean(
    val winners: List<LiveRoomLuckyGiftJackPotWinnerUserBean>
) : Parcelable {

    // 聚宝盆中奖用户
    @Parcelize
    @Keep
    data class LiveRoomLuckyGiftJackPotWinnerUserBean(
        val userId: String,
        val avatar: String,
        val nickname: String,
        val winAmount: Long // 中奖金额
    ) : Parcelable
}
