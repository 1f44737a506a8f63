/*
 * Holds one live-room gift-sending event: the gift, its sender and its recipients. All three
 * levels are nested Parcelable data classes, so the whole event can travel through Android
 * parcels, and @Keep stops shrinking from renaming them.
 */
package com.raldario.winwin.model.room

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * The recipients list defaults to null when it is not passed.
 */
@Keep
@Parcelize
data class LiveRoomSendGiftBean(
    val giftInfo: GiftInfoBean?,//礼物信息
    val sender: LiveRoomUserInfoBean?, // 送礼人
    val recipients: List<LiveRoomUserInfoBean>? = null, //收礼人列表
) : Parcelable {
    /**
     * Only quantity, totalQuantity and customReceiveGiftsUserIds are var, so holders can change
     * them after construction.
     */
    @Keep
    @Parcelize
    data class GiftInfoBean(
        val id: String?, //礼物id
        val effect: String?, //礼物特效
        val effectType: Int?, //礼物特效类型
        val img: String?,
        val name: String?,
        var quantity: Int, //本次送礼数量
        var totalQuantity: Int, //总礼物数量
        val userNum: Int?,
        val giftType: Int, //礼物类型
        val luckyGiftWin: LuckGiftWinBean?, //幸运礼物中奖信息，可能为null
        var customReceiveGiftsUserIds: String? = null // 定制送礼的收礼人id
    ) : Parcelable {

        /**
         * winRate and winAmount are nullable strings rather than numbers, while effectLevel is
         * always a non-null Int.
         */
        @Keep
        @Parcelize
        data class LuckGiftWinBean(
            /**
             * 中奖倍率
             */
            val winRate: String?,
            /**
             * 赢钱特效等级
             */
            val effectLevel: Int,
            /**
             * 中奖金额
             */
            val winAmount: String?
        ) : Parcelable
    }
}
