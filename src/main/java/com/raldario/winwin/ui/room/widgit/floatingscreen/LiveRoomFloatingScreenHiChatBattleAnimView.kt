/*
 * Shows a banner naming the winner and the loser of a Hi Chat battle, built from two string
 * resources, a 20dp winner avatar and yellow nicknames. setData builds the span text.
 * startAnimation runs the interface's default animation, then the marquee. This view has no button
 * or callback.
 */
package com.raldario.winwin.ui.room.widgit.floatingscreen

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.blankj.utilcode.util.SpanUtils
import com.raldario.base.ext.dpToPxInt
import com.raldario.base.utils.ResourcesHelper
import com.raldario.winwin.R
import com.raldario.winwin.databinding.LiveRoomFloatingScreenHiChatBattleAnimViewBinding
import com.raldario.winwin.ui.room.belratra.bean.HiChatBattleTopBean
import image.span.appendImage

/**
 *     desc   : 直播间Hi Chat battle 赢家消息
 */
class LiveRoomFloatingScreenHiChatBattleAnimView(context: Context) : FrameLayout(context),
    RoomTopFloatingScreenView.FloatingScreenItem {

    /**
     * Inflated into this FrameLayout on first access.
     */
    private val binding: LiveRoomFloatingScreenHiChatBattleAnimViewBinding by lazy {
        LiveRoomFloatingScreenHiChatBattleAnimViewBinding.inflate(
            LayoutInflater.from(context), this, true
        )
    }


    override fun startAnimation() {
        super<RoomTopFloatingScreenView.FloatingScreenItem>.startAnimation()
        binding.tvMsg.startMarquee(200L)
    }

    fun setData(data: HiChatBattleTopBean) {
        // The context must be an Activity or the cast throws; once that Activity is destroyed, the
        // call returns and the text keeps its previous content.
        if ((context as Activity).isDestroyed) {
            return
        }

        // The order is: first resource text in white, a space, the winner's avatar with a circle
        // placeholder resource, " winner " in yellow, second resource text in white, then " loser"
        // in yellow. Each color covers only the segment appended just before it.
        SpanUtils.with(binding.tvMsg)
            .append(ResourcesHelper.getString(R.string.room_str_hi_chat_battle_floating_screen_win_1))
            .setForegroundColor(Color.WHITE)
            .append(" ")
            .appendImage(
                data.winnerAvatar,
                20.dpToPxInt(), 20.dpToPxInt(),
                binding.tvMsg,
                com.raldario.base.R.mipmap.base_img_placeholder_circle,
                true
            )
            .append(" ${data.winnerNickName} ")
            .setForegroundColor(Color.parseColor("#FFD152"))
            .append(ResourcesHelper.getString(R.string.room_str_hi_chat_battle_floating_screen_win_2))
            .setForegroundColor(Color.WHITE)
            .append(" ${data.loserNickName}")
            .setForegroundColor(Color.parseColor("#FFD152"))
            .create()


    }

}
