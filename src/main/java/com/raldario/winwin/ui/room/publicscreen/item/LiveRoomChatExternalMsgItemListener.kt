/*
 * Binds a public-screen chat row for a message coming from an external app. The row shows the
 * avatar and frame, then one line made of the external-app logo, the clickable nickname, an
 * optional @reply target and the message text in white. Unlike the emoji row, clicks on the avatar
 * or nickname pass the whole bean to externalUserClick rather than only a user id.
 */
package com.raldario.winwin.ui.room.publicscreen.item

import app.binding.adapter.BindingItemBinder
import android.graphics.Color
import com.blankj.utilcode.util.SpanUtils
import com.raldario.base.ext.dpToPxInt
import com.raldario.base.ext.setOnClick
import com.raldario.winwin.R
import com.raldario.winwin.databinding.LiveRoomPublicScreenChatExternalMsgBinding
import com.raldario.winwin.model.profile.UserSexType
import com.raldario.winwin.model.room.LiveRoomPublicScreenBean
import image.span.appendDrawableRes
import image.span.cancelPendingImages

internal class LiveRoomChatExternalMsgItemListener(
    private val externalUserClick: (LiveRoomPublicScreenBean?) -> Unit
) : BindingItemBinder<LiveRoomPublicScreenBean, LiveRoomPublicScreenChatExternalMsgBinding>(LiveRoomPublicScreenChatExternalMsgBinding::inflate) {

    override fun onBindItem(
        binding: LiveRoomPublicScreenChatExternalMsgBinding,
        position: Int,
        item: LiveRoomPublicScreenBean?
    ) {
        binding.avatarFrame.setAvatarAndFrame(item?.avatar, item?.avatarFrameUrl)
        binding.avatarFrame.setOnClick { externalUserClick.invoke(item) }
        cancelPendingImages(binding.tvChatMsg)
        val textView = binding.tvChatMsg
        // apply returns the same SpanUtils, so the message text appended after the block lands
        // after the optional reply prefix. Its white colour applies to that last segment only.
        SpanUtils.with(binding.tvChatMsg).apply {
            // The logo is drawn at a fixed 39 by 14 dp, converted to pixels, and sized to match
            // neither the nickname nor the message text.
            appendDrawableRes(
                R.mipmap.live_room_external_app_logo_ic,
                39.dpToPxInt(),
                14.dpToPxInt(),
                textView
            ).append(" ")
                .append(item?.nickname + "：")
                .setClickSpan(UserSexType.sexColor(item?.sex), false) { externalUserClick.invoke(item) }
            // For a reply, "@name " follows the sender's name, coloured by the reply target's sex;
            // it gets no click span.
            item?.customReplyUserInfoBean?.let {
                append("@" + it.nickname + " ")
                    .setForegroundColor(UserSexType.sexColor(it.sex))
            }
        }.append(item?.msg.toString())
            .setForegroundColor(Color.WHITE)
            .create()
    }
}
