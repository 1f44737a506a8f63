/*
 * Filters send-gift messages so that only winning lucky gifts reach sendLuckGiftWinMsg. Basic
 * gifts are dropped, as are messages without sender or gift info.
 */
package com.raldario.winwin.ui.room.publicscreen

import com.raldario.winwin.model.room.LiveRoomGiftType
import com.raldario.winwin.service.ProfileServiceProvider
import com.raldario.winwin.ui.room.base.model.RoomMessage

/**
 * 送礼消息：幸运礼物中奖时发送中奖消息，效果等级 1 仅限本人送出的礼物。
 */
internal suspend fun LiveRoomPublicScreenViewModel.handleSendGift(
    message: RoomMessage.RoomSendGift,
) {
    val bean = message.payload
    val sender = bean.sender ?: return
    val gift = bean.giftInfo ?: return
    when (LiveRoomGiftType.of(gift.giftType)) {
        LiveRoomGiftType.BASIC_GIFT -> Unit
        LiveRoomGiftType.LUCK_GIT -> {
            val win = gift.luckyGiftWin ?: return
            when (win.effectLevel) {
                // Effect level 1 is passed on only when the sender is the logged-in user. Levels 2
                // and 3 are passed on whoever sent them, and other levels are ignored.
                1 -> if (sender.userId == ProfileServiceProvider.getUserId()) {
                    sendLuckGiftWinMsg(message.payload)
                }
                2, 3 -> sendLuckGiftWinMsg(message.payload)
            }
        }
    }
}
