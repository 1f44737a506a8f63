/*
 * RecyclerView whose bottom fading-edge strength is always zero, so the bottom edge never fades
 * while other enabled fading edges still draw.
 */
package com.raldario.winwin.widgit.rv

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class TopHideRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
): RecyclerView(
    context, attrs,
) {
    override fun getBottomFadingEdgeStrength(): Float {
        return 0.0f
    }
}
