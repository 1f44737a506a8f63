/*
 * Hands out the LiveRoomPkViewModel through a callable loader that scopes it to the surrounding
 * LiveRoomFragment rather than to whatever owner the caller produced. On each call it climbs to
 * that fragment and settles the factory and creation extras. It then reads the instance from a
 * ViewModelHost's keyed provider or from a standard ViewModelProvider.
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
import com.raldario.winwin.ui.room.pk.LiveRoomPkViewModel

internal class LiveRoomPkViewModelLoader(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val factoryProducer: (() -> ViewModelProvider.Factory?)?,
    private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        val rawOwner = ownerProducer()
        // Climb the view / fragment hierarchy up to the enclosing LiveRoomFragment, if any.
        var current: Any? = rawOwner
        // Starting from a Fragment with no parent, the next step is its activity, which the when
        // maps to null, so the loop exits without a LiveRoomFragment.
        while (current != null && current !is LiveRoomFragment) {
            current = when (current) {
                is View -> current.findFragment<Fragment>()
                is Fragment -> current.parentFragment ?: current.activity
                else -> null
            }
        }
        // The cast succeeds only for the found LiveRoomFragment, and otherwise rawOwner stands.
        val owner: ViewModelStoreOwner = (current as? ViewModelStoreOwner) ?: rawOwner
        var factoryPromise: ViewModelProvider.Factory = ViewModelProvider.NewInstanceFactory()
        var extrasPromise: CreationExtras = extrasProducer?.invoke() ?: CreationExtras.Empty
        when (owner) {
            is Fragment -> {
                // Factory order is the producer's result first, then the owner's default factory,
                // and the first non-null one is used.
                factoryPromise = factoryProducer?.invoke()
                    ?: (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                            ?: owner.defaultViewModelProviderFactory
                extrasPromise = extrasProducer?.invoke() ?: owner.defaultViewModelCreationExtras
            }
            is ComponentActivity -> {
                factoryPromise = factoryProducer?.invoke()
                    ?: (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                            ?: owner.defaultViewModelProviderFactory
                // extrasProducer is called again, so a producer returning null falls back to the
                // ComponentActivity's default extras.
                extrasPromise = extrasProducer?.invoke() ?: owner.defaultViewModelCreationExtras
            }
        }
        return if (owner is ViewModelHost) {
            owner.let { host ->
                val viewModelProvider =
                    host.getViewModelProvider(owner, factoryPromise, extrasPromise)
                // The host both builds the provider and supplies the key for LiveRoomPkViewModel,
                // so instance reuse follows its keying.
                host.getViewModel(
                    viewModelProvider,
                    LiveRoomPkViewModel::class,
                    key = host.viewModelKey(viewModelProvider, LiveRoomPkViewModel::class)
                )
            }
        } else {
            // A non-host owner gets a provider backed by NewInstanceFactory, which needs a
            // no-argument constructor and ignores the factory chosen above.
            ViewModelProvider.create(
                owner,
                ViewModelProvider.NewInstanceFactory(),
                extrasProducer?.invoke() ?: CreationExtras.Empty
            )[LiveRoomPkViewModel::class]
        }
    }
}
