/*
 * A text view that shows at most two lines, ending in an ellipsis, until the user toggles it
 * through a separate indicator view. setExpandView hides the indicator and resets the view to
 * collapsed. Each measure pass lays out the full text again at the content width. It shows the
 * indicator only when the text needs more than two lines, and rotates it 180 degrees while
 * expanded. It also attaches a click handler that flips `expanded` and reapplies the line limit.
 */
package com.raldario.winwin.widgit

import android.content.Context
import android.text.Layout
import android.text.StaticLayout
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.raldario.base.ext.setOnClick

class ExpandTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? =null
):AppCompatTextView(context,attrs){
    /**
     * Public, but assigning it changes nothing until applyCollapseState runs or the indicator is
     * clicked.
     */
    var expanded = false
    private val collapsedLines = 2
    private var expandView: View? = null

    fun setExpandView(atView: View) {
        atView.visibility = View.INVISIBLE
        expandView = atView
        expanded = false
        applyCollapseState()
    }

    /**
     * When expanded, ellipsize stays at END, but with no line limit nothing is cut, so no ellipsis
     * appears.
     */
    fun applyCollapseState() {
        if (expanded){
            maxLines = Int.MAX_VALUE
        }else{
            maxLines = collapsedLines
            ellipsize = TextUtils.TruncateAt.END
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val availableWidth = measuredWidth - paddingLeft - paddingRight

        // A separate layout is needed because the view's own layout is capped by maxLines. For
        // example, text that wraps to 3 lines at this width gives lineCount 3, which is more than
        // 2, so the indicator shows even while collapsed.
        val staticLayout = StaticLayout.Builder.obtain(text, 0, text.length, paint, availableWidth)
            .setAlignment(Layout.Alignment.ALIGN_CENTER)
            .setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
            .build()
        if (staticLayout.lineCount > collapsedLines){
            expandView?.visibility = View.VISIBLE
        }else{
            expandView?.visibility = View.INVISIBLE
        }
        expandView?.run {
            if (visibility == View.VISIBLE){
                rotation = if (expanded) 180f else 0f
            }
        }
        // This runs on every measure pass. Changing maxLines requests a new layout, and that
        // measure pass updates the indicator's rotation.
        expandView?.setOnClick {
            expanded = !expanded
            applyCollapseState()
        }
    }
}
