/*
 * Binds the contact customer service row on the live room public screen, whose only content is
 * bean.msg shown in tvMsg. Tapping anywhere on the row calls
 * AppConfigServiceProvider.saveJumpUrl().
 */
package com.raldario.winwin.ui.room.publicscreen.item

import android.content.Context
import android.view.ViewGroup
import app.binding.adapter.BindingItemBinder
import com.raldario.base.ext.setOnClick
import com.raldario.winwin.databinding.LiveRoomCustomerServiceMsgItemBinding
import com.raldario.winwin.model.room.LiveRoomPublicScreenBean
import com.raldario.winwin.service.AppConfigServiceProvider

/**
 * 直播间-联系客服
 */
class LiveRoomCustomerServiceMsgItemListener : BindingItemBinder<LiveRoomPublicScreenBean,
        LiveRoomCustomerServiceMsgItemBinding>(LiveRoomCustomerServiceMsgItemBinding::inflate) {

    override fun onCreate(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): BindingItemBinder<LiveRoomPublicScreenBean, LiveRoomCustomerServiceMsgItemBinding>.InflatedViewHolder {
        // The click handler is set once per created holder, not in onBindItem, since it does not
        // depend on the bound bean.
        val rv = super.onCreate(context, parent, viewType)
        rv.binding.root.setOnClick {
            AppConfigServiceProvider.saveJumpUrl()
        }
        return rv
    }

    override fun onBindItem(
        binding: LiveRoomCustomerServiceMsgItemBinding,
        position: Int,
        bean: LiveRoomPublicScreenBean?
    ) {
        binding.tvMsg.text = bean?.msg
    }
}
