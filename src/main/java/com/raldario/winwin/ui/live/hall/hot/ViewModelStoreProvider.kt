/*
 * Supplies the ViewModelStore of a lazily resolved owner, which is first resolved on the first
 * invoke.
 */
package com.raldario.winwin.ui.live.hall.hot

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreProvider(private val lazy: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = lazy.value.viewModelStore
}
