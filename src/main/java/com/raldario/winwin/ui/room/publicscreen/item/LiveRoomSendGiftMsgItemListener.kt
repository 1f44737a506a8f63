/*
 * Renders a gift-sending line: the sender's badges and clickable nickname, the word Send, each
 * recipient as its own clickable name, then the gift image and its quantity. Sender, recipients
 * and gift info are read from customSendGift up front, and each name's click passes that user's id
 * to userClick.
 */
package com.raldario.winwin.ui.room.publicscreen.item

import app.binding.adapter.BindingItemBinder
import android.graphics.Color
import com.blankj.utilcode.util.SpanUtils
import com.raldario.winwin.databinding.LiveRoomSendGiftMsgItemBinding
import com.raldario.winwin.model.profile.UserSexType
import com.raldario.winwin.model.room.LiveRoomPublicScreenBean
import image.span.cancelPendingImages
import app.liveroom.span.appendGift
import app.liveroom.span.appendLevel
import app.liveroom.span.appendUserIdentityLevel

class LiveRoomSendGiftMsgItemListener(
    val userClick: (String?) -> Unit,
) : BindingItemBinder<LiveRoomPublicScreenBean, LiveRoomSendGiftMsgItemBinding>(
    bindingInflater = LiveRoomSendGiftMsgItemBinding::inflate
) {

    override fun onBindItem(
        binding: LiveRoomSendGiftMsgItemBinding,
        position: Int,
        item: LiveRoomPublicScreenBean?,
    ) {
        val giftInfo = item?.customSendGift?.giftInfo
        val sender = item?.customSendGift?.sender
        val recipients = item?.customSendGift?.recipients
        binding.tvSendGift.cancelPendingImages()
        SpanUtils.with(binding.tvSendGift)
            .let {
                it.appendLevel(binding.tvSendGift, sender?.level).append(" ")
            }.let {
                sender?.vipLevel?.let { vipLevel ->
                    it.appendUserIdentityLevel(binding.tvSendGift, vipLevel.toInt()).append(" ")
                }
                it
            }.append("${sender?.nickname} ")
            .setClickSpan(UserSexType.sexColor(sender?.sex), false) {
                userClick(sender?.userId)
            }.append("Send").setForegroundColor(Color.WHITE)
            .append(" ")
            .apply {
                // Recipients are joined with white commas placed only before the second and later
                // names, so two recipients A and B give A,B. A null or empty list leaves only the
                // surrounding spaces.
                recipients?.forEachIndexed { index, recipient ->
                    if (index > 0) {
                        append(",").setForegroundColor(Color.WHITE)
                    }
                    // A null recipient nickname is rendered as the text null by toString.
                    append(recipient.nickname.toString())
                        .setClickSpan(UserSexType.sexColor(recipient.sex), false) { userClick(recipient.userId) }
                }
            }.append(" ")
            .let {
                // The yellow colour set after this block applies only to the quantity segment,
                // such as x3, and not to the gift image.
                it.appendGift(binding.tvSendGift, giftInfo?.img).append(" x${giftInfo?.quantity}")
            }.setForegroundColor(
                Color.parseColor("#FFD152")
            ).create()
    }

}
