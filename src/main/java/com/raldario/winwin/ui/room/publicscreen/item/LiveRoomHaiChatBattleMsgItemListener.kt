/*
 * Builds a public-screen row for a hi chat battle message: a fixed 19x19dp icon, a 4dp gap, then
 * the bean's msg text, with no click handling.
 */
package com.raldario.winwin.ui.room.publicscreen.item

import app.binding.adapter.BindingItemBinder
import com.blankj.utilcode.util.SpanUtils
import com.raldario.base.ext.dpToPxInt
import com.raldario.winwin.R
import com.raldario.winwin.databinding.LiveRoomPublicScreenHiChatBattleMsgBinding
import com.raldario.winwin.model.room.LiveRoomPublicScreenBean
import image.span.appendDrawableRes
import image.span.cancelPendingImages

class LiveRoomHaiChatBattleMsgItemListener :
    BindingItemBinder<LiveRoomPublicScreenBean, LiveRoomPublicScreenHiChatBattleMsgBinding>(
        LiveRoomPublicScreenHiChatBattleMsgBinding::inflate
    ) {

    override fun onBindItem(
        binding: LiveRoomPublicScreenHiChatBattleMsgBinding,
        position: Int,
        bean: LiveRoomPublicScreenBean?
    ) {

        binding.msg.cancelPendingImages()

        // The msg segment gets a 19dp line height, the same as the icon size. A null bean or msg
        // appends an empty string, so the row shows only the icon and the gap.
        SpanUtils.with(binding.msg)
            .appendDrawableRes(
                R.mipmap.live_room_hi_chat_battle_public_screen_ic,
                19.dpToPxInt(),
                19.dpToPxInt(),
                binding.msg
            )
            .appendSpace(4.dpToPxInt())
            .append(bean?.msg ?: "")
            .setLineHeight(19.dpToPxInt())
            .create()

    }

}
