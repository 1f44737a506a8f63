/*
 * Holds the parameters for sending a drawn gift: room and anchor ids, an optional sender and gift
 * info, the drawn gift items, nullable recipients and an optional gift-id-to-image mapping.
 * @Parcelize lets it travel in a Bundle. giftItems and recipients have no defaults, so callers
 * must pass them, though recipients may be null.
 */
package com.raldario.winwin.ui.room.gift.draw.models

import android.os.Parcelable

import androidx.annotation.Keep

import com.raldario.winwin.model.room.LiveRoomSendGiftBean
import com.raldario.winwin.model.room.LiveRoomUserInfoBean

import kotlinx.parcelize.Parcelize

/**
 * 礼物涂鸦请求参数
 */
@Keep
@Parcelize
data class DrawGiftRequest(
    val giftInfo: LiveRoomSendGiftBean.GiftInfoBean? = null,
    val sender: LiveRoomUserInfoBean? = null,
    val roomId: String, //直播间id
    val anchorUserId: String, //主播id
    val giftMapping: List<GiftMappingBean>? = null,
    val giftItems: List<DrawGiftItem>,
    val recipients: List<String>?
) : Parcelable {
    /**
     * Pairs a gift id with its image URL; both may be null.
     */
    @Keep
    @Parcelize
    data class GiftMappingBean(
        val giftId:String?,
        val giftImg:String? //礼物图片 url
    ):Parcelable
}
