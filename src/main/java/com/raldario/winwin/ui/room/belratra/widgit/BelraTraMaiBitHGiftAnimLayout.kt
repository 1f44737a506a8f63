/*
 * Flies gift bitmaps as icons from an invisible anchor near the bottom center toward the center of
 * a target view, reusing a pool of hidden image views. attachTo must run first so the layout fills
 * its parent and holds the anchor; playGiftAnimation then takes a hidden image view, or adds a new
 * one, and animates it. Each animation's end hides and clears its view, and detaching from the
 * window resets and removes every child.
 */
package com.raldario.winwin.ui.room.belratra.widgit

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.raldario.base.ext.dpToPxInt

class BelraTraMaiBitHGiftAnimLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs), DefaultLifecycleObserver {

    /**
     * Resolved on first use; with no lifecycle owner in the view tree this is null, so
     * playGiftAnimation returns without animating.
     */
    private val lifecycle by lazy {
        findViewTreeLifecycleOwner()?.lifecycle
    }

    private val imageViews = ArrayList<ImageView>()

    /**
     * 28 image views are created up front in init.
     */
    private val poolSize = 7 * 4

    private val giftIconSize = 50.dpToPxInt

    private val startAnimTagView by lazy {
        View(context)
    }

    init {
        for (i in 0 until poolSize) {
            createImageView()
        }
        setLayerType(LAYER_TYPE_HARDWARE, null)
    }

    /**
     * The pool grows past its starting size when every view is busy, and only shrinks in
     * releaseAll.
     */
    private fun getAvailableImageView() = imageViews.firstOrNull {
        it.visibility != VISIBLE
    } ?: run { createImageView() }

    fun playGiftAnimation(giftPicture: Bitmap, targetView: View, startView: View = startAnimTagView) {
        // Only animate while the hosting lifecycle is resumed
        if (lifecycle?.currentState != Lifecycle.State.RESUMED) return

        // Aligns the center of a startView-sized box with the target's center, e.g. target x 100,
        // target width 200 and start width 50 give endX 100 + 100 - 25 = 175.
        val endX = targetView.x + targetView.width / 2F - startView.width / 2F
        val endY = targetView.y + targetView.height / 2F - startView.height / 2F

        val img = getAvailableImageView()
        img.setImageBitmap(giftPicture)
        img.visibility = VISIBLE

        img.x = startAnimTagView.x
        img.y = startAnimTagView.y

        val animator =
            img.animate().translationX(endX).translationY(endY).setStartDelay(100).setDuration(600)
                .setInterpolator(LinearInterpolator()).withEndAction {
                    resetImageView(img)
                }
        // Kept in the tag so resetImageView can cancel it.
        img.tag = animator
        animator.start()
    }

    fun createImageView(): ImageView {
        val img = ImageView(context).apply {
            layoutParams = ViewGroup.LayoutParams(giftIconSize, giftIconSize)
            scaleType = ImageView.ScaleType.CENTER_CROP
            visibility = INVISIBLE
            setLayerType(LAYER_TYPE_HARDWARE, null)
        }
        addView(img)
        imageViews.add(img)
        return img
    }

    fun resetImageView(view: ImageView) {
        // Repeated resets of an already hidden view do nothing.
        if (view.visibility == INVISIBLE) return
        view.visibility = INVISIBLE
        view.setImageBitmap(null)
        (view.tag as? ViewPropertyAnimator)?.cancel()
        view.tag = null
    }

    fun releaseAll() {
        imageViews.forEach {
            resetImageView(it)
        }
        // Also removes the anchor view added by attachTo.
        removeAllViews()
        imageViews.clear()
    }

    fun attachTo(viewGroup: ViewGroup) {
        viewGroup.addView(this, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        startAnimTagView.visibility = INVISIBLE
        // The anchor sits 50dp above the bottom edge, horizontally centered, and only supplies the
        // start position.
        addView(startAnimTagView, FrameLayout.LayoutParams(giftIconSize, giftIconSize).apply {
            gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            bottomMargin = 50.dpToPxInt
        })
    }

    override fun onDetachedFromWindow() {
        // Children are reset before the view leaves the window.
        releaseAll()
        super.onDetachedFromWindow()
    }
}
