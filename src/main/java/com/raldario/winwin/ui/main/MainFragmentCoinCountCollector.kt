/*
 * Pushes each emitted coin count into the main screen's coin display view.
 */
package com.raldario.winwin.ui.main

import kotlinx.coroutines.flow.FlowCollector

class MainFragmentCoinCountCollector(
    private val fragment: MainFragment,
) : FlowCollector<Long> {
    override suspend fun emit(value: Long) {
        fragment.binding.userCoinShowView.setCoin(value)
    }
}
