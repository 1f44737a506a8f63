// Stand-in for angcyo DslTabLayout (com.angcyo.tablayout): a horizontal layout whose children are the tabs; a click selects one and the config's callbacks fire.
package com.angcyo.tablayout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

open class DslTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /** Index selected on the first layout when nothing is selected yet. */
    var tabDefaultIndex: Int = 0

    var tabLayoutConfig: DslTabLayoutConfig? = null

    val dslSelector: DslSelector = DslSelector(this)

    val currentItemIndex: Int get() = dslSelector.dslSelectIndex

    val currentItemView: View? get() = getChildAt(currentItemIndex)

    init {
        orientation = HORIZONTAL
    }

    fun configTabLayoutConfig(config: DslTabLayoutConfig.() -> Unit = {}) {
        val tabConfig = tabLayoutConfig ?: DslTabLayoutConfig(this).also { tabLayoutConfig = it }
        tabConfig.config()
        dslSelector.updateStyle()
    }

    fun observeIndexChange(
        config: DslTabLayoutConfig.() -> Unit = {},
        action: (fromIndex: Int, toIndex: Int, reselect: Boolean, fromUser: Boolean) -> Unit
    ) {
        configTabLayoutConfig {
            config()
            onSelectIndexChange = { fromIndex, selectIndexList, reselect, fromUser ->
                action(fromIndex, selectIndexList.firstOrNull() ?: -1, reselect, fromUser)
            }
        }
    }

    fun setCurrentItem(index: Int, notify: Boolean = true, fromUser: Boolean = false) {
        dslSelector.selector(index, true, notify, fromUser)
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        // A wrap-content tab without padding of its own gets 8dp on each side, so that tabs do not run together.
        if (child.layoutParams?.width == ViewGroup.LayoutParams.WRAP_CONTENT && child.paddingStart == 0 && child.paddingEnd == 0) {
            val gap = (8 * resources.displayMetrics.density).toInt()
            child.setPaddingRelative(gap, child.paddingTop, gap, child.paddingBottom)
        }
        // A match-parent tab takes an equal share of the row, as the tabs of a full-width bar do.
        (child.layoutParams as? LinearLayout.LayoutParams)?.takeIf { it.width == ViewGroup.LayoutParams.MATCH_PARENT }?.apply {
            width = 0
            weight = 1f
        }
        child.setOnClickListener { dslSelector.selector(indexOfChild(it), true, true, true) }
        child.isSelected = indexOfChild(child) == dslSelector.dslSelectIndex
    }

    override fun onViewRemoved(child: View) {
        super.onViewRemoved(child)
        if (dslSelector.dslSelectIndex >= childCount) dslSelector.dslSelectIndex = -1
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        if (dslSelector.dslSelectIndex < 0 && tabDefaultIndex in 0 until childCount) {
            setCurrentItem(tabDefaultIndex)
        }
    }

    override fun generateDefaultLayoutParams(): LinearLayout.LayoutParams =
        LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)

    override fun generateLayoutParams(attrs: AttributeSet?): LinearLayout.LayoutParams =
        LayoutParams(context, attrs)

    override fun generateLayoutParams(p: ViewGroup.LayoutParams?): LinearLayout.LayoutParams =
        if (p == null) generateDefaultLayoutParams() else LayoutParams(p)

    override fun checkLayoutParams(p: ViewGroup.LayoutParams?): Boolean = p is LinearLayout.LayoutParams

    open class LayoutParams : LinearLayout.LayoutParams {
        constructor(c: Context, attrs: AttributeSet?) : super(c, attrs)
        constructor(width: Int, height: Int) : super(width, height)
        constructor(source: ViewGroup.LayoutParams) : super(source)
    }
}
