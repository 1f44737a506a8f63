/*
 * RecyclerView whose top fading-edge strength is always zero, so the top edge never fades while
 * other enabled fading edges still draw.
 */
package com.raldario.winwin.widgit.rv

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class BottomHideRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
): RecyclerView(
    context, attrs,
) {
    override fun getTopFadingEdgeStrength(): Float {
        return 0.0f
    }
}
