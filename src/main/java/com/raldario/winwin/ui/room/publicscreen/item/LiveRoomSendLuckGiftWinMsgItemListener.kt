/*
 * Builds the public-screen line for a lucky gift win: sender badges, a clickable sender nickname,
 * the gift image with its quantity, and the won amount followed by a coin icon. Every field is
 * read through safe calls on bean.customSendGift. Tapping the nickname reports the sender's userId
 * rather than the bean's own.
 */
package com.raldario.winwin.ui.room.publicscreen.item

import android.graphics.Color
import android.view.View
import app.binding.adapter.BindingItemBinder
import com.blankj.utilcode.util.SpanUtils
import com.raldario.winwin.R
import com.raldario.winwin.databinding.LiveRoomSendLuckGiftWinMsgItemBinding
import com.raldario.winwin.model.profile.UserSexType
import com.raldario.winwin.model.room.LiveRoomPublicScreenBean
import com.raldario.winwin.model.room.LiveRoomUserInfoBean
import app.liveroom.span.appendGift
import app.liveroom.span.appendLevel
import app.liveroom.span.appendUserVipLevel
import image.span.cancelPendingImages

class LiveRoomSendLuckGiftWinMsgItemListener(private val userClick: (userId: String?) -> Unit) :
    BindingItemBinder<LiveRoomPublicScreenBean, LiveRoomSendLuckGiftWinMsgItemBinding>(
        LiveRoomSendLuckGiftWinMsgItemBinding::inflate
    ) {

    private fun onUserClick(bean: LiveRoomUserInfoBean?, v: View) {
        userClick(bean?.userId)
    }

    override fun onBindItem(
        binding: LiveRoomSendLuckGiftWinMsgItemBinding,
        position: Int,
        bean: LiveRoomPublicScreenBean?
    ) {
        // giftBean and senderBean are both null when bean or customSendGift is null, and every
        // later use reaches them through safe calls.
        val giftBean = bean?.customSendGift?.giftInfo
        val senderBean = bean?.customSendGift?.sender

        binding.tvSendGift.cancelPendingImages()
        val spanUtils = SpanUtils.with(binding.tvSendGift)
            .appendLevel(binding.tvSendGift, senderBean?.level)
            .append(" ")
        // The VIP level, level, nickname and sex all come from the sender.
        senderBean?.vipLevel?.let {
            spanUtils.appendUserVipLevel(binding.tvSendGift, it.toInt()).append(" ")
        }
        spanUtils
            .append(senderBean?.nickname + " ")
            .setClickSpan(UserSexType.sexColor(senderBean?.sex), false) { onUserClick(senderBean, it) }
            .append("Send")
            .setForegroundColor(Color.WHITE)
            .append(" ")
            .appendGift(binding.tvSendGift, bean?.customSendGift?.giftInfo?.img)
            .append(" x" + giftBean?.quantity + " ")
            .setForegroundColor(Color.parseColor("#FFD152"))
            .append("win")
            .setForegroundColor(Color.WHITE)
            .append(" " + giftBean?.luckyGiftWin?.winAmount + " ")
            .setBold()
            .setForegroundColor(Color.parseColor("#FFD152"))
            .appendImage(R.mipmap.coin_ic)
            .create()
    }
}
