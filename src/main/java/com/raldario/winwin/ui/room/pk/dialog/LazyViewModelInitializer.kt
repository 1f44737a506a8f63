/*
 * Resolves a LiveRoomPkViewModel for a dialog so that it is shared with an enclosing
 * LiveRoomFragment when there is one. It walks from the produced owner up through views, parent
 * fragments and activities, and the owner it settles on decides the factory and creation extras. A
 * ViewModelHost owner builds and keys the model itself; any other owner goes through
 * ViewModelProvider.
 */
package com.raldario.winwin.ui.room.pk.dialog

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

/**
 * Serves as the initializer of a Kotlin lazy delegate; whatever VM is requested, it always
 * resolves LiveRoomPkViewModel and casts it to VM, so VM must be that class or one of its
 * supertypes.
 */
internal class LazyViewModelInitializer<VM : ViewModel>(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val factoryProducer: (() -> ViewModelProvider.Factory?)?,
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> VM {
    override fun invoke(): VM {
        var storeKey: ViewModelStoreOwner = ownerProducer()
        var find:Any? = storeKey
        // Walk up views, fragments and activities until the enclosing LiveRoomFragment is found
        while (find != null) {
            // This check runs before the type dispatch, so a LiveRoomFragment stops the walk
            // instead of moving on to its parent or its activity.
            if (LiveRoomFragment::class.isInstance(find)) break
            when (find) {
                is View -> {
                    find = find.findFragment<Fragment>()
                }
                is Fragment -> {
                    val parentFragment = find.parentFragment
                    if (parentFragment ==null) {
                        find = find.activity
                    } else {
                        find = parentFragment
                    }
                }
                else -> {
                    // An activity or any other object ends the walk with null, so an activity is
                    // never chosen here, and the fallback below keeps the original owner.
                    find = null
                }
            }
        }
        // Example: a dialog whose parent fragment is a LiveRoomFragment gets that fragment, while
        // a dialog with no such ancestor keeps the produced owner.
        storeKey = (find as ViewModelStoreOwner?) ?: storeKey
        val factory: ViewModelProvider.Factory
        val extras: CreationExtras
        if (storeKey is Fragment) {
            factory = factoryProducer?.invoke()
                ?: (storeKey as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                        ?: storeKey.defaultViewModelProviderFactory
            extras = extrasProducer?.invoke()
                ?: storeKey.defaultViewModelCreationExtras
        } else if (storeKey is ComponentActivity) {
            factory = factoryProducer?.invoke()
                ?: (storeKey as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                        ?: storeKey.defaultViewModelProviderFactory
            extras = extrasProducer?.invoke()
                ?: storeKey.defaultViewModelCreationExtras
        } else {
            // Owners that are neither a fragment nor a ComponentActivity get a plain
            // NewInstanceFactory, and any passed factory producer is ignored.
            factory = ViewModelProvider.NewInstanceFactory()
            extras = extrasProducer?.invoke() ?: CreationExtras.Empty
        }
        // Owners that manage their own view models create and key them themselves
        if (storeKey is ViewModelHost) {
            val owner = storeKey as ViewModelHost
            val provider = owner.createProvider(storeKey, factory, extras)
            val key = owner.provideKey(provider, LiveRoomPkViewModel::class)
            return owner.getOrCreateModel(provider, LiveRoomPkViewModel::class, key) as VM
        } else {
            // The model is cached in the owner's store under the class's default key, so repeated
            // calls return the same instance.
            return ViewModelProvider.create(
                storeKey, factory,
                extras = extras
            )[LiveRoomPkViewModel::class] as VM
        }
    }
}
