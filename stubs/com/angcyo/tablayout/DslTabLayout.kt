// Stand-in for angcyo DslTabLayout (com.angcyo.tablayout): a horizontal layout whose children are the tabs; a click selects one and the config's callbacks fire.
// As in the library, tabs that do not fit keep their own widths and the row scrolls sideways under a finger; a selected tab is scrolled into view.
package com.angcyo.tablayout

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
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

    /** Width of the tabs side by side when they overflow the row (then the row scrolls), else 0. */
    private var overflowWidth = 0

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    private var downX = 0f

    private var lastX = 0f

    private var dragging = false

    private val maxScroll get() = (overflowWidth - width).coerceAtLeast(0)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        overflowWidth = 0
        val available = MeasureSpec.getSize(widthMeasureSpec)
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        // Each tab at its own width: when they fit, the row lays out as before (shares included).
        val vertical = paddingTop + paddingBottom
        var total = paddingLeft + paddingRight
        var tallest = 0
        val shown = (0 until childCount).map { getChildAt(it) }.filter { it.visibility != GONE }
        for (child in shown) {
            val lp = child.layoutParams as LinearLayout.LayoutParams
            val childWidth = if (lp.width > 0) MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY) else MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            val childHeight = getChildMeasureSpec(heightMeasureSpec, vertical + lp.topMargin + lp.bottomMargin,
                if (lp.height == ViewGroup.LayoutParams.MATCH_PARENT) ViewGroup.LayoutParams.WRAP_CONTENT else lp.height)
            child.measure(childWidth, childHeight)
            total += child.measuredWidth + lp.leftMargin + lp.rightMargin
            tallest = maxOf(tallest, child.measuredHeight + lp.topMargin + lp.bottomMargin)
        }
        if (total <= available) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        // They overflow: the row takes the room it is given and the tabs keep their widths.
        overflowWidth = total
        val height = resolveSize(tallest + vertical, heightMeasureSpec)
        for (child in shown) {
            val lp = child.layoutParams as LinearLayout.LayoutParams
            if (lp.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                child.measure(MeasureSpec.makeMeasureSpec(child.measuredWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec((height - vertical - lp.topMargin - lp.bottomMargin).coerceAtLeast(0), MeasureSpec.EXACTLY))
            }
        }
        setMeasuredDimension(available, height)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (overflowWidth == 0) return super.onInterceptTouchEvent(ev)
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                lastX = ev.x
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> if (!dragging && Math.abs(ev.x - downX) > touchSlop) {
                dragging = true
                lastX = ev.x
                parent?.requestDisallowInterceptTouchEvent(true)
            }
        }
        return dragging
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (overflowWidth == 0) return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                lastX = event.x
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                if (!dragging && Math.abs(event.x - downX) > touchSlop) dragging = true
                if (dragging) {
                    scrollTo((scrollX + (lastX - event.x).toInt()).coerceIn(0, maxScroll), 0)
                    lastX = event.x
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> dragging = false
        }
        return true
    }

    /** A selection not yet scrolled into view (the row is laid out after it). */
    private var scrollPending = false

    /** Scrolls the row so that the selected tab is in view, as the library does on a selection. */
    internal fun scrollToSelected() {
        scrollPending = overflowWidth == 0 || isLayoutRequested
        if (scrollPending) return
        val tab = currentItemView ?: return
        val target = when {
            tab.left - paddingLeft < scrollX -> tab.left - paddingLeft
            tab.right + paddingRight > scrollX + width -> tab.right + paddingRight - width
            else -> scrollX
        }
        scrollTo(target.coerceIn(0, maxScroll), 0)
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
        if (overflowWidth == 0) {
            super.onLayout(changed, l, t, r, b)
            if (scrollX != 0) scrollTo(0, 0)
        } else {
            // Side by side from the start, each tab centred in the row's height.
            var x = paddingLeft
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                if (child.visibility == GONE) continue
                val lp = child.layoutParams as LinearLayout.LayoutParams
                x += lp.leftMargin
                val top = paddingTop + lp.topMargin + ((b - t - paddingTop - paddingBottom - lp.topMargin - lp.bottomMargin - child.measuredHeight) / 2).coerceAtLeast(0)
                child.layout(x, top, x + child.measuredWidth, top + child.measuredHeight)
                x += child.measuredWidth + lp.rightMargin
            }
            scrollTo(scrollX.coerceIn(0, maxScroll), 0)
            if (scrollPending) post { scrollToSelected() }
        }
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
