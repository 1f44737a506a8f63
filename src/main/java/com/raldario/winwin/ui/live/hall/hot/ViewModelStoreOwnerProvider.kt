/*
 * Wraps a provider and casts its result to ViewModelStoreOwner; a non-owner result throws
 * ClassCastException.
 */
package com.raldario.winwin.ui.live.hall.hot

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreOwnerProvider(private val provider: () -> Any) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = provider() as ViewModelStoreOwner
}
