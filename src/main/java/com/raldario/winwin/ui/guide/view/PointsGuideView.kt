/*
 * Guide step for points: it inflates its tip layout, moves to the next step when tapped, and sits
 * directly on top of the highlighted target, shifted 25dp to the right. The y position subtracts
 * this view's height, so layoutAt needs a measured size. It places the view immediately when laid
 * out and defers to one layout callback otherwise.
 */
package com.raldario.winwin.ui.guide.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.raldario.base.ext.dpToPxInt
import com.raldario.winwin.databinding.PointsGuideViewBinding
import com.raldario.winwin.ui.guide.GuideStepView
import com.raldario.winwin.ui.guide.HighlightInfo

/**
 * 积分引导
 */
class PointsGuideView(context: Context) : GuideStepView(context) {

    private val binding = PointsGuideViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Every tap on the overlay moves to the next step; guide must already be set.
        setOnClickListener {
            guide.next()
        }
    }

    override fun layoutAt(info: HighlightInfo) {
        val targetRect = info.boundsInScreen

        // Until a layout finishes with none pending, height may still be zero, which would put the
        // view on the target's top edge.
        if (isLaidOut && !isLayoutRequested) {
            binding.tvGuideTip.visibility = VISIBLE
            x = (targetRect.right - width + 25.dpToPxInt()).toFloat()
            // The view's bottom touches the target's top, e.g. top 400 and height 150 give y 250;
            // the right edge extends 25dp past the target.
            y = (targetRect.top - height).toFloat()
        } else {
            addOnLayoutChangeListener(object : OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View, left: Int, top: Int,
                    right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    // The listener removes itself so the view is positioned once, not on every
                    // layout.
                    v.removeOnLayoutChangeListener(this)
                    binding.tvGuideTip.visibility = VISIBLE
                    x = (targetRect.right - width + 25.dpToPxInt()).toFloat()
                    y = (targetRect.top - height).toFloat()
                }
            })
        }
    }

}
