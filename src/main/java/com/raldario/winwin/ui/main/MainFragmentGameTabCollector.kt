/*
 * Shows or hides the main tab bar's child tagged GAME according to the emitted flag, then posts a
 * reselection of the first tab.
 */
package com.raldario.winwin.ui.main

import androidx.core.view.children
import androidx.core.view.isVisible
import kotlinx.coroutines.flow.FlowCollector

class MainFragmentGameTabCollector(
    private val fragment: MainFragment,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        val tabMain = fragment.binding.tabMain
        // If no child carries the GAME tag, visibility is untouched and no reselection is posted.
        tabMain.children.find { it.tag == "GAME" }?.let {
            it.isVisible = value
            tabMain.post {
                // Re-select the first tab once the tab layout has updated.
                fragment.binding.tabMain.dslSelector.selector(0, true, true)
            }
        }
    }
}
