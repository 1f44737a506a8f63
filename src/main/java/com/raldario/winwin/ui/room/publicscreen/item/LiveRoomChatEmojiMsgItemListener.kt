/*
 * Binds a public-screen chat row whose content is an emoji. It shows the sender's avatar and
 * frame, styles the bubble from the sender's levels and builds one styled line of identity markers
 * ending in the clickable nickname. It then loads the emoji picture into a separate image view.
 * Both the avatar and the nickname report the sender's userId through the userClick callback
 * supplied by the owner.
 */
package com.raldario.winwin.ui.room.publicscreen.item

import app.binding.adapter.BindingItemBinder
import com.blankj.utilcode.util.SpanUtils
import com.raldario.base.ext.isPortrait
import com.raldario.base.ext.loadImage
import com.raldario.base.ext.setOnClick
import com.raldario.winwin.R
import com.raldario.winwin.databinding.LiveRoomPublicScreenChatEmojiMsgBinding
import com.raldario.winwin.model.profile.UserSexType
import com.raldario.winwin.model.room.LiveRoomPublicScreenBean
import image.span.cancelPendingImages
import app.liveroom.span.ChatBubbleStyle
import app.liveroom.span.appendBadge
import app.liveroom.span.appendCherish
import app.liveroom.span.appendCountryFlag
import app.liveroom.span.appendGuard
import app.liveroom.span.appendUserIdentityLevel as appendIdentityLevel
import app.liveroom.span.appendLevel
import app.liveroom.span.appendUserVipLevel as appendVipLevel

/**
 * userClick receives the sender's userId, which is null when the item or its userId is null.
 */
internal class LiveRoomChatEmojiMsgItemListener(
    private val userClick: (String?) -> Unit
) : BindingItemBinder<LiveRoomPublicScreenBean, LiveRoomPublicScreenChatEmojiMsgBinding>(LiveRoomPublicScreenChatEmojiMsgBinding::inflate) {

    override fun onBindItem(
        binding: LiveRoomPublicScreenChatEmojiMsgBinding,
        position: Int,
        item: LiveRoomPublicScreenBean?
    ) {
        binding.avatarFrame.setAvatarAndFrame(item?.avatar, item?.avatarFrameUrl)
        binding.avatarFrame.setOnClick { userClick.invoke(item?.userId) }
        // The bubble background depends on level, VIP level, identity level, monthly agency
        // ranking and guard warning level. The applyBubbleBackground extension is only in scope
        // inside this with block.
        with(ChatBubbleStyle) { binding.llChatMsg.applyBubbleBackground(
            item?.level,
            item?.vipLevel,
            item?.identityLevel,
            item?.monthAgencyRanking,
            item?.guardInfo?.waringLevel()
        ) }
        // Rows are reused, so image loads still pending on this text view are cancelled before new
        // spans are built; otherwise an earlier item's images could land in this row.
        cancelPendingImages(binding.tvChatMsg)
        val textView = binding.tvChatMsg
        // SpanUtils applies each setter to the segment appended just before it. The final create()
        // writes the combined text into tvChatMsg. Markers follow a fixed order, each followed by
        // a space.
        SpanUtils.with(binding.tvChatMsg).apply {
            appendLevel(textView, item?.level)
                .append(" ")
            item?.vipLevel?.let {
                appendVipLevel(textView, it.toInt())
                    .append(" ")
            }
            item?.identityLevel?.let {
                appendIdentityLevel(textView, it.toInt())
                    .append(" ")
            }
            // The guard medal appears only in portrait orientation, and only when wearStatus is 1;
            // any other value hides it.
            if (binding.tvChatMsg.context.isPortrait()) {
                item?.guardInfo?.takeIf { it.wearStatus == 1 }?.let { info ->
                    appendGuard(textView, info.medalName, info.guardLevel)
                        .append(" ")
                }
            }
            item?.fanClub?.let { info ->
                appendCherish(textView, info.clubName, info.level)
                    .append(" ")
            }
            if (item?.isAdmin == true) {
                // The 2 is the SpanUtils vertical alignment argument for the admin icon.
                appendImage(R.mipmap.live_room_admin_ic, 2).append(" ")
            }
            item?.badges?.forEach {
                appendBadge(textView, it.url)
                    .append(" ")
            }
            // The country flag always comes just before the name. setClickSpan covers only the
            // nickname plus its full-width colon, coloured by sex with no underline, and it fires
            // the same callback as the avatar.
            appendCountryFlag(textView, item?.countryFlagUrl)
                .append(" ")
                .append(item?.nickname + "：")
                .setClickSpan(UserSexType.sexColor(item?.sex), false) { userClick.invoke(item?.userId) }
        }.create()
        loadImage(binding.ivEmoji, "file:///android_asset/emoji/${item?.emojiUrl}")
    }
}
