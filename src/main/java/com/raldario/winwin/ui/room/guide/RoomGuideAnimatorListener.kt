/*
 * Ties a guide animation's lifecycle to a ViewPager2 fake drag: the drag begins when the animation
 * starts and ends when it finishes. The overlay view is removed at the end.
 */
package com.raldario.winwin.ui.room.guide

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2

class RoomGuideAnimatorListener(
    val vp: ViewPager2,
    private val setLastFakeDragPx: (Float) -> Unit,
    private val rootView: ViewGroup,
    private val slidingAnimationView: View
) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        vp.beginFakeDrag()
    }

    override fun onAnimationRepeat(animation: Animator) {
        // 每次重复从头计算拖动增量（仍只 begin 一次）
        setLastFakeDragPx(0f)
    }

    override fun onAnimationEnd(animation: Animator) {
        if (vp.isFakeDragging) {
            vp.endFakeDrag()
        }
        // The overlay is removed even when no fake drag was active, so its touch-consuming view
        // never outlives the animation.
        rootView.removeView(slidingAnimationView)
    }
}
