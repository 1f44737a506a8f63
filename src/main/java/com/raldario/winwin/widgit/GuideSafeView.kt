/*
 * A ConstraintLayout that moves its own margins clear of display cutouts and can apply start and
 * end paddings for one layout direction. Nothing happens unless gs_layoutDirection is set. The
 * padding overrides apply only when that value equals the configuration's layout direction. Inset
 * handling is installed when gs_safe_area is true, which is the default, or when the directions
 * match. If the view is already attached, init captures the current margins into a
 * SafeInsetsListener. Otherwise AttachInsetsListener does the same on the first attach. The
 * listener adds the cutout's safe insets to those base margins on each insets dispatch.
 */
package com.raldario.winwin.widgit

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.raldario.winwin.R

class GuideSafeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
):ConstraintLayout(context, attrs, defStyleAttr, defStyleRes){

    /**
     * Keeps the base margins captured once, so re-attaching reuses them rather than reading
     * margins that already include insets.
     */
    private var safeInsetsListener: SafeInsetsListener? = null

    init {
        val attrsArray = context.obtainStyledAttributes(attrs, R.styleable.GuideSafeView, defStyleAttr, defStyleRes)
        // Null means the attribute is absent. SafeInsetsListener uses this to choose between its
        // start/end branch and its all-sides branch.
        var marginStart: Int? = null
        var marginEnd: Int? = null
        if (attrsArray.hasValue(R.styleable.GuideSafeView_gs_layoutDirection)) {
            if (attrsArray.hasValue(R.styleable.GuideSafeView_gs_marginStart)) {
                marginStart = attrsArray.getDimensionPixelSize(R.styleable.GuideSafeView_gs_marginStart, 0)
            }
            if (attrsArray.hasValue(R.styleable.GuideSafeView_gs_marginEnd)) {
                marginEnd = attrsArray.getDimensionPixelSize(R.styleable.GuideSafeView_gs_marginEnd, 0)
            }
            // Falls back to the view's current layoutDirection when the attribute has no usable
            // value.
            val lang = attrsArray.getInt(R.styleable.GuideSafeView_gs_layoutDirection, layoutDirection)
            if (lang == context.resources.configuration.layoutDirection) {
                setPaddingRelative(
                    if (attrsArray.hasValue(R.styleable.GuideSafeView_gs_paddingStart)) attrsArray.getDimensionPixelSize(R.styleable.GuideSafeView_gs_paddingStart, 0) else paddingStart,
                    paddingTop,
                    if (attrsArray.hasValue(R.styleable.GuideSafeView_gs_paddingEnd)) attrsArray.getDimensionPixelSize(R.styleable.GuideSafeView_gs_paddingEnd, 0) else paddingEnd,
                    paddingBottom
                )
            }
            if (attrsArray.getBoolean(R.styleable.GuideSafeView_gs_safe_area, true) || lang == context.resources.configuration.layoutDirection) {
                if (isAttachedToWindow) {
                    // Margins are read as physical left and right, not start and end. They become
                    // the base values that insets are added to.
                    val startM = (layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0
                    val topM =  (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
                    val endM =  (layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0
                    val bottomM = (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
                    safeInsetsListener = SafeInsetsListener(marginStart,marginEnd,this,topM,bottomM,startM,endM)
                    ViewCompat.setOnApplyWindowInsetsListener(this, safeInsetsListener)
                }else{
                    addOnAttachStateChangeListener(AttachInsetsListener(this,this,marginStart,marginEnd))
                }
            }
        }
        attrsArray.recycle()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        safeInsetsListener?.let {
            ViewCompat.setOnApplyWindowInsetsListener(this, it)
            ViewCompat.requestApplyInsets(this)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clears the listener while detached. onAttachedToWindow puts it back if one was built.
        ViewCompat.setOnApplyWindowInsetsListener(this, null)
    }

    internal class AttachInsetsListener(private val hostView:View,private val guideView: GuideSafeView,private val marginStart: Int?,
                                        private val marginEnd: Int?):View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            // Removes itself so the listener is built from attach-time margins only once. Later
            // attaches go through onAttachedToWindow.
            hostView.removeOnAttachStateChangeListener(this)
            val startM = (guideView.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0
            val topM =  (guideView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
            val endM =  (guideView.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0
            val bottomM = (guideView.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
            guideView.safeInsetsListener = SafeInsetsListener(marginStart,marginEnd,guideView,topM,bottomM,startM,endM)
            ViewCompat.setOnApplyWindowInsetsListener(guideView, guideView.safeInsetsListener)
        }

        override fun onViewDetachedFromWindow(v: View) {

        }
    }

    // Adds the display cutout's safe insets to the view's margins
    internal class SafeInsetsListener(private val marginStart: Int?, private val marginEnd: Int?,private val guideView: GuideSafeView,private val marginTop: Int,private val marginBottom: Int,
    private val marginLeft: Int,private val marginRight: Int):androidx.core.view.OnApplyWindowInsetsListener {
        /**
         * The view's layoutParams must be MarginLayoutParams, or the casts below throw a
         * ClassCastException.
         */
        override fun onApplyWindowInsets(
            v: View,
            insets: WindowInsetsCompat
        ): WindowInsetsCompat {
            // Without a cutout the margins stay unchanged.
            val displayCutoutCompat = insets.displayCutout
            if (displayCutoutCompat != null) {
                // Top and bottom get the captured margins plus insets. Start and end use the gs
                // values instead of the captured margins, plus the inset on the matching physical
                // side. A side whose gs value is null keeps its current margin.
                if (marginStart != null || marginEnd != null){
                    val layoutParams = guideView.layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams.topMargin = marginTop + displayCutoutCompat.safeInsetTop
                    layoutParams.bottomMargin = marginBottom + displayCutoutCompat.safeInsetBottom
                    val rtl = guideView.layoutDirection == View.LAYOUT_DIRECTION_RTL
                    if (marginStart != null) {
                        // For example, a start-side inset of 80 with gs_marginStart 16 gives
                        // marginStart 96.
                        layoutParams.marginStart = (if (rtl) displayCutoutCompat.safeInsetRight else displayCutoutCompat.safeInsetLeft) + marginStart
                    }
                    // For example, in LTR with safeInsetRight 0 and gs_marginEnd 24, marginEnd
                    // becomes 24.
                    if (marginEnd != null) {
                        layoutParams.marginEnd = (if (rtl) displayCutoutCompat.safeInsetLeft else displayCutoutCompat.safeInsetRight) + marginEnd
                    }
                    // Reassigning layoutParams makes the new margins take effect in the next
                    // layout.
                    guideView.layoutParams = layoutParams
                }else{
                    // For example, captured left 8 and top 12, with safeInsetLeft 0 and
                    // safeInsetTop 100, give leftMargin 8 and topMargin 112.
                    val layoutParams = guideView.layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams.run {
                        leftMargin = displayCutoutCompat.safeInsetLeft + marginLeft
                        topMargin = displayCutoutCompat.safeInsetTop + marginTop
                        rightMargin = displayCutoutCompat.safeInsetRight + marginRight
                        bottomMargin = displayCutoutCompat.safeInsetBottom + marginBottom
                    }
                    guideView.layoutParams = layoutParams
                }
            }
            // The insets are returned unchanged, so this listener does not consume them.
            return insets
        }
    }
}
