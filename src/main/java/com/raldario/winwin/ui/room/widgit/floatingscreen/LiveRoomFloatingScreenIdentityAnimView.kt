/*
 * Shows a banner saying that a user's room identity changed: a resource prefix, the user's 20dp
 * avatar and nickname, a second resource text and the identity name. setData builds the span text.
 * startAnimation runs the interface's default animation, then the marquee.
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
import com.raldario.winwin.databinding.LiveRoomFloatingScreenIdentityAnimViewBinding
import com.raldario.winwin.model.profile.RoomUserIdentityBean
import image.span.appendImage

/**
 *     desc   :直播间身份变更消息
 */
class LiveRoomFloatingScreenIdentityAnimView(context: Context) : FrameLayout(context),
    RoomTopFloatingScreenView.FloatingScreenItem {

    /**
     * Inflated into this FrameLayout on first access.
     */
    private val binding: LiveRoomFloatingScreenIdentityAnimViewBinding by lazy {
        LiveRoomFloatingScreenIdentityAnimViewBinding.inflate(
            LayoutInflater.from(context), this, true
        )
    }

    override fun startAnimation() {
        super<RoomTopFloatingScreenView.FloatingScreenItem>.startAnimation()
        binding.tvMsg.startMarquee(200L)
    }

    fun setData(data: RoomUserIdentityBean) {
        // The context must be an Activity or the cast throws; once that Activity is destroyed, the
        // call returns and the text keeps its previous content.
        if ((context as Activity).isDestroyed) {
            return
        }


        // The order is: tip1 in white, the avatar with a circle placeholder, " nickname " in
        // yellow, tip2 in white, then " identityName" in yellow. Each color covers only the
        // segment appended just before it.
        SpanUtils.with(binding.tvMsg)
            .append(ResourcesHelper.getString(R.string.str_room_floating_screen_identity_tip1))
            .setForegroundColor(Color.WHITE)
            .append(" ")
            .appendImage(
                data.avatar,
                20.dpToPxInt(), 20.dpToPxInt(),
                binding.tvMsg,
                com.raldario.base.R.mipmap.base_img_placeholder_circle,
                true
            )
            .append(" ${data.nickname} ")
            .setForegroundColor(Color.parseColor("#FFD152"))
            .append(ResourcesHelper.getString(R.string.str_room_floating_screen_identity_tip2))
            .setForegroundColor(Color.WHITE)
            .append(" ${data.identityName}")
            .setForegroundColor(Color.parseColor("#FFD152"))
            .create()
    }
}
