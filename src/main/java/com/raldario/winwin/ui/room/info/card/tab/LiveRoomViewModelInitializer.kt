/*
 * Resolves the LiveRoomViewModel by walking up from the given owner through views, parent
 * fragments and the activity to the nearest LiveRoomFragment. Callers nested inside a room screen
 * therefore share that fragment's instance. It then picks a factory and creation extras,
 * preferring the optional producers over the chosen owner's defaults. Finally it gets the model
 * either through the owner's ViewModelHost hooks or from a plain ViewModelProvider.
 */
package com.raldario.winwin.ui.room.info.card.tab

import android.view.View
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.raldario.base.ext.ViewModelHost
import com.raldario.winwin.ui.room.LiveRoomFragment
import com.raldario.winwin.ui.room.LiveRoomViewModel

/**
 * Serves as the initializer of a lazy delegate, so the owner walk and lookup run once for each
 * delegate, on first access.
 */
internal class LiveRoomViewModelInitializer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val factoryProducer: (() -> ViewModelProvider.Factory)?,
    private val ownerProducer: () -> ViewModelStoreOwner,
) : Function0<LiveRoomViewModel> {

    override fun invoke(): LiveRoomViewModel {
        var owner = ownerProducer()
        // Use the nearest enclosing LiveRoomFragment, or the original owner if there is none
        owner = generateSequence<ViewModelStoreOwner>(owner) { owner ->
            when {
                // Ends the walk once a LiveRoomFragment is reached. The seed is checked as well,
                // so a LiveRoomFragment passed in is used as it is.
                LiveRoomFragment::class.isInstance(owner) -> null
                owner is View -> owner.findFragment<Fragment>()
                // A top-level fragment steps to its activity, whose next step falls to else and
                // ends the sequence. If no LiveRoomFragment is met, the original owner is kept.
                owner is Fragment -> owner.parentFragment ?: owner.activity
                else -> null
            }
        }.firstOrNull { LiveRoomFragment::class.isInstance(it) } ?: owner
        // These fallbacks stay in effect only when the resolved owner is neither a Fragment nor a
        // ComponentActivity.
        var defaultFactory: ViewModelProvider.Factory = ViewModelProvider.NewInstanceFactory()
        var defaultExtras: CreationExtras = extrasProducer?.invoke() ?: CreationExtras.Empty

        when {
            owner is Fragment -> {
                defaultFactory = factoryProducer?.invoke() ?: (owner as? HasDefaultViewModelProviderFactory)?.let { activity ->
                    activity.defaultViewModelProviderFactory
                } ?: owner.defaultViewModelProviderFactory
                defaultExtras = extrasProducer?.invoke() ?: owner.defaultViewModelCreationExtras
            }
            owner is ComponentActivity -> {
                defaultFactory = factoryProducer?.invoke() ?: (owner as? HasDefaultViewModelProviderFactory)?.let { activity ->
                    activity.defaultViewModelProviderFactory
                } ?: owner.defaultViewModelProviderFactory
                defaultExtras = extrasProducer?.invoke() ?: owner.defaultViewModelCreationExtras
            }
        }
        var viewModelProvider: ViewModelProvider ?= null
        // ViewModelHost owners build the provider and the lookup key themselves; other owners use
        // the standard provider, keyed by class alone.
        if(owner is ViewModelHost){
            viewModelProvider = owner.createViewModelProvider(owner,defaultFactory,defaultExtras)
            return owner.getViewModel(viewModelProvider,LiveRoomViewModel::class,owner.getViewModelKey(viewModelProvider,LiveRoomViewModel::class))
        }else{
           return ViewModelProvider.create(owner,defaultFactory,defaultExtras).get(LiveRoomViewModel::class)
        }
    }
}
