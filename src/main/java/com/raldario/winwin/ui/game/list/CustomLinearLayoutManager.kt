/*
 * A linear layout manager where horizontal scrolling can be switched off by setting scrollEnabled
 * to false.
 */
package com.raldario.winwin.ui.game.list

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class CustomLinearLayoutManager(
    context: Context,
    orientation: Int,
    reverseLayout: Boolean
) : LinearLayoutManager(context, orientation, reverseLayout) {
    var scrollEnabled = true
    override fun canScrollHorizontally(): Boolean {
        return scrollEnabled
    }
}
