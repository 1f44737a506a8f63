/*
 * Sets the VIP background to the image resource that UserVipLevelHelper maps the level to. The
 * image is applied immediately when attached, or on first attach through a self-removing listener.
 */
package com.raldario.winwin.ui.room.gift.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.raldario.winwin.databinding.LiveRoomGiftPanelVipViewBinding
import com.raldario.winwin.helper.UserVipLevelHelper

class LiveRoomGiftPanelVipView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) : FrameLayout(context, attributeSet) {
    private val binding = LiveRoomGiftPanelVipViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * A null vipLevel is passed unchanged to UserVipLevelHelper.getVipLevel, which decides what
     * background it yields.
     */
    fun setData(vipLevel: Int?) {
        if (isAttachedToWindow) {
            binding.ivBg.setImageResource(UserVipLevelHelper.getVipLevel(vipLevel).bgResId)
        } else {
            addOnAttachStateChangeListener(object : OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // Removing the listener before applying ensures it runs once rather than on
                    // every attach.
                    removeOnAttachStateChangeListener(this)
                    binding.ivBg.setImageResource(UserVipLevelHelper.getVipLevel(vipLevel).bgResId)
                }

                override fun onViewDetachedFromWindow(v: View) {}

            })
        }
    }
}
