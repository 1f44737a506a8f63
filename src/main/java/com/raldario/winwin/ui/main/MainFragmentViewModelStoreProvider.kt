/*
 * Hands out the activity's view model store, so view models retrieved through it outlive the
 * fragment and are shared across fragments.
 */
package com.raldario.winwin.ui.main

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class MainFragmentViewModelStoreProvider(
    private val fragment: Fragment,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
