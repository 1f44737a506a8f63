/*
 * Shows an effect panel fragment in an overlay that starts hidden, slides in from the bottom, and
 * closes on back press or on a tap on its root. showEffectFragment places the panel in the
 * container and sets the tap-to-close. show and hide switch visibility with slide animations and
 * turn a back callback on or off, so the back button closes the overlay only while it is shown.
 * The callback joins the view tree's back dispatcher on attach and leaves it on detach.
 */
package com.raldario.faceunity.bytedance.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.activity.findViewTreeOnBackPressedDispatcherOwner
import androidx.fragment.app.FragmentManager
import app.board.EffectPanel
import app.effect.EffectUtils
import com.blankj.utilcode.util.FragmentUtils
import com.raldario.base.R
import com.raldario.base.ext.setOnClick
import com.raldario.rtc.databinding.CvDialogByteBanceBeautyBinding

class ByteDanceBeautyView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    // Enabled from the start only if the view is already visible when first used
    private val mOnBackPressedCallback by lazy { BackPressCallback(this, visibility == VISIBLE) }

    private val binding: CvDialogByteBanceBeautyBinding =
        CvDialogByteBanceBeautyBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Starts hidden; show() is the only method here that makes it visible.
        visibility = GONE
    }
    fun showEffectFragment(
        mEffectFragment: EffectPanel, fm: FragmentManager
    ) {
        binding.root.setOnClick { hide() }
        // Put the effect fragment into the container of this view
        FragmentUtils.replace(fm, mEffectFragment, com.raldario.rtc.R.id.fragment_container)
        // The panel's empty state is set once, from EffectUtils.isEffectListEmpty, each time the
        // fragment is placed.
        mEffectFragment.setEmptyState(EffectUtils.isEffectListEmpty())
    }

    fun show() {
        // Enabled before the view appears, so a back press while it is open reaches this callback
        // and hides the overlay.
        mOnBackPressedCallback.isEnabled = true
        visibility = VISIBLE
        startAnimation(AnimationUtils.loadAnimation(context, R.anim.base_slide_in_bottom))
        isFocusable = true
        isFocusableInTouchMode = true
    }

    fun hide() {
        // Disabled so back presses go to other handlers once the overlay is hidden.
        mOnBackPressedCallback.isEnabled = false
        startAnimation(AnimationUtils.loadAnimation(context, R.anim.base_slide_out_bottom))
        visibility = GONE
    }

    class BackPressCallback(
        private val view: ByteDanceBeautyView,
        enabled: Boolean
    ) : OnBackPressedCallback(enabled) {
        override fun handleOnBackPressed() {
            view.hide()
        }
    }
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // If no dispatcher owner is found in the view tree, nothing is registered and back never
        // closes this view.
        findViewTreeOnBackPressedDispatcherOwner()
            ?.onBackPressedDispatcher
            ?.addCallback(mOnBackPressedCallback)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Unregisters from the dispatcher, so back presses no longer reach a view that has left
        // the window.
        mOnBackPressedCallback.remove()
    }
}
