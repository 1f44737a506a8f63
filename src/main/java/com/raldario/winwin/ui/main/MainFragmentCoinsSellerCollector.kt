/*
 * Shows the coins seller icon when true is emitted and hides it as gone when false is emitted.
 */
package com.raldario.winwin.ui.main

import androidx.core.view.isVisible
import kotlinx.coroutines.flow.FlowCollector

class MainFragmentCoinsSellerCollector(
    private val fragment: MainFragment,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        fragment.binding.ivCoinsSeller.isVisible = value
    }
}
