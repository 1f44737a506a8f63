package com.raldario.winwin.widgit

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Even gap around every item: half of [spacingPx] on each side, so neighbours are [spacingPx] apart. */
class ItemSpacingDecoration(
    private val spacingPx: Int = (4 * Resources.getSystem().displayMetrics.density).toInt()
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val half = spacingPx / 2
        outRect.set(half, half, spacingPx - half, spacingPx - half)
    }
}
