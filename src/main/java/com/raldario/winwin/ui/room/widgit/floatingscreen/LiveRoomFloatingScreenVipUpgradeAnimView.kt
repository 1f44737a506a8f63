/*
 * Builds the floating-screen item announcing a VIP upgrade. setData maps the level to a VIP type,
 * which picks both the banner image and the level prefix, then fills the avatar and the message.
 * onShow starts the message marquee.
 */
package com.raldario.winwin.ui.room.widgit.floatingscreen

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.blankj.utilcode.util.SpanUtils
import com.raldario.base.ext.loadWithPlaceholder
import com.raldario.winwin.databinding.LiveRoomFloatingScreenVipUpgradeAnimViewBinding
import com.raldario.winwin.helper.UserVipLevelHelper
import com.raldario.winwin.model.profile.ProfileVipUpgradeMsgBean

class LiveRoomFloatingScreenVipUpgradeAnimView(
    context: Context,
) : FrameLayout(context), RoomTopFloatingScreenView.FloatingScreenItem {
    private val binding: LiveRoomFloatingScreenVipUpgradeAnimViewBinding by lazy { LiveRoomFloatingScreenVipUpgradeAnimViewBinding.inflate(LayoutInflater.from(context), this, true) }

    override fun onShow() {
        super.onShow()
        // Posting defers the marquee until the UI thread has run work already queued, such as the
        // relayout after setData changed the text.
        binding.tvMsg.post {
            startMarquee()
        }
    }

    private fun startMarquee() {
        binding.tvMsg.startMarquee(200)

    }

    fun setData(data: ProfileVipUpgradeMsgBean) {
        if ((context as Activity).isDestroyed) return
        // The same type drives both the banner and the text. For level 5 the message ends in the
        // type's prefix followed by 5.
        val vipType = UserVipLevelHelper.UserVipLevelType.fromLevel(data.vipLevel)
        binding.ivUserAvatar.loadWithPlaceholder(data.avatar)
        binding.ivBannerBp.setImageResource(vipType.getBannerRes())
        SpanUtils.with(binding.tvMsg)
            .append("Congrats")
            .append(" ${data.nickname} ")
            .setForegroundColor(Color.parseColor("#FFD152"))
            .append("upgraded to ")
            .setForegroundColor(Color.parseColor("#FFFFFF"))
            .append(vipType.getLevelPrefix() + data.vipLevel)
            .setForegroundColor(Color.parseColor("#FFD152"))
            .create()
    }
}
