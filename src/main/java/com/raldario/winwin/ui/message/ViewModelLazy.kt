/*
 * Gives any ViewModelStoreOwner a lazily created ViewModel of a reified type, built through
 * ViewModelInitializer on first access.
 */
package com.raldario.winwin.ui.message

import androidx.annotation.MainThread
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

@MainThread
public inline fun <reified VM : ViewModel> ViewModelStoreOwner.viewModelLazy(noinline extrasProducer: (() -> CreationExtras)? = null,
                                                                             noinline factoryProducer: (() -> ViewModelProvider.Factory)? = null): Lazy<VM> {
    // LazyThreadSafetyMode.NONE skips locking, so the first access must stay on one thread, as
    // @MainThread marks.
    return lazy(LazyThreadSafetyMode.NONE, ViewModelInitializer(extrasProducer, factoryProducer, OwnerSupplier(this), VM::class))
}
