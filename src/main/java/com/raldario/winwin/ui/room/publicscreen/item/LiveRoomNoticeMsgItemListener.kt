/*
 * Binds a public-screen notice entry by copying its message text straight into one TextView, with
 * no styling or click handling.
 */
package com.raldario.winwin.ui.room.publicscreen.item

import app.binding.adapter.BindingItemBinder
import com.raldario.winwin.databinding.LiveRoomNoticeMsgItemBinding
import com.raldario.winwin.model.room.LiveRoomPublicScreenBean

class LiveRoomNoticeMsgItemListener : BindingItemBinder<LiveRoomPublicScreenBean, LiveRoomNoticeMsgItemBinding>(
    bindingInflater = LiveRoomNoticeMsgItemBinding::inflate
) {

    override fun onBindItem(
        binding: LiveRoomNoticeMsgItemBinding,
        position: Int,
        item: LiveRoomPublicScreenBean?,
    ) {
        // A null item or msg leaves the TextView showing empty text.
        binding.tvMsg.text = item?.msg
    }

}
