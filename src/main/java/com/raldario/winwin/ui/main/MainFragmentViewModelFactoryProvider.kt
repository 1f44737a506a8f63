/*
 * Resolves the view model factory from the hosting activity rather than the fragment itself, so
 * activity-scoped view models use its default factory.
 */
package com.raldario.winwin.ui.main

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class MainFragmentViewModelFactoryProvider(
    private val fragment: Fragment,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
