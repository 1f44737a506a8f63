/*
 * Renders a public-screen line saying a user got coins from a gold bag and who sent it. One
 * SpanUtils chain builds the text: a level badge, a VIP badge only when vipLevel is non-null, a
 * nickname tinted by sex whose click passes userId to userClick, white and yellow text, and two
 * centred icons.
 */
package com.raldario.winwin.ui.room.publicscreen.item

import app.binding.adapter.BindingItemBinder
import android.graphics.Color
import com.blankj.utilcode.util.SpanUtils
import com.raldario.winwin.R
import com.raldario.winwin.databinding.LiveRoomOpenGoldBagWinMsgItemBinding
import com.raldario.winwin.model.profile.UserSexType
import com.raldario.winwin.model.room.LiveRoomPublicScreenBean
import image.span.cancelPendingImages
import app.liveroom.span.appendLevel
import app.liveroom.span.appendUserIdentityLevel

class LiveRoomOpenGoldBagMsgItemListener(
    val userClick: (String?) -> Unit,
) : BindingItemBinder<LiveRoomPublicScreenBean, LiveRoomOpenGoldBagWinMsgItemBinding>(
    bindingInflater = LiveRoomOpenGoldBagWinMsgItemBinding::inflate
) {

    override fun onBindItem(
        binding: LiveRoomOpenGoldBagWinMsgItemBinding,
        position: Int,
        item: LiveRoomPublicScreenBean?,
    ) {
        binding.tvGoldBag.cancelPendingImages()
        // Each colour or click call styles only the segment appended just before it, so reordering
        // the appends moves the styles. A null item renders its fields as the text null.
        SpanUtils.with(binding.tvGoldBag)
            .let {
                it.appendLevel(binding.tvGoldBag, item?.level).append(" ")
            }.let {
                item?.vipLevel?.let { vipLevel ->
                    it.appendUserIdentityLevel(binding.tvGoldBag, vipLevel.toInt()).append(" ")
                }
                it
            }.append("${item?.nickname} ")
            .setClickSpan(UserSexType.sexColor(item?.sex), false) {
                userClick(item?.userId)
            }.append("got").setForegroundColor(Color.WHITE)
            .append(" ${item?.coins} ").setForegroundColor(Color.parseColor("#FFE853"))
            // 2: vertically centred image
            .appendImage(R.mipmap.coin_ic, 2)
            .append(" from ${item?.senderName} ").setForegroundColor(Color.WHITE)
            .appendImage(R.mipmap.live_room_publicscreen_gold_bag_ic, 2)
            .create()
    }

}
