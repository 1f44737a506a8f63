/*
 * Shows a system message as plain text: bean.msg goes straight into tvMsg with no spans, badges or
 * click handling.
 */
package com.raldario.winwin.ui.room.publicscreen.item

import app.binding.adapter.BindingItemBinder
import com.raldario.winwin.databinding.LiveRoomSystemMsgItemBinding
import com.raldario.winwin.model.room.LiveRoomPublicScreenBean

class LiveRoomSystemMsgItemListener :
    BindingItemBinder<LiveRoomPublicScreenBean, LiveRoomSystemMsgItemBinding>(
        LiveRoomSystemMsgItemBinding::inflate
    ) {

    override fun onBindItem(
        binding: LiveRoomSystemMsgItemBinding, position: Int,
        bean: LiveRoomPublicScreenBean?
    ) {
        // A null bean or msg sets null text, which TextView shows as empty.
        binding.tvMsg.text = bean?.msg
    }
}
