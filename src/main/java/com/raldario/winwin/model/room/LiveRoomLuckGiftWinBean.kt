package com.raldario.winwin.model.room

import android.os.Parcelable
import androidx.annotation.Keep
import com.raldario.winwin.model.room.LiveRoomSendGiftBean.GiftInfoBean.LuckGiftWinBean
import kotlinx.parcelize.Parcelize

// 幸运礼物中奖
@Parcelize
@Keep
data class LiveRoomLuckGiftWinBean(
    // 发送者信息
    val senderAvatar: String?,
    val senderSex: Int,
    val senderNickName: String?,
    // 礼物信息
    val giftName: String?,
    val giftImg: String?,
    val luckyGiftWin: LuckGiftWinBean
) : Parcelable
