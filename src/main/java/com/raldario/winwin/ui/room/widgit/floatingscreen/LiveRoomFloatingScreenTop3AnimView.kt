/*
 * Builds the floating-screen item that shows the day's top three anchors, each with an avatar in a
 * rank-specific frame and a nickname. setData copies the first three entries of the anchor list
 * into three fixed slots, and onShow adds nothing beyond the shared item behaviour.
 */
package com.raldario.winwin.ui.room.widgit.floatingscreen

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.raldario.winwin.R
import com.raldario.winwin.databinding.LiveRoomFloatingScreenTop3AnimViewBinding
import com.raldario.winwin.model.room.LiveRoomEveryDayTop3AnchorBean

class LiveRoomFloatingScreenTop3AnimView(
    context: Context,
) : FrameLayout(context), RoomTopFloatingScreenView.FloatingScreenItem {
    private val binding: LiveRoomFloatingScreenTop3AnimViewBinding by lazy { LiveRoomFloatingScreenTop3AnimViewBinding.inflate(LayoutInflater.from(context), this, true) }

    override fun onShow() {
        super.onShow()
    }

    fun setData(data: LiveRoomEveryDayTop3AnchorBean) {
        if ((context as Activity).isDestroyed) return
        // getOrNull skips slots past the end of the list. With two anchors only slots one and two
        // are written, and slot three keeps whatever it showed before. A null list writes none.
        data.anchors?.getOrNull(0)?.let {
            binding.avatar1.setAvatarAndFrame(it.avatar,R.mipmap.live_room_floating_screen_every_day_top_frame_1_ic)
            binding.tvNikeName1.text = it.nickname
        }
        data.anchors?.getOrNull(1)?.let {
            binding.avatar2.setAvatarAndFrame(it.avatar,R.mipmap.live_room_floating_screen_every_day_top_frame_2_ic)
            binding.tvNikeName2.text = it.nickname
        }
        data.anchors?.getOrNull(2)?.let {
            binding.avatar3.setAvatarAndFrame(it.avatar,R.mipmap.live_room_floating_screen_every_day_top_frame_3_ic)
            binding.tvNikeName3.text = it.nickname
        }
    }
}
