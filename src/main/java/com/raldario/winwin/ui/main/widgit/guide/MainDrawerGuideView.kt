/*
 * Queues guide items and shows them one at a time. enqueue adds an item to pendingItems and starts
 * a display only while idle. showNext picks a card view by the item's class and plays the enter
 * animation. When that ends, it starts the exit animation, delayed by 8000 ms, and the end of the
 * exit clears the card and shows the next item. The idle flag is the shared gate that keeps this
 * chain to a single card, and clicks on any card are forwarded to onClickView.
 */
package com.raldario.winwin.ui.main.widgit.guide

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import com.raldario.winwin.R
import com.raldario.winwin.model.main.MainDrawerGuideGameBean
import com.raldario.winwin.model.main.MainDrawerGuideLiveBean
import com.raldario.winwin.model.main.MainDrawerGuideTaskBean
import java.util.LinkedList

class MainDrawerGuideView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Receives whatever object the shown card reports through its own onClickItem.
     */
    var onClickView: ((Any) -> Unit)? = null

    //待显示数据
    private val pendingItems = LinkedList<Any>()

    /**
     * Both animations are loaded once and reused for every item, so their listeners and the
     * startOffset set in showNext carry over from card to card.
     */
    private var exitAnimation: Animation = AnimationUtils.loadAnimation(context, R.anim.main_drawer_guide_anim_exit)
    private var enterAnimation: Animation = AnimationUtils.loadAnimation(context, R.anim.main_drawer_guide_anim_in)

    //是否国现在没有显示数据
    private var idle = true

    init {
        alpha = 1f
        // fillAfter keeps the ending transformation applied after the animation stops, until the
        // card is removed.
        exitAnimation.fillAfter = true
        exitAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                // Removing the card only when the exit ends is what keeps at most one card on
                // screen.
                clearAndShowNext()
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })
        enterAnimation.fillAfter = true
        enterAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                // Chaining enter into exit makes each card dismiss itself: with the 8000 ms
                // offset, a card stays about eight seconds after its entrance before it leaves.
                startAnimation(exitAnimation)
            }

            override fun onAnimationRepeat(animation: Animation) {
            }

        })
    }

    fun enqueue(item: Any?) {
        // Null items are dropped, and while a card is showing, a new item waits in the queue until
        // the current exit ends.
        if (item == null) {
            return
        }
        pendingItems.add(item)
        if (idle) {
            showNext()
        }
    }

    private fun clearAndShowNext() {
        removeAllViews()
        // idle must be reset before showNext, because showNext does nothing unless idle is true.
        idle = true
        showNext()
    }

    private fun showNext() {
        if (context is Activity) {
            val activity = context as Activity
            // With a destroyed host, nothing is shown and the items stay queued, and idle stays
            // true.
            if (activity.isDestroyed) {
                return
            }
        }
        if (idle && pendingItems.isNotEmpty()) {
            // The queue is first in, first out: poll takes the oldest pending item.
            val item = pendingItems.poll()
            removeAllViews()
            val view = when (item) {
                is MainDrawerGuideLiveBean -> {
                    MainDrawerGuideJoinLiveView(context)
                        .apply {
                            layoutParams = LayoutParams(
                                android.widget.FrameLayout.LayoutParams.WRAP_CONTENT,
                                android.widget.FrameLayout.LayoutParams.WRAP_CONTENT,
                                android.view.Gravity.CENTER_HORIZONTAL
                            )
                            onClickItem = {
                                onClickView?.invoke(it)
                            }
                            setData(item)
                        }
                }

                is MainDrawerGuideGameBean -> {
                    MainDrawerGuideJoinGameView(context)
                        .apply {
                            layoutParams = LayoutParams(
                                android.widget.FrameLayout.LayoutParams.WRAP_CONTENT,
                                android.widget.FrameLayout.LayoutParams.WRAP_CONTENT,
                                android.view.Gravity.CENTER_HORIZONTAL
                            )
                            onClickItem = {
                                onClickView?.invoke(it)
                            }
                            setData(item)
                        }
                }

                is MainDrawerGuideTaskBean -> {
                    MainDrawerGuideTaskCompletedView(context)
                        .apply {
                            layoutParams = LayoutParams(
                                android.widget.FrameLayout.LayoutParams.WRAP_CONTENT,
                                android.widget.FrameLayout.LayoutParams.WRAP_CONTENT,
                                android.view.Gravity.CENTER_HORIZONTAL
                            )
                            onClickItem = {
                                onClickView?.invoke(it)
                            }
                            setData(item)
                        }
                }

                else -> {
                    // Items of an unknown type are discarded. Because idle is still true, the
                    // recursion keeps going until it reaches a known type or empties the queue.
                    showNext()
                    return
                }
            }
            addView(view)
            // Clearing idle stops enqueue from starting another card until clearAndShowNext runs
            // at the end of the exit.
            idle = false

            // The offset delays only the exit's start, relative to when the enter animation's end
            // starts it.
            exitAnimation.startOffset = 8000
            startAnimation(enterAnimation)
        }
    }

    private fun cancelAnimations() {
        enterAnimation.cancel()
        exitAnimation.cancel()
    }

    override fun onDetachedFromWindow() {
        // Stops both animations when the view leaves the window, so they do not keep running for a
        // view that is off screen.
        cancelAnimations()
        super.onDetachedFromWindow()
    }

}
