/*
 * Returns a lambda that resolves creation extras. A non-null producer result wins. If the producer
 * is missing or returns null, the lazy owner supplies its default extras, or CreationExtras.Empty
 * when it has no default factory.
 */
package com.raldario.winwin.ui.room.base

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy

@Suppress("FunctionName")
internal fun BaseLiveRoomFragment<*>.LazyCreationExtrasProvider(
    extrasProducer: (() -> CreationExtras?)?,
    ownerLazy: Lazy<ViewModelStoreOwner>
) = {
    extrasProducer?.invoke()
        ?: ownerLazy.value.let { owner ->
            if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras
            else CreationExtras.Empty
        }
}
