// Stand-in for angcyo DslTabLayout's DslSelector (com.angcyo.tablayout): single selection over the layout's visible children.
package com.angcyo.tablayout

import android.graphics.Color
import android.view.View
import android.widget.TextView

open class DslSelector(private val parent: DslTabLayout) {

    var dslSelectIndex: Int = -1

    private val config: DslSelectorConfig? get() = parent.tabLayoutConfig

    val visibleViewList: List<View>
        get() = (0 until parent.childCount).map { parent.getChildAt(it) }

    fun selector(
        index: Int,
        select: Boolean = true,
        notify: Boolean = true,
        fromUser: Boolean = false,
        forceNotify: Boolean = false
    ) {
        val views = visibleViewList
        val itemView = views.getOrNull(index) ?: return
        val fromIndex = dslSelectIndex
        val reselect = select && fromIndex == index
        if (!reselect) {
            // true from onSelectItemView intercepts the selection, as in the library.
            if (config?.onSelectItemView?.invoke(itemView, index, select, fromUser) == true) return
            if (select) dslSelectIndex = index
            updateStyle()
            if (select) parent.scrollToSelected()
        }
        if (notify || forceNotify) {
            val selected = listOfNotNull(views.getOrNull(dslSelectIndex))
            config?.onSelectViewChange?.invoke(views.getOrNull(fromIndex), selected, reselect, fromUser)
            config?.onSelectIndexChange?.invoke(fromIndex, listOf(dslSelectIndex).filter { it >= 0 }, reselect, fromUser)
        }
    }

    fun updateStyle() {
        val deselectColor = parent.tabLayoutConfig?.tabDeselectColor
        visibleViewList.forEachIndexed { i, view ->
            view.isSelected = i == dslSelectIndex
            // Once a deselect colour is set, a text tab shows it unless selected, then the library's default select colour (white).
            if (deselectColor != null) (view as? TextView)?.setTextColor(if (view.isSelected) Color.WHITE else deselectColor)
        }
    }
}
