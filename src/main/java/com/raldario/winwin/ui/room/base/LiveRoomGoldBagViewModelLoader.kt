/*
 * Resolves the LiveRoomGoldBagViewModel on demand, scoped to the LiveRoomFragment that encloses
 * the caller, so every view and child fragment in a room looks it up in the same store. Each
 * invoke finds that fragment and picks the factory and extras that match the owner's kind. It then
 * asks a ViewModelHost owner for a keyed instance, and falls back to ViewModelProvider for any
 * other owner.
 */
package com.raldario.winwin.ui.room.base

import android.view.View
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.raldario.base.ext.ViewModelHost
import com.raldario.winwin.ui.room.LiveRoomFragment
import com.raldario.winwin.ui.room.goldbag.LiveRoomGoldBagViewModel

internal class LiveRoomGoldBagViewModelLoader(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val factoryProducer: (() -> ViewModelProvider.Factory?)?,
    private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        val rawOwner = ownerProducer()
        // Climb the view / fragment hierarchy up to the enclosing LiveRoomFragment, if any.
        var current: Any? = rawOwner
        // The loop stops at the first LiveRoomFragment. From a fragment it prefers parentFragment
        // and only then the activity, which ends the climb because it is neither a View nor a
        // Fragment.
        while (current != null && current !is LiveRoomFragment) {
            current = when (current) {
                is View -> current.findFragment<Fragment>()
                is Fragment -> current.parentFragment ?: current.activity
                else -> null
            }
        }
        // A non-null current here is the LiveRoomFragment; null means none was found, and the
        // caller's own owner is kept.
        val owner: ViewModelStoreOwner = (current as? ViewModelStoreOwner) ?: rawOwner
        var factoryPromise: ViewModelProvider.Factory = ViewModelProvider.NewInstanceFactory()
        // These defaults survive only when the owner is neither a Fragment nor a
        // ComponentActivity.
        var extrasPromise: CreationExtras = extrasProducer?.invoke() ?: CreationExtras.Empty
        when (owner) {
            is Fragment -> {
                factoryPromise = factoryProducer?.invoke()
                    ?: (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                            ?: owner.defaultViewModelProviderFactory
                // When the producer is missing or returns null, the fragment's default creation
                // extras are used.
                extrasPromise = extrasProducer?.invoke() ?: owner.defaultViewModelCreationExtras
            }
            is ComponentActivity -> {
                factoryPromise = factoryProducer?.invoke()
                    ?: (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                            ?: owner.defaultViewModelProviderFactory
                extrasPromise = extrasProducer?.invoke() ?: owner.defaultViewModelCreationExtras
            }
        }
        // The host builds the provider from the chosen factory and extras, and the key comes from
        // its viewModelKey for this class.
        return if (owner is ViewModelHost) {
            owner.let { host ->
                val viewModelProvider = host.getViewModelProvider(owner, factoryPromise, extrasPromise)
                host.getViewModel(
                    viewModelProvider,
                    LiveRoomGoldBagViewModel::class,
                    key = host.viewModelKey(viewModelProvider, LiveRoomGoldBagViewModel::class)
                )
            }
        } else {
            // Here factoryPromise and the owner's default extras are bypassed, and
            // NewInstanceFactory calls the no-argument constructor.
            ViewModelProvider.create(
                owner,
                ViewModelProvider.NewInstanceFactory(),
                extrasProducer?.invoke() ?: CreationExtras.Empty
            )[LiveRoomGoldBagViewModel::class]
        }
    }
}
