/*
 * Shows a banner saying that a user won an amount in a game, with an avatar, a colored span
 * message and an optional go button. setData fills the views and wires the button to onGoClick.
 * startAnimation runs the interface's default animation, then starts the message marquee.
 */
package com.raldario.winwin.ui.room.widgit.floatingscreen

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.blankj.utilcode.util.SpanUtils
import com.raldario.base.ext.dpToPxInt
import com.raldario.base.ext.loadImage
import com.raldario.base.ext.setOnClick
import com.raldario.winwin.R
import com.raldario.winwin.databinding.LiveRoomFloatingScreenGameWinAnimViewBinding
import com.raldario.winwin.model.room.LiveRoomGameWinBean
import image.span.appendImage

/**
 *     desc   : 直播间发送游戏赢钱飘屏
 */
class LiveRoomFloatingScreenGameWinAnimView(context: Context) : FrameLayout(context),
    RoomTopFloatingScreenView.FloatingScreenItem {

    /**
     * Inflated into this FrameLayout on first access, so the layout is attached only once a member
     * first uses binding.
     */
    private val binding: LiveRoomFloatingScreenGameWinAnimViewBinding by lazy {
        LiveRoomFloatingScreenGameWinAnimViewBinding.inflate(
            LayoutInflater.from(context), this, true
        )
    }

    var onGoClick: ((LiveRoomGameWinBean)->Unit)? = null

    override fun startAnimation() {
        super<RoomTopFloatingScreenView.FloatingScreenItem>.startAnimation()
        binding.tvMsg.startMarquee(200L)
    }

    fun setData(data: LiveRoomGameWinBean) {
        // The context must be an Activity or the cast throws; once that Activity is destroyed, the
        // call returns and the views keep their previous content.
        if ((context as Activity).isDestroyed) {
            return
        }

        binding.ivUserAvatar.loadImage(data.avatar)

        // Only showLiving equal to 1 shows the button; any other value, including null, hides it.
        binding.ivGo.visibility = if (data.showLiving == 1) View.VISIBLE else View.GONE

        // Each color applies to the segment appended just before it. The nickname, amount and game
        // name are yellow, " won " and " in " are white, a coin icon comes before the amount, and
        // a 24dp game icon ends the text.
        SpanUtils.with(binding.tvMsg)
            .append(data.nickname.toString())
            .setForegroundColor(Color.parseColor("#FFD152"))
            .append(" won ")
            .setForegroundColor(Color.WHITE)
            .appendImage(R.mipmap.live_room_coin_ic, SpanUtils.ALIGN_CENTER)
            .append(data.amount.toString())
            .setForegroundColor(Color.parseColor("#FFD152"))
            .append(" in ")
            .setForegroundColor(Color.WHITE)
            .append("${data.gameName} ")
            .setForegroundColor(Color.parseColor("#FFD152"))
            .appendImage(
                data.gameIcon, 24.dpToPxInt(), 24.dpToPxInt(),
                binding.tvMsg
            )
            .create()

        // onGoClick is read at tap time, so it can be set after setData and still receive this
        // call's bean.
        binding.ivGo.setOnClick {
            onGoClick?.invoke(data)
        }


    }

}
