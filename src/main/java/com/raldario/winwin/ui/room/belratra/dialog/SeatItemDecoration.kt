/*
 * Gives every item the same space on all four sides, 4dp by default, so two neighbouring items sit
 * twice that apart.
 */
package com.raldario.winwin.ui.room.belratra.dialog

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.raldario.base.ext.dpToPxInt

/**
 * 麦位管理面板的操作项间距：每项四周留出相同空隙。
 */
class SeatItemDecoration(private val space: Int = 4.dpToPxInt()) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The offset ignores the position, so items along the outer edge get the space too.
        outRect.set(space, space, space, space)
    }
}
