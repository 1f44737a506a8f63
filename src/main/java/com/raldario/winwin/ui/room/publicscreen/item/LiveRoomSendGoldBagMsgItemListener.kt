/*
 * Builds the public-screen line for a gold bag gift in one SpanUtils chain on tvGoldBag. The line
 * holds a level badge, an optional VIP badge, a clickable nickname in the sex colour, white "sent
 * a" and a gold bag icon. Tapping the nickname hands bean.userId to the userClick callback.
 */
package com.raldario.winwin.ui.room.publicscreen.item

import android.graphics.Color
import android.text.style.DynamicDrawableSpan
import android.view.View
import app.binding.adapter.BindingItemBinder
import com.blankj.utilcode.util.SpanUtils
import com.raldario.winwin.R
import com.raldario.winwin.databinding.LiveRoomSendGoldBagWinMsgItemBinding
import com.raldario.winwin.model.profile.UserSexType
import com.raldario.winwin.model.room.LiveRoomPublicScreenBean
import app.liveroom.span.appendLevel
import app.liveroom.span.appendUserVipLevel
import image.span.cancelPendingImages

class LiveRoomSendGoldBagMsgItemListener(private val userClick: (userId: String?) -> Unit) :
    BindingItemBinder<LiveRoomPublicScreenBean, LiveRoomSendGoldBagWinMsgItemBinding>(
        LiveRoomSendGoldBagWinMsgItemBinding::inflate
    ) {

    private fun onUserClick(bean: LiveRoomPublicScreenBean?, v: View) {
        userClick(bean?.userId)
    }

    override fun onBindItem(
        binding: LiveRoomSendGoldBagWinMsgItemBinding,
        position: Int,
        bean: LiveRoomPublicScreenBean?
    ) {
        binding.tvGoldBag.cancelPendingImages()
        val spanUtils = SpanUtils.with(binding.tvGoldBag)
            .appendLevel(binding.tvGoldBag, bean?.level)
            .append(" ")
        // The VIP badge and its trailing space appear only when vipLevel is non-null.
        bean?.vipLevel?.let {
            spanUtils.appendUserVipLevel(binding.tvGoldBag, it.toInt()).append(" ")
        }
        // Each SpanUtils setter styles only the segment appended just before it, so the click span
        // covers just the nickname and white covers just "sent a". A null nickname renders as
        // "null ", and create writes the finished text into tvGoldBag.
        spanUtils
            .append(bean?.nickname + " ")
            .setClickSpan(UserSexType.sexColor(bean?.sex), false) { onUserClick(bean, it) }
            .append("sent a")
            .setForegroundColor(Color.WHITE)
            .append(" ")
            .appendImage(R.mipmap.live_room_publicscreen_gold_bag_ic, DynamicDrawableSpan.ALIGN_CENTER)
            .create()
    }
}
