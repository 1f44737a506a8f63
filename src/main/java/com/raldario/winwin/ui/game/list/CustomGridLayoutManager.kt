/*
 * A grid layout manager whose canScrollHorizontally returns scrollEnabled, so setting it false
 * blocks horizontal scrolling.
 */
package com.raldario.winwin.ui.game.list

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

class CustomGridLayoutManager(
    context: Context,
    spanCount: Int,
    orientation: Int,
    reverseLayout: Boolean
) : GridLayoutManager(context, spanCount, orientation, reverseLayout) {
    var scrollEnabled = true
    override fun canScrollHorizontally(): Boolean {
        return scrollEnabled
    }
}
