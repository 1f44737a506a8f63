package com.raldario.winwin.ui.live.hall.hot

import androidx.fragment.app.Fragment

/**
 * Supplies the fragment itself as the owner for the viewModels delegate.
 */
internal class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    /**
     * Returns the same fragment on every call, so the owner never changes.
     */
    override fun invoke(): Fragment = fragment
}
