/*
 * Renders a PK entry on the public screen as a centred PK icon, a fixed gap and the message text,
 * all built with SpanUtils into one TextView.
 */
package com.raldario.winwin.ui.room.publicscreen.item

import app.binding.adapter.BindingItemBinder
import com.blankj.utilcode.util.SpanUtils
import com.raldario.base.ext.dpToPxInt
import com.raldario.winwin.R
import com.raldario.winwin.databinding.LiveRoomPublicScreenPkMsgBinding
import com.raldario.winwin.model.room.LiveRoomPublicScreenBean
import image.span.cancelPendingImages

class LiveRoomPkMsgItemListener : BindingItemBinder<LiveRoomPublicScreenBean, LiveRoomPublicScreenPkMsgBinding>(
    bindingInflater = LiveRoomPublicScreenPkMsgBinding::inflate
) {

    override fun onBindItem(
        binding: LiveRoomPublicScreenPkMsgBinding,
        position: Int,
        item: LiveRoomPublicScreenBean?,
    ) {
        binding.tvPkMsg.cancelPendingImages()
        // The 4dp gap and the 19dp line height are converted to pixels. The line height applies
        // only to the message segment, and a null msg becomes an empty string.
        SpanUtils.with(binding.tvPkMsg)
            .appendImage(
                R.mipmap.live_room_pk_public_screen_ic, 2
            ).appendSpace(4.dpToPxInt())
            .append(item?.msg.orEmpty()).setLineHeight(19.dpToPxInt())
            .create()
    }

}
