package com.raldario.winwin.ui.room.game.jackpot

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.raldario.base.ext.dpToPxInt

/**
 * Gap between the jackpot's top-user avatars: every item but the first is moved off its neighbour.
 */
class RankItemDecoration(private val spacing: Int = 4.dpToPxInt()) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) > 0) outRect.set(spacing, 0, 0, 0)
    }
}
