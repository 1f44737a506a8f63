/*
 * Shows a banner saying that a user sent a gift in an anchor's room, with the sender's avatar, the
 * room cover and a colored span message. setData fills the views. startAnimation runs the
 * interface's default animation, then posts the marquee start to the message view. This view has
 * no click callback.
 */
package com.raldario.winwin.ui.room.widgit.floatingscreen

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.blankj.utilcode.util.SpanUtils
import com.raldario.base.ext.dpToPxInt
import com.raldario.base.ext.loadImage
import com.raldario.winwin.databinding.LiveRoomFloatingScreenGlobalGiftAnimViewBinding
import com.raldario.winwin.model.profile.UserSexType
import com.raldario.winwin.model.room.gift.LiveRoomGlobalGiftSendMsgBean
import image.span.appendImage

/**
 *     desc   : 全局礼物飘屏
 */
class LiveRoomFloatingScreenGlobalGiftAnimView(context: Context) : FrameLayout(context),
    RoomTopFloatingScreenView.FloatingScreenItem {

    /**
     * Inflated into this FrameLayout on first access.
     */
    private val binding: LiveRoomFloatingScreenGlobalGiftAnimViewBinding by lazy {
        LiveRoomFloatingScreenGlobalGiftAnimViewBinding.inflate(
            LayoutInflater.from(context), this, true
        )
    }


    private fun scrollMessage() {
        binding.tvMsg.startMarquee(200L)
    }

    override fun startAnimation() {
        super<RoomTopFloatingScreenView.FloatingScreenItem>.startAnimation()
        // Posted, so the marquee starts after work already queued on the view rather than during
        // this call.
        binding.tvMsg.post {
            scrollMessage()
        }
    }

    fun setData(data: LiveRoomGlobalGiftSendMsgBean) {
        // The context must be an Activity or the cast throws; once that Activity is destroyed, the
        // call returns and the views keep their previous content.
        if ((context as Activity).isDestroyed) {
            return
        }

        binding.apply {
            ivAvatar.loadImage(data.senderAvatar)
            ivRoomCover.loadImage(data.coverImg)


            // The sender's name takes its color from formatSexType(senderSex). With quantity 3 the
            // text reads: the sender's name, " sent ", a 20dp gift image, "x3 " in yellow, "in ",
            // the anchor's name in yellow, then "'s room".
            SpanUtils.with(binding.tvMsg)
                .append(data.senderNickName)
                .setForegroundColor(UserSexType.formatSexType(data.senderSex))
                .append(" ")
                .append("sent")
                .setForegroundColor(Color.parseColor("#FFFFFF"))
                .append(" ")
                .appendImage(
                    data.giftImg, 20.dpToPxInt(), 20.dpToPxInt(),
                    binding.tvMsg
                )
                .append("x${data.quantity} ")
                .setForegroundColor(Color.parseColor("#FFD152"))
                .append("in ")
                .setForegroundColor(Color.parseColor("#FFFFFF"))
                .append(data.anchorNickName)
                .setForegroundColor(Color.parseColor("#FFD152"))
                .append("'s room")
                .setForegroundColor(Color.parseColor("#FFFFFF"))
                .create()
        }
    }

}
