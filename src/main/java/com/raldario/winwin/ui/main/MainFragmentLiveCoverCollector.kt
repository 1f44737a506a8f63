/*
 * Passes each emitted cover string to the live entrance view on the main screen.
 */
package com.raldario.winwin.ui.main

import kotlinx.coroutines.flow.FlowCollector

class MainFragmentLiveCoverCollector(
    private val fragment: MainFragment,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        fragment.binding.liveEntranceShowView.setLiveCover(value)
    }
}
