/*
 * Installs a tab selection callback on a DslTabLayout, applies a deselected tab color, then
 * refreshes the selector style.
 */
package ui.tablayout

import android.view.View
import com.angcyo.tablayout.DslTabLayout
import com.angcyo.tablayout.DslTabLayoutConfig

fun DslTabLayout.configureTabLayout(enabled: Boolean, strokeColor: Int) {
    configTabLayoutConfig {
        configureTabLayoutConfig(enabled, this)
    }
    tabLayoutConfig?.tabDeselectColor = strokeColor
    dslSelector.updateStyle()
}

fun configureTabLayoutConfig(disabled: Boolean, config: DslTabLayoutConfig) {
    config.onSelectItemView = { view, index, selected, userAction ->
        canSelectTab(disabled, view, index, selected, userAction)
    }
}

/**
 * Returns true only for a user action while the flag is false; a selection that is not a user
 * action always gets false.
 */
fun canSelectTab(disabled: Boolean, view: View, index: Int, selected: Boolean, userAction: Boolean): Boolean {
    // first filter user actions
    if (!userAction) {
        return false
    }
    return !disabled
}
