package com.raldario.base.ext

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

/**
 * An owner that builds, keys and initialises the view models created in its store, so children
 * asking it for a model get the same instance, prepared the same way. Callers use the members
 * under several names; each alias goes to the one implementation.
 */
interface ViewModelHost : ViewModelStoreOwner {

    fun createProvider(
        owner: ViewModelStoreOwner,
        factory: ViewModelProvider.Factory,
        extras: CreationExtras
    ): ViewModelProvider = ViewModelProvider.create(owner, factory, extras)

    fun createViewModelProvider(owner: ViewModelStoreOwner, factory: ViewModelProvider.Factory, extras: CreationExtras) =
        createProvider(owner, factory, extras)

    fun getViewModelProvider(owner: ViewModelStoreOwner, factory: ViewModelProvider.Factory, extras: CreationExtras) =
        createProvider(owner, factory, extras)

    /**
     * The key ViewModelProvider itself uses for get(class), so keyed and unkeyed reads meet.
     */
    fun <VM : ViewModel> getDefaultKey(provider: ViewModelProvider, vmKClass: KClass<VM>): String =
        "androidx.lifecycle.ViewModelProvider.DefaultKey:" + vmKClass.qualifiedName

    fun <VM : ViewModel> viewModelKey(provider: ViewModelProvider, vmKClass: KClass<VM>) = getDefaultKey(provider, vmKClass)
    fun <VM : ViewModel> getViewModelKey(provider: ViewModelProvider, vmKClass: KClass<VM>) = getDefaultKey(provider, vmKClass)
    fun <VM : ViewModel> provideKey(provider: ViewModelProvider, vmKClass: KClass<VM>) = getDefaultKey(provider, vmKClass)
    fun <VM : ViewModel> createKey(provider: ViewModelProvider, vmKClass: KClass<VM>) = getDefaultKey(provider, vmKClass)
    fun <VM : ViewModel> keyFor(provider: ViewModelProvider, vmKClass: KClass<VM>) = getDefaultKey(provider, vmKClass)
    fun <VM : ViewModel> keyOf(provider: ViewModelProvider, vmKClass: KClass<VM>) = getDefaultKey(provider, vmKClass)
    fun <VM : ViewModel> resolveKey(provider: ViewModelProvider, vmKClass: KClass<VM>) = getDefaultKey(provider, vmKClass)
    fun <VM : ViewModel> prepareViewModel(provider: ViewModelProvider, vmKClass: KClass<VM>) = getDefaultKey(provider, vmKClass)

    /**
     * Creates or returns the stored model; hosts override this to hand out a model from elsewhere.
     */
    fun <VM : ViewModel> provideViewModel(provider: ViewModelProvider, vmKClass: KClass<VM>): VM = provider[vmKClass]

    /**
     * Runs each time a model is handed out through the host.
     */
    fun <VM : ViewModel> onInitViewModel(provider: ViewModelProvider, vmKClass: KClass<VM>, vm: VM): VM = vm

    fun <VM : ViewModel> getViewModel(provider: ViewModelProvider, vmKClass: KClass<VM>, key: String): VM {
        val vm = if (key == getDefaultKey(provider, vmKClass)) provideViewModel(provider, vmKClass) else provider[key, vmKClass]
        return onInitViewModel(provider, vmKClass, vm)
    }

    fun <VM : ViewModel> obtainViewModel(provider: ViewModelProvider, vmKClass: KClass<VM>, key: String) = getViewModel(provider, vmKClass, key)
    fun <VM : ViewModel> getOrCreateModel(provider: ViewModelProvider, vmKClass: KClass<VM>, key: String) = getViewModel(provider, vmKClass, key)
    fun <VM : ViewModel> getOrCreateViewModel(provider: ViewModelProvider, vmKClass: KClass<VM>, key: String) = getViewModel(provider, vmKClass, key)
    fun <VM : ViewModel> provideViewModel(provider: ViewModelProvider, vmKClass: KClass<VM>, key: String) = getViewModel(provider, vmKClass, key)
}

typealias ViewModelProviderOwner = ViewModelHost
typealias ViewModelCreator = ViewModelHost
typealias ViewModelProviderHost = ViewModelHost
typealias ViewModelStoreHolder = ViewModelHost

/**
 * A view model that wants its host's lifecycle: hosts add it as an observer when handing it out.
 */
interface LifecycleAwareViewModel

/**
 * Lifecycle observer that stops observing once its owner is destroyed.
 */
interface BaseLifecycleObserver : DefaultLifecycleObserver, LifecycleAwareViewModel {
    override fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
    }
}
