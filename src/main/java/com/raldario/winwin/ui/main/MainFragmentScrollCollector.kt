/*
 * Ignores the emitted boolean and posts to the tab bar's message queue a selection of the first
 * tab.
 */
package com.raldario.winwin.ui.main

import kotlinx.coroutines.flow.FlowCollector

class MainFragmentScrollCollector(
    private val fragment: MainFragment,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        val tabMain = fragment.binding.tabMain
        tabMain.post {
            // Select the first tab.
            fragment.binding.tabMain.dslSelector.selector(0, true, true)
        }
    }
}
