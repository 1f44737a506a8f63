/*
 * Panel view for the guard gift section; it only inflates its own layout into this frame and adds
 * no behaviour.
 */
package com.raldario.winwin.ui.room.gift.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.raldario.winwin.databinding.LiveRoomGiftPanelGuardViewBinding

/**
 * 直播间送礼弹窗-守护礼物
 */
class LiveRoomGiftPanelGuardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Inflating with attachToRoot true makes the layout this frame's child.
     */
    private val binding = LiveRoomGiftPanelGuardViewBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )
}
