/*
 * Immutable, all-required record of a broadcast gift send: room, cover, sender details, gift
 * image, recipient name and quantity.
 */
package com.raldario.winwin.model.room.gift

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class LiveRoomGlobalGiftSendMsgBean(

    // 空间号
    val roomId: String,

    // 封面
    val coverImg: String,

    // 昵称
    val senderNickName: String,

    // 头像
    val senderAvatar: String,

    // 性别
    val senderSex: Int,

    // 礼物图片
    val giftImg: String,

    // 要送给的名字
    val anchorNickName: String,

    // 数量
    val quantity: String,
) : Parcelable
