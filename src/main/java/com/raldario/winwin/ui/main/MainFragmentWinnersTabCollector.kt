/*
 * Inverts the emitted flag for the tab bar child tagged WINNERS, so true hides it and false shows
 * it, with no tab reselection afterward.
 */
package com.raldario.winwin.ui.main

import androidx.core.view.children
import androidx.core.view.isVisible
import kotlinx.coroutines.flow.FlowCollector

class MainFragmentWinnersTabCollector(
    private val fragment: MainFragment,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        val tabMain = fragment.binding.tabMain
        tabMain.children.find { it.tag == "WINNERS" }?.let {
            it.isVisible = !value
        }
    }
}
