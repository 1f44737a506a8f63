/*
 * Lazily yields the LiveRoomBelraTraViewModel: invoking it lifts the produced owner to the
 * enclosing LiveRoomFragment, chooses a factory and creation extras for that owner, then fetches
 * the instance. Views and nested fragments within one room therefore all resolve against that
 * fragment's store instead of their own. A ViewModelHost owner supplies its own provider and key,
 * and any other owner uses a plain ViewModelProvider.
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
import com.raldario.winwin.ui.room.belratra.LiveRoomBelraTraViewModel

internal class LiveRoomBelraTraViewModelLoader(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val factoryProducer: (() -> ViewModelProvider.Factory?)?,
    private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        val rawOwner = ownerProducer()
        // Climb the view / fragment hierarchy up to the enclosing LiveRoomFragment, if any.
        var current: Any? = rawOwner
        // Example: a View inside a child fragment resolves to that child, then to its
        // parentFragment, the LiveRoomFragment, and the loop stops. An activity matches no branch,
        // so when no LiveRoomFragment exists the walk ends at null.
        while (current != null && current !is LiveRoomFragment) {
            current = when (current) {
                is View -> current.findFragment<Fragment>()
                is Fragment -> current.parentFragment ?: current.activity
                else -> null
            }
        }
        // If the walk found nothing, the owner the caller produced is used unchanged.
        val owner: ViewModelStoreOwner = (current as? ViewModelStoreOwner) ?: rawOwner
        var factoryPromise: ViewModelProvider.Factory = ViewModelProvider.NewInstanceFactory()
        var extrasPromise: CreationExtras = extrasProducer?.invoke() ?: CreationExtras.Empty
        when (owner) {
            is Fragment -> {
                // An explicit factory wins, and otherwise the owner's default factory is taken, so
                // NewInstanceFactory remains only for owners that are neither Fragment nor
                // ComponentActivity.
                factoryPromise = factoryProducer?.invoke()
                    ?: (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                            ?: owner.defaultViewModelProviderFactory
                // extrasProducer is invoked a second time here, so it can run twice per call.
                extrasPromise = extrasProducer?.invoke() ?: owner.defaultViewModelCreationExtras
            }
            is ComponentActivity -> {
                factoryPromise = factoryProducer?.invoke()
                    ?: (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                            ?: owner.defaultViewModelProviderFactory
                extrasPromise = extrasProducer?.invoke() ?: owner.defaultViewModelCreationExtras
            }
        }
        return if (owner is ViewModelHost) { // 混入
            owner.let { host ->
                val viewModelProvider =
                    host.getViewModelProvider(owner, factoryPromise, extrasPromise)
                val viewModel = host.getViewModel(
                    viewModelProvider,
                    LiveRoomBelraTraViewModel::class,
                    key = host.viewModelKey(viewModelProvider, LiveRoomBelraTraViewModel::class)
                )
                viewModel
            }
        } else {
            // This branch uses NewInstanceFactory and only the producer's extras rather than the
            // factory resolved above, so the class is built through its no-argument constructor.
            ViewModelProvider.create(
                owner,
                ViewModelProvider.NewInstanceFactory(),
                extrasProducer?.invoke() ?: CreationExtras.Empty
            )[LiveRoomBelraTraViewModel::class]
        }
    }
}
