/*
 * Guide step for inviting: it inflates its tip layout, moves to the next step when tapped, and
 * places itself directly below the highlighted target, shifted 25dp to the right. The position
 * depends on this view's own width. So layoutAt places it immediately if the view is already
 * measured, and otherwise on the first layout change.
 */
package com.raldario.winwin.ui.guide.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.raldario.base.ext.dpToPxInt
import com.raldario.winwin.databinding.InviteGuideViewBinding
import com.raldario.winwin.ui.guide.GuideStepView
import com.raldario.winwin.ui.guide.HighlightInfo

/**
 * 邀请引导
 */
class InviteGuideView(context: Context) : GuideStepView(context) {

    private val binding = InviteGuideViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // guide is lateinit and is read only here, so a tap before it is assigned throws.
        setOnClickListener {
            guide.next()
        }
    }

    override fun layoutAt(info: HighlightInfo) {
        val targetRect = info.boundsInScreen

        // A view that has been laid out with no new layout pending has a final width; otherwise
        // width may still be zero.
        if (isLaidOut && !isLayoutRequested) {
            binding.tvGuideTip.visibility = VISIBLE
            // The right edge ends 25dp past the target's right; y is the target's bottom, e.g. top
            // 400 plus height 100 gives 500.
            x = (targetRect.right - width + 25.dpToPxInt()).toFloat()
            y = (targetRect.top + targetRect.height()).toFloat()
        } else {
            addOnLayoutChangeListener(object : OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View, left: Int, top: Int,
                    right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    // Unregistering at once keeps this placement from running again on later
                    // resizes.
                    v.removeOnLayoutChangeListener(this)
                    binding.tvGuideTip.visibility = VISIBLE
                    x = (targetRect.right - width + 25.dpToPxInt()).toFloat()
                    y = (targetRect.top + targetRect.height()).toFloat()
                }
            })
        }
    }

}
