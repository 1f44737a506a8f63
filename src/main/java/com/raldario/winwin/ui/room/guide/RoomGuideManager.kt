/*
 * Shows a one-time swipe guide on a ViewPager2. After a delay and several checks, it stores a
 * persisted flag and adds a touch-blocking overlay with a finger icon. One ValueAnimator moves the
 * finger and fake-drags the pager. A RoomGuideAnimatorListener starts and ends that drag and
 * shares the last applied drag offset with the update callback.
 */
package com.raldario.winwin.ui.room.guide

import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.raldario.base.ext.MmkvStore
import com.raldario.base.ext.dpToPx
import com.raldario.base.ext.dpToPxInt
import com.raldario.winwin.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 房间滑动引导管理器
 */
object RoomGuideManager {

    const val HAS_SHOWN_GUIDE_KEY = "has_shown_sliding_room_guide"

    /**
     * 显示滑动直播间的引导动画
     * 引导逻辑：
     * 1. 等待 500ms 后展示动画 1S，共 2 次，结束后移除; 只展示一次，不再重复加载引导；
     */
    fun showSlidingRoomGuide(activity: FragmentActivity, vp: ViewPager2) {
        // 判断是否展示过引导
        val isShow = MmkvStore.getBoolean(HAS_SHOWN_GUIDE_KEY, false)
        // The flag is read before any other work, so once it is set the guide is never shown
        // again.
        if (isShow) {
            return
        }
        if (activity.isFinishing || activity.isDestroyed) return
        // The coroutine runs in the activity's lifecycle scope, so it is cancelled if the activity
        // is destroyed during the delay.
        activity.lifecycleScope.launch {
            // 引导动画只有首次进入才显示
            delay(500)
            if (!activity.isFinishing && !activity.isDestroyed) {
                // 判断 viewPager 是否还在 count > 1 且 未拖动 才触发引导，否则不触发；
                val count = vp.adapter?.itemCount ?: 0
                // A pager with zero or one page, or one already fake-dragging, gets no guide, and
                // the flag stays unset.
                if (count > 1 && !vp.isFakeDragging) {
                    // 如果 vp?.currentItem 如果不是 0， 则不展示引导，返回；
                    if (vp.currentItem != 0) return@launch
                    MmkvStore.put(HAS_SHOWN_GUIDE_KEY, true)
                    showFingerGuide(activity, vp)
                }
            }
        }
    }

    /**
     * 显示手指引导动画
     */
    private fun showFingerGuide(activity: FragmentActivity, vp: ViewPager2) {
        // 创建动画层并添加到根布局
        val rootView = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        val slidingAnimationView = LayoutInflater.from(activity)
            .inflate(R.layout.live_room_sliding_room_guide_view, rootView, false)
        slidingAnimationView.setOnTouchListener { _, _ ->
            // 消费所有触摸事件，防止穿透到底层视图
            true
        }
        rootView.addView(slidingAnimationView)

        // 获取手指图标视图
        val ivFinger =
            slidingAnimationView.findViewById<View>(R.id.ivFinger)

        // 起始距离/结束距离 顶部
        val startMargin = dpToPxInt(18)
        // The finger's top margin moves from 18dp to -18dp, so it travels upward as the drag
        // grows.
        val endMargin = dpToPxInt(-18)
        // Holds the pager offset already applied. It is shared with the listener, which resets it
        // to 0 on each repeat.
        var lastFakeDragPx = 0f

        // 创建动画：手指上下移动，同时viewPager2拖动一段距离后复位，结束后移除动画层
        val fingerAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 1000
            repeatCount = 1 // 重复一次（两次循环）
            interpolator = AccelerateDecelerateInterpolator()

            addUpdateListener { animation ->
                val fraction = animation.animatedFraction
                // 每次循环：0->0.5 拖出，0.5->1 复位
                val displayFraction = if (fraction < 0.5f) {
                    // 前半段：0 -> 1 (拖出)
                    fraction * 2
                } else {
                    // 后半段：1 -> 0 (复位)
                    2 * (1 - fraction)
                }
                // 手指位置移动
                val margin = startMargin + (endMargin - startMargin) * displayFraction
                (ivFinger.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                    topMargin = margin.toInt()
                    ivFinger.layoutParams = this
                }
                // vp: 仅在 beginFakeDrag 之后按增量 fakeDragBy
                val targetPx = displayFraction * dpToPx(80f)
                if (vp.isFakeDragging) {
                    vp.fakeDragBy(lastFakeDragPx - targetPx)
                    lastFakeDragPx = targetPx
                }
            }
            addListener(RoomGuideAnimatorListener(vp, { f -> lastFakeDragPx = f }, rootView, slidingAnimationView))
        }
        fingerAnimator.start()
    }


}
