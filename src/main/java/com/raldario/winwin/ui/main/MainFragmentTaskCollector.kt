/*
 * Collects a Boolean flow and shows or hides the ivTaskNew view.
 */
package com.raldario.winwin.ui.main

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

class MainFragmentTaskCollector(private val fragment: MainFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // False uses GONE, so the view also stops taking layout space.
        fragment.binding.ivTaskNew.visibility = if (value) View.VISIBLE else View.GONE
    }
}
