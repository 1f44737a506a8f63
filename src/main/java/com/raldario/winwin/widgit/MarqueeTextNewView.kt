package com.raldario.winwin.widgit

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Single-line text whose marquee starts on request ([startMarquee], after a delay) and stops with
 * [stopMarquee]; it never needs focus or selection to scroll.
 */
class MarqueeTextNewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    var isMarqueeRunning = false
        private set

    private val startRunnable = Runnable {
        isMarqueeRunning = true
        super.startMarquee()
    }

    init {
        isSingleLine = true
        marqueeRepeatLimit = -1
        ellipsize = TextUtils.TruncateAt.MARQUEE
    }

    fun startMarquee(delayMillis: Long) {
        removeCallbacks(startRunnable)
        postDelayed(startRunnable, delayMillis)
    }

    public override fun stopMarquee() {
        removeCallbacks(startRunnable)
        isMarqueeRunning = false
        super.stopMarquee()
    }

    /** The framework only scrolls focused or selected text; a started marquee counts as focused. */
    override fun isFocused(): Boolean = isMarqueeRunning || super.isFocused()
}
