/*
 * Guide step for the home reward: it inflates its tip layout, moves to the next step when tapped,
 * and places itself just above the target's right edge. layoutAt needs this view's own width and
 * height, so it places the view at once if it is already measured. Otherwise it waits for the next
 * layout pass.
 */
package com.raldario.winwin.ui.guide.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.raldario.base.ext.dpToPxInt
import com.raldario.winwin.databinding.HomeRewardGuideViewBinding
import com.raldario.winwin.ui.guide.GuideStepView
import com.raldario.winwin.ui.guide.HighlightInfo

/**
 * 首页奖励引导
 */
class HomeRewardGuideView(context: Context) : GuideStepView(context) {

    private val binding = HomeRewardGuideViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Tapping anywhere on this step calls guide.next(), so guide must be assigned before the
        // first tap.
        setOnClickListener {
            guide.next()
        }
    }

    override fun layoutAt(info: HighlightInfo) {
        val targetRect = info.boundsInScreen

        // Width and height are reliable only after a finished layout with no new one pending;
        // before that they may be zero or out of date.
        if (isLaidOut && !isLayoutRequested) {
            binding.tvGuideTip.visibility = VISIBLE
            // The right edges line up: a target right of 900 with a width of 300 gives x 600; y
            // puts this view's bottom 20dp below the target's top, so the two overlap.
            x = (targetRect.right - width).toFloat()
            y = (targetRect.top - height + 20.dpToPxInt()).toFloat()
        } else {
            addOnLayoutChangeListener(object : OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View, left: Int, top: Int,
                    right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    // One-shot listener: removing it first stops later layout changes from moving
                    // the view again.
                    v.removeOnLayoutChangeListener(this)
                    binding.tvGuideTip.visibility = VISIBLE
                    x = (targetRect.right - width).toFloat()
                    y = (targetRect.top - height + 20.dpToPxInt()).toFloat()
                }
            })
        }
    }
}
