/*
 * A FrameLayout that inflates its guide layout into itself and turns two taps into caller-set
 * callbacks: tapping the root runs joinDrawGiftPanelListener, tapping tvClose runs
 * dismissListener. Click handlers are wired in init if the view is already attached, otherwise on
 * first attach.
 */
package com.raldario.winwin.ui.room.gift.draw.guide

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.raldario.winwin.databinding.LiveRoomDrawGiftPanelGuideViewBinding

/**
 * 直播间画礼物面板的引导视图，点击后进入画礼物面板，点击关闭按钮则关闭引导
 */

class LiveRoomDrawGiftPanelGuideView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    /**
     * Initialized before the init block runs, so init and the attach listener can rely on it.
     */
    val binding = LiveRoomDrawGiftPanelGuideViewBinding.inflate(LayoutInflater.from(context), this, true)

    // 用户主动取消引导窗口消失回调
    var dismissListener: (() -> Unit)? = null

    // 进入画礼物面板的回调函数
    var joinDrawGiftPanelListener: (() -> Unit)? = null

    init {
        // 已挂载到窗口时直接设置点击事件，否则等挂载后再设置
        if (isAttachedToWindow) {
            binding.root.setOnClickListener(JoinClickListener(this))
            binding.tvClose.setOnClickListener(DismissClickListener(this))
        } else {
            addOnAttachStateChangeListener(AttachStateListener(this, this))
        }
    }


    private class JoinClickListener(val owner: LiveRoomDrawGiftPanelGuideView) : OnClickListener {
        override fun onClick(p0: View?) {
            // The callback is read at tap time, so it may be assigned after construction; if it is
            // null the tap does nothing.
            owner.joinDrawGiftPanelListener?.invoke()
        }
    }


    private class DismissClickListener(val owner : LiveRoomDrawGiftPanelGuideView):OnClickListener{
        override fun onClick(p0: View?) {
            owner.dismissListener?.invoke()
        }

    }


    private class AttachStateListener(val view: View, val owner: LiveRoomDrawGiftPanelGuideView) :
        OnAttachStateChangeListener {

        override fun onViewAttachedToWindow(p0: View) {
            // Unregistering first keeps this one-shot, so a later reattach does not wire the click
            // handlers again.
            view.removeOnAttachStateChangeListener(this)
            owner.binding.root.setOnClickListener(JoinClickListener(owner))
            owner.binding.tvClose.setOnClickListener(DismissClickListener(owner))

        }

        /**
         * Detaching is ignored; the click handlers stay in place.
         */
        override fun onViewDetachedFromWindow(p0: View) {

        }
    }

}
