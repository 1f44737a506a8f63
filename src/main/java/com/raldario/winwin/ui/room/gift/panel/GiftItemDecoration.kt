package com.raldario.winwin.ui.room.gift.panel

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.raldario.base.ext.dpToPxInt

/**
 * Spacing of the gift grid: every cell gets the same small gap on each side.
 */
class GiftItemDecoration(private val spacing: Int = 2.dpToPxInt()) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(spacing, spacing, spacing, spacing)
    }
}
