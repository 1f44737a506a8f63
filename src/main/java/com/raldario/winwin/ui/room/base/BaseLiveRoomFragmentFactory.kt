package com.raldario.winwin.ui.room.base

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

// Prefers the owner's default factory, falling back to the fragment's own.
fun Fragment.viewModelFactoryProducer(
    lazy: Lazy<ViewModelStoreOwner>
): () -> ViewModelProvider.Factory {
    // Reading lazy.value inside the lambda resolves the owner only when a factory is requested.
    return {
        (lazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: this.defaultViewModelProviderFactory
    }
}
