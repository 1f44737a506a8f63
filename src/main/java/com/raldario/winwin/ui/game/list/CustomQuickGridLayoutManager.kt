/*
 * A QuickGridLayoutManager that reports horizontal scrollability from scrollEnabled, so setting it
 * false stops horizontal scrolling.
 */
package com.raldario.winwin.ui.game.list

import android.content.Context
import com.chad.library.adapter4.layoutmanager.QuickGridLayoutManager

class CustomQuickGridLayoutManager(
    context: Context,
    spanCount: Int,
    orientation: Int,
    reverseLayout: Boolean
) : QuickGridLayoutManager(context, spanCount, orientation, reverseLayout) {
    var scrollEnabled = true
    override fun canScrollHorizontally(): Boolean {
        return scrollEnabled
    }
}
