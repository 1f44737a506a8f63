/*
 * Reports through a callback whether a RecyclerView may scroll, based on whether the current touch
 * lies over a Banner inside the item under the finger. observeCanSlide attaches a
 * CanSlideTouchListener. On down and move events the listener finds the item under the touch and
 * walks that item's view tree, hit-testing banners in screen coordinates. On up or cancel it
 * resets the result to true. The last reported value is kept in the shared object, so the callback
 * fires only when the value changes, and every listener created here shares that value.
 */
package com.raldario.winwin.utils

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.youth.banner.Banner

object TouchSlideHelper {

    /**
     * Reused buffer for getLocationOnScreen, so hit tests allocate nothing; all callers of the
     * object share it.
     */
    private val location = IntArray(2)

    /**
     * Null until the first event, so the first computed result is always reported.
     */
    private var lastCanSlide: Boolean? = null

    private fun containsPoint(view: View, x: Int, y: Int): Boolean {
        view.getLocationOnScreen(location)
        val left = location[0]
        val top = location[1]
        val right = left + view.width
        val bottom = top + view.height
        // Edges are inclusive: a view 100 px wide at screen x 20 accepts x from 20 to 120.
        return x in left..right && y in top..bottom
    }

    /**
     * Depth-first search that stops at the first Banner containing the point and never looks
     * inside a Banner's own children.
     */
    private fun hitTestBanners(view: View, x: Int, y: Int): Boolean {
        if (view is Banner<*, *>) {
            return containsPoint(view, x, y)
        }
        if (view is ViewGroup) {
            for (child in view.children) {
                if (hitTestBanners(child, x, y)) {
                    return true
                }
            }
        }
        return false
    }

    fun observeCanSlide(rv: RecyclerView, onCanSlide: (Boolean) -> Unit) {
        rv.addOnItemTouchListener(CanSlideTouchListener(onCanSlide))
    }

    class CanSlideTouchListener(
        private val onCanSlide: (Boolean) -> Unit
    ) : RecyclerView.OnItemTouchListener {
        override fun onInterceptTouchEvent(
            rv: RecyclerView,
            e: MotionEvent
        ): Boolean {
            if (e.actionMasked == MotionEvent.ACTION_DOWN || e.actionMasked == MotionEvent.ACTION_MOVE) {
                // The RecyclerView may not slide while the touch is on a Banner inside the item
                val itemView = rv.findChildViewUnder(e.x, e.y)
                val canSlide = if (itemView != null) {
                    // Raw coordinates are needed because containsPoint compares against screen
                    // positions, while e.x and e.y are relative to the RecyclerView.
                    !hitTestBanners(itemView, e.rawX.toInt(), e.rawY.toInt())
                } else true
                if (lastCanSlide != canSlide) {
                    lastCanSlide = canSlide
                    onCanSlide(canSlide)
                }
            } else if (e.actionMasked == MotionEvent.ACTION_UP || e.actionMasked == MotionEvent.ACTION_CANCEL) {
                if (lastCanSlide != true) {
                    lastCanSlide = true
                    onCanSlide(true)
                }
            }
            // Returning false means the listener only observes and never takes the gesture from
            // the RecyclerView.
            return false
        }

        override fun onTouchEvent(
            rv: RecyclerView,
            e: MotionEvent
        ) {
            if (e.actionMasked == MotionEvent.ACTION_UP || e.actionMasked == MotionEvent.ACTION_CANCEL) {
                if (lastCanSlide != true) {
                    lastCanSlide = true
                    onCanSlide(true)
                }
            }
        }

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        }

    }
}
