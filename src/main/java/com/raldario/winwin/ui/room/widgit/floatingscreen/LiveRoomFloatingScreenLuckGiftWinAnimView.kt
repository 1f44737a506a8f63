/*
 * Builds one item for the room's top floating screen that announces a lucky-gift win. setData
 * fills the avatar and one styled message line, and onShow starts that line scrolling. The layout
 * is inflated into this view lazily, so whichever of the two runs first creates the bindings.
 * onShow only scrolls whatever text setData left there.
 */
package com.raldario.winwin.ui.room.widgit.floatingscreen

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.blankj.utilcode.util.SpanUtils
import com.raldario.base.ext.dpToPxInt
import com.raldario.base.ext.loadWithPlaceholder
import com.raldario.winwin.R
import com.raldario.winwin.databinding.LiveRoomFloatingScreenLuckGiftWinAnimViewBinding
import com.raldario.winwin.model.profile.UserSexType
import com.raldario.winwin.model.room.LiveRoomLuckGiftWinBean
import image.span.appendImage

class LiveRoomFloatingScreenLuckGiftWinAnimView(
    context: Context,
) : FrameLayout(context), RoomTopFloatingScreenView.FloatingScreenItem {
    private val binding: LiveRoomFloatingScreenLuckGiftWinAnimViewBinding by lazy { LiveRoomFloatingScreenLuckGiftWinAnimViewBinding.inflate(LayoutInflater.from(context), this, true) }

    override fun onShow() {
        super.onShow()
        binding.tvMsg.startMarquee(200)
    }

    fun setData(data: LiveRoomLuckGiftWinBean) {
        // The context must be an Activity, and once that Activity is destroyed the method returns
        // without binding anything.
        if ((context as Activity).isDestroyed) return
        binding.ivUserAvatar.loadWithPlaceholder(data.senderAvatar)
        // In SpanUtils each setForegroundColor styles only the segment appended just before it. So
        // the gift name, the win amount and some single spaces get the given colours, while
        // segments with no colour call, such as Send and win, keep the view's default.
        SpanUtils.with(binding.tvMsg)
            .append(data.senderNickName.toString())
            // nickname is coloured by the sender's sex
            .setForegroundColor(UserSexType.getSexColor(data.senderSex))
            .append(" ")
            .append("Send")
            .append(" ")
            .setForegroundColor(Color.parseColor("#FFFFFF"))
            .append(data.giftName + " ")
            .setForegroundColor(Color.parseColor("#89DEFF"))
            .appendImage(data.giftImg, 24.dpToPxInt(), 24.dpToPxInt(), binding.tvMsg)
            .append(" ")
            .append("win")
            .append(" ")
            .setForegroundColor(Color.parseColor("#FFFFFF"))
            .append(data.luckyGiftWin.winAmount.toString())
            .setForegroundColor(Color.parseColor("#FFD152"))
            .append(" ")
            .appendImage(R.mipmap.live_room_coin_ic, SpanUtils.ALIGN_CENTER)
            .create()
    }


}
