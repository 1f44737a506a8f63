// Stand-in for angcyo DslTabLayout's DslSelectorConfig and DslTabLayoutConfig (com.angcyo.tablayout): the selection callbacks and the deselected text colour the code sets.
package com.angcyo.tablayout

import android.view.View

open class DslSelectorConfig {
    /** Returns true to intercept (refuse) the selection of itemView. */
    var onSelectItemView: (itemView: View, index: Int, select: Boolean, fromUser: Boolean) -> Boolean =
        { _, _, _, _ -> false }

    var onSelectViewChange: (fromView: View?, selectViewList: List<View>, reselect: Boolean, fromUser: Boolean) -> Unit =
        { _, _, _, _ -> }

    var onSelectIndexChange: (fromIndex: Int, selectIndexList: List<Int>, reselect: Boolean, fromUser: Boolean) -> Unit =
        { _, _, _, _ -> }
}

open class DslTabLayoutConfig(val tabLayout: DslTabLayout) : DslSelectorConfig() {
    var tabDefaultIndex: Int
        get() = tabLayout.tabDefaultIndex
        set(value) {
            tabLayout.tabDefaultIndex = value
        }

    /** Text colour of the tabs not selected, applied on each style update; until it is set, the tabs keep their own colours. */
    var tabDeselectColor: Int? = null
}
