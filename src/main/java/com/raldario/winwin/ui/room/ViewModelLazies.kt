/*
 * Lazily resolves a ViewModel of type VM from the nearest LiveRoomFragment, found by climbing from
 * a View or Fragment through parent fragments to the activity. Each of the three delegates walks
 * the same way, chooses a factory and CreationExtras from the owner it found, and then reads the
 * ViewModel either through the owner's ViewModelHost methods or from a plain ViewModelProvider.
 * The lazies use LazyThreadSafetyMode.NONE, so they must be read on the main thread. They differ
 * in where the walk starts and in what a failed search yields.
 */
package com.raldario.winwin.ui.room

import android.view.View
import androidx.activity.ComponentActivity
import androidx.annotation.MainThread
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.raldario.base.ext.ViewModelHost

/*
 * ViewModel delegate 工具
 * 沿 View / Fragment 层级向上查找 LiveRoomFragment，以其作为 ViewModelStoreOwner 获取 ViewModel
 */

/**
 * 从 View 向上查找 LiveRoomFragment 获取 ViewModel，找不到时为 null
 */
@MainThread
inline fun <reified VM : ViewModel> View?.viewModelByView(
    noinline extrasProducer: (() -> CreationExtras)? = null,
    noinline factoryProducer: (() -> ViewModelProvider.Factory)? = null
): kotlin.Lazy<VM?> = lazy(LazyThreadSafetyMode.NONE) {
    var owner: Any? = this

    // The walk ends either on a LiveRoomFragment or on null, because an activity maps to null. For
    // example, a View inside a child fragment of LiveRoomFragment goes View to child Fragment to
    // LiveRoomFragment, and the walk stops there.
    while (owner != null && owner !is LiveRoomFragment) {
        // findFragment throws IllegalStateException when the view has no fragment, so a view
        // outside any fragment fails here instead of yielding null.
        owner = when (owner) {
            is View -> owner.findFragment<Fragment>()
            is Fragment -> owner.parentFragment ?: owner.activity
            else -> null
        }
    }
    // A missed search returns null from the lazy, and that null is cached, so later reads do not
    // retry the search.
    owner = owner as? ViewModelStoreOwner ?: return@lazy null

    // These defaults stand only when the owner is neither a Fragment nor a ComponentActivity.
    var factory: ViewModelProvider.Factory = ViewModelProvider.NewInstanceFactory()
    var extras = extrasProducer?.invoke() ?: CreationExtras.Empty
    if (owner is Fragment) {
        // A caller-supplied factory or extras producer takes precedence over the owner's defaults.
        factory = factoryProducer?.invoke() ?: owner.defaultViewModelProviderFactory
        extras = extrasProducer?.invoke() ?: owner.defaultViewModelCreationExtras
    } else if (owner is ComponentActivity) {
        factory = factoryProducer?.invoke() ?: owner.defaultViewModelProviderFactory
        extras = extrasProducer?.invoke() ?: owner.defaultViewModelCreationExtras
    }

    // A ViewModelHost owner builds its own provider and chooses the key, so instances stored under
    // that key are shared with other lookups through the same host.
    if (owner is ViewModelHost) {
        val viewModelProvider = owner.createViewModelProvider(owner, factory, extras)
        owner.getViewModel(
            viewModelProvider,
            VM::class,
            owner.getViewModelKey(viewModelProvider, VM::class)
        )
    } else {
        // This path ignores the chosen factory and uses NewInstanceFactory, so VM needs a
        // no-argument constructor here.
        ViewModelProvider.create(
            owner = owner,
            factory = ViewModelProvider.NewInstanceFactory(),
            extras = extrasProducer?.invoke() ?: CreationExtras.Empty
        ).get(VM::class)
    }
}

/**
 * 优先使用 owner 层级中的 LiveRoomFragment 获取 ViewModel，找不到时使用 owner 本身
 */
@MainThread
inline fun <reified VM : ViewModel> ViewModelStoreOwner.viewModelByOwner(
    noinline extrasProducer: (() -> CreationExtras)? = null,
    noinline factoryProducer: (() -> ViewModelProvider.Factory)? = null
): kotlin.Lazy<VM> = lazy(LazyThreadSafetyMode.NONE) {
    // Unlike viewModelByView, a failed search falls back to this receiver, so the result is never
    // null.
    val owner: ViewModelStoreOwner = this
    var resolvedOwner: Any? = owner

    // 向上查找 LiveRoomFragment
    while (resolvedOwner != null && resolvedOwner !is LiveRoomFragment) {
        resolvedOwner = when (resolvedOwner) {
            is View -> resolvedOwner.findFragment<Fragment>()
            is Fragment -> (resolvedOwner as Fragment).parentFragment ?: (resolvedOwner as Fragment).activity
            else -> null
        }
    }
    // An activity receiver maps to null in the walk, so it becomes the owner itself. This is how
    // the ComponentActivity branch below is reached.
    resolvedOwner = resolvedOwner as? ViewModelStoreOwner ?: owner

    var factory: ViewModelProvider.Factory = ViewModelProvider.NewInstanceFactory()
    var extras = extrasProducer?.invoke() ?: CreationExtras.Empty
    if (resolvedOwner is Fragment) {
        factory = factoryProducer?.invoke() ?: resolvedOwner.defaultViewModelProviderFactory
        extras = extrasProducer?.invoke() ?: resolvedOwner.defaultViewModelCreationExtras
    } else if (resolvedOwner is ComponentActivity) {
        factory = factoryProducer?.invoke() ?: resolvedOwner.defaultViewModelProviderFactory
        extras = extrasProducer?.invoke() ?: resolvedOwner.defaultViewModelCreationExtras
    }

    if (resolvedOwner is ViewModelHost) {
        val viewModelProvider = resolvedOwner.createViewModelProvider(resolvedOwner, factory, extras)
        resolvedOwner.getViewModel(
            viewModelProvider,
            VM::class,
            resolvedOwner.getViewModelKey(viewModelProvider, VM::class)
        )
    } else {
        // The cast always succeeds, because both outcomes of the walk are ViewModelStoreOwner
        // values.
        ViewModelProvider.create(
            owner = resolvedOwner as ViewModelStoreOwner,
            factory = ViewModelProvider.NewInstanceFactory(),
            extras = extrasProducer?.invoke() ?: CreationExtras.Empty
        ).get(VM::class)
    }
}

/**
 * 延迟获取 owner 的方式获取 ViewModel，找不到 LiveRoomFragment 时为 null
 */
@MainThread
inline fun <reified VM : ViewModel> Any?.viewModelByOwnerProducer(
    noinline extrasProducer: (() -> CreationExtras)? = null,
    noinline factoryProducer: (() -> ViewModelProvider.Factory)? = null,
    noinline findOwnerProducer: () -> Any? = { this }
): kotlin.Lazy<VM?> = lazy(LazyThreadSafetyMode.NONE) {
    // The producer runs only once, on the first read. This allows the owner to be looked up after
    // views or fragments are attached, not when the delegate is declared.
    var owner: Any? = findOwnerProducer()

    while (owner != null && owner !is LiveRoomFragment) {
        owner = when (owner) {
            is View -> owner.findFragment<Fragment>()
            is Fragment -> owner.parentFragment ?: owner.activity
            else -> null
        }
    }
    // As in viewModelByView, no LiveRoomFragment in the chain gives a cached null.
    owner = owner as? ViewModelStoreOwner ?: return@lazy null

    var factory: ViewModelProvider.Factory = ViewModelProvider.NewInstanceFactory()
    var extras = extrasProducer?.invoke() ?: CreationExtras.Empty
    if (owner is Fragment) {
        factory = factoryProducer?.invoke() ?: owner.defaultViewModelProviderFactory
        extras = extrasProducer?.invoke() ?: owner.defaultViewModelCreationExtras
    } else if (owner is ComponentActivity) {
        factory = factoryProducer?.invoke() ?: owner.defaultViewModelProviderFactory
        extras = extrasProducer?.invoke() ?: owner.defaultViewModelCreationExtras
    }

    if (owner is ViewModelHost) {
        val viewModelProvider = owner.createViewModelProvider(owner, factory, extras)
        owner.getViewModel(
            viewModelProvider,
            VM::class,
            owner.getViewModelKey(viewModelProvider, VM::class)
        )
    } else {
        ViewModelProvider.create(
            owner = owner,
            factory = ViewModelProvider.NewInstanceFactory(),
            extras = extrasProducer?.invoke() ?: CreationExtras.Empty
        ).get(VM::class)
    }
}
