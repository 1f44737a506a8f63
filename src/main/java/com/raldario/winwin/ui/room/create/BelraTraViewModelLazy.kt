/*
 * Supplies a LiveRoomBelraTraViewModel as a function object that can back a Kotlin lazy delegate.
 * Each call climbs from the producer's owner through views, parent fragments and the hosting
 * activity until it meets a LiveRoomFragment. It then takes the factory and creation extras from
 * whichever owner it settled on. An owner that is a ViewModelHost hands out the instance through
 * its own provider and key, and any other owner gets a plain ViewModelProvider. Calling it again
 * repeats the whole lookup, so caching is left to the surrounding lazy.
 */
package com.raldario.winwin.ui.room.create

import android.view.View
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.raldario.base.ext.ViewModelHost
import com.raldario.winwin.ui.room.LiveRoomFragment
import com.raldario.winwin.ui.room.belratra.LiveRoomBelraTraViewModel

// 向上查找 LiveRoomFragment，从其中获取 LiveRoomBelraTraViewModel，找不到时使用 ownerProducer 的 owner
class BelraTraViewModelLazy(
    private val extrasProducer: (() -> CreationExtras)? = null,
    private val factoryProducer: (() -> ViewModelProvider.Factory)? = null,
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> LiveRoomBelraTraViewModel {
    override fun invoke(): LiveRoomBelraTraViewModel {
        val extrasProducer = extrasProducer
        val factoryProducer = factoryProducer
        val owner = ownerProducer()
        var viewModelStoreOwner: ViewModelStoreOwner? = owner
        var targetOwner: ViewModelStoreOwner? = null
        // The climb ends either on a LiveRoomFragment or when the chain runs out. An activity is
        // neither a View nor a Fragment, so reaching one sets the cursor to null on the next pass.
        while (viewModelStoreOwner != null) {
            if (viewModelStoreOwner is LiveRoomFragment) {
                targetOwner = viewModelStoreOwner
                break
            }
            if (viewModelStoreOwner is View) {
                // findFragment throws when the view is not attached under any fragment, so a View
                // owner has to sit inside one.
                viewModelStoreOwner = viewModelStoreOwner.findFragment<Fragment>()
            } else if (viewModelStoreOwner is Fragment) {
                // A top-level fragment has no parent, so the climb moves on to its activity. A
                // detached fragment yields null here and ends the loop.
                viewModelStoreOwner = viewModelStoreOwner.parentFragment ?: viewModelStoreOwner.activity
            } else {
                viewModelStoreOwner = null
            }
        }
        // With no LiveRoomFragment ancestor, the starting owner is used, so the instance is scoped
        // to that owner's own store.
        targetOwner = targetOwner ?: owner

        val factory: ViewModelProvider.Factory
        val extras: CreationExtras
        when (targetOwner) {
            is Fragment -> {
                factory = factoryProducer?.invoke() ?: targetOwner.defaultViewModelProviderFactory
                extras = extrasProducer?.invoke() ?: targetOwner.defaultViewModelCreationExtras
            }
            is ComponentActivity -> {
                factory = factoryProducer?.invoke() ?: targetOwner.defaultViewModelProviderFactory
                extras = extrasProducer?.invoke() ?: targetOwner.defaultViewModelCreationExtras
            }
            else -> {
                // Owners without default providers get NewInstanceFactory, which builds the view
                // model through its no-argument constructor.
                factory = ViewModelProvider.NewInstanceFactory()
                extras = extrasProducer?.invoke() ?: CreationExtras.Empty
            }
        }

        // The host supplies both the provider and the key, so whether callers share one instance
        // depends on the key it returns.
        return if (targetOwner is ViewModelHost) {
            val provider = targetOwner.getViewModelProvider(targetOwner, factory, extras)
            targetOwner.getViewModel(
                provider,
                LiveRoomBelraTraViewModel::class,
                targetOwner.getViewModelKey(provider, LiveRoomBelraTraViewModel::class))
        } else {
            ViewModelProvider.create(
                targetOwner,
                ViewModelProvider.NewInstanceFactory(),
                extrasProducer?.invoke() ?: CreationExtras.Empty
            )[LiveRoomBelraTraViewModel::class]
        }
    }

}
