/*
 * Builds a LiveRoomGiftViewModel for a fragment, preferring the store of the nearest enclosing
 * LiveRoomFragment so that nested screens share one gift model. It serves as the initializer of a
 * lazy. It first resolves the owner, then picks a factory and creation extras that suit that
 * owner's kind. Finally it either lets a ViewModelHost owner create and initialize the model, or
 * takes the model from a plain provider.
 */
package com.raldario.winwin.ui.room.base

import android.view.View
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProvider.Factory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.raldario.base.ext.ViewModelHost
import com.raldario.winwin.ui.room.LiveRoomFragment
import com.raldario.winwin.ui.room.gift.LiveRoomGiftViewModel

/**
 * Both producers are optional; when one is null, the owner's own default is used.
 */
class GiftViewModelCreator(
    private val extrasProducer: (() -> CreationExtras)?,
    private val factoryProducer: (() -> Factory)?,
    private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        val extrasProducer = extrasProducer
        val factoryProducer = factoryProducer
        val ownerProducer: () -> ViewModelStoreOwner = ownerProducer
        var owner = ownerProducer()
        // 向上查找所在的 LiveRoomFragment, 找到则以它作为 owner
        var curFragment: ViewModelStoreOwner? = owner
        // A Fragment steps to its parent fragment, or to its activity at the top of the tree.
        // Anything else, including the activity, ends the walk with null, so without a
        // LiveRoomFragment ancestor the original owner is kept.
        while (curFragment != null && curFragment !is LiveRoomFragment) {
            when (curFragment) {
                is View -> curFragment = curFragment.findFragment<Fragment>()
                is Fragment -> curFragment = curFragment.parentFragment ?: curFragment.activity
                else -> curFragment = null
            }
        }
        if (curFragment != null) owner = curFragment
        // Used only when the owner is neither a Fragment nor a ComponentActivity.
        val defaultExtras = extrasProducer?.invoke() ?: CreationExtras.Empty
        // A supplied factory wins over the owner's default. Owners of any other kind get
        // NewInstanceFactory, which needs a no-argument constructor.
        val factoryPromise = when {
            owner is Fragment -> {
                factoryProducer?.invoke() ?: (owner as? HasDefaultViewModelProviderFactory)
                    ?.defaultViewModelProviderFactory
                    ?: (owner as Fragment).defaultViewModelProviderFactory
            }

            owner is ComponentActivity -> {
                factoryProducer?.invoke() ?: (owner as? HasDefaultViewModelProviderFactory)
                    ?.defaultViewModelProviderFactory
                    ?: (owner as ComponentActivity).defaultViewModelProviderFactory
            }

            else -> ViewModelProvider.NewInstanceFactory()
        }
        // Supplied extras win; otherwise the owner's default creation extras are used.
        val extras = when {
            owner is Fragment -> extrasProducer?.invoke()
                ?: (owner as Fragment).defaultViewModelCreationExtras

            owner is ComponentActivity -> extrasProducer?.invoke()
                ?: (owner as ComponentActivity).defaultViewModelCreationExtras

            else -> defaultExtras
        }
        val modelClass = LiveRoomGiftViewModel::class
        // With a host owner, the host's own hooks choose the instance and initialize it, so the
        // model is set up by the fragment whose store holds it. Otherwise the model comes from the
        // owner's store through NewInstanceFactory, and no hooks run.
        return if (owner is ViewModelHost) {
            with(owner) {
                val provider = createProvider(owner, factoryPromise, extras)
                val vm = provideViewModel(provider, modelClass)
                onInitViewModel(provider, modelClass, vm)
            }
        } else ViewModelProvider.create(
            owner, ViewModelProvider.NewInstanceFactory(),
            extrasProducer?.invoke() ?: CreationExtras.Empty
        ).get(modelClass)

    }
}
