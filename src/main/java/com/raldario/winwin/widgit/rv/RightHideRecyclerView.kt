/*
 * RecyclerView whose right fading-edge strength is always zero, so the right edge never fades
 * while other enabled fading edges still draw.
 */
package com.raldario.winwin.widgit.rv

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class RightHideRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : RecyclerView(
    context, attrs
) {
    override fun getRightFadingEdgeStrength(): Float {
        return 0.0F
    }
}
