/*
 * Resolves a LiveRoomGameViewModel against the nearest enclosing LiveRoomFragment rather than the
 * caller, so fragments and views opened from that fragment share one instance. invoke walks up
 * from the producer's owner to find that fragment, falling back to the original owner. It then
 * chooses the factory and extras: the producers win, then the owner's defaults, then
 * NewInstanceFactory and empty extras. A ViewModelHost owner builds its own provider and key; any
 * other owner uses a standard provider keyed by class.
 */
package com.raldario.winwin.ui.room.game.panel

import android.view.View
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProvider.Factory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.raldario.base.ext.ViewModelHost
import com.raldario.winwin.ui.room.LiveRoomFragment
import com.raldario.winwin.ui.room.game.LiveRoomGameViewModel

class LiveRoomGameViewModelInitializer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val factoryProducer: (() -> Factory)?,
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> LiveRoomGameViewModel {
    override fun invoke(): LiveRoomGameViewModel {
        var innerOwner = ownerProducer()
        //使用自己的方法 找到正确的ViewModelStoreOwner
        var result: Any? = innerOwner
        // Example: a dialog shown from LiveRoomFragment's child manager has that fragment as
        // parentFragment, so the loop stops at once. When shown from the activity's manager,
        // parentFragment is null. The step goes to the activity, which is neither Fragment nor
        // View, so the result becomes null and the starting owner is kept.
        while (result != null && !LiveRoomFragment::class.isInstance(result)) {
            result = when (result) {
                is Fragment -> result.parentFragment ?: result.activity
                is View -> result.findFragment<Fragment>()
                else -> null
            }
        }
        // A LiveRoomFragment is a Fragment and therefore a ViewModelStoreOwner, so this cast holds
        // for any result found.
        result?.let { innerOwner = it as ViewModelStoreOwner }
        // These defaults stay only when the owner is neither a Fragment nor a ComponentActivity.
        var factory: Factory = ViewModelProvider.NewInstanceFactory()
        var extra: CreationExtras = extrasProducer?.invoke() ?: CreationExtras.Empty
        when (val owner = innerOwner) {
            is Fragment -> {
                factory = factoryProducer?.invoke() ?: owner.defaultViewModelProviderFactory
                extra = extrasProducer?.invoke() ?: owner.defaultViewModelCreationExtras
            }
            is ComponentActivity -> {
                factory = factoryProducer?.invoke() ?: owner.defaultViewModelProviderFactory
                extra = extrasProducer?.invoke() ?: owner.defaultViewModelCreationExtras
            }
        }
        val viewModelClass = LiveRoomGameViewModel::class
        // A ViewModelHost chooses its own provider and key. Otherwise the resolved factory and
        // extras are used, and the class is the key.
        return if (innerOwner is ViewModelHost) {
            val host = innerOwner as ViewModelHost
            val provider = host.createViewModelProvider(innerOwner, factory, extra)
            host.getViewModel(provider, viewModelClass, host.getViewModelKey(provider, viewModelClass))
        } else {
            ViewModelProvider.create(
                innerOwner,
                factory,
                extra
            )[viewModelClass]
        }
    }
}
