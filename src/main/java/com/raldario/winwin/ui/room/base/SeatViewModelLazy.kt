/*
 * Supplies a LiveRoomSeatViewModel, scoped to an enclosing LiveRoomFragment if
 * liveRoomFragmentOrNull finds one and to the store from storeProducer otherwise. Each invoke
 * resolves the host first, then a factory and extras, preferring the caller's producers over the
 * host's defaults. Only then does it create or fetch the model.
 */
package com.raldario.winwin.ui.room.base

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.raldario.base.ext.ViewModelHost
import com.raldario.winwin.ui.room.seat.LiveRoomSeatViewModel

class SeatViewModelLazy(
  private val extrasProducer: (() -> CreationExtras?)?,
  private val factoryProducer: (() -> ViewModelProvider.Factory?)?,
  private val storeProducer: () -> ViewModelStoreOwner,
) : () -> ViewModel {

  override fun invoke(): ViewModel {
    val store = storeProducer()
    val host = store.liveRoomFragmentOrNull()
      ?: store
    val initialExtras = extrasProducer?.invoke() ?: CreationExtras.Empty
    val defaultFactory = when (host) {
      is Fragment -> factoryProducer?.invoke()
        ?: (host as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
        ?: host.defaultViewModelProviderFactory
      is ComponentActivity -> factoryProducer?.invoke()
        ?: (host as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
        ?: host.defaultViewModelProviderFactory
      else -> ViewModelProvider.NewInstanceFactory()
    }
    val defaultExtras = when (host) {
      is Fragment -> extrasProducer?.invoke() ?: host.defaultViewModelCreationExtras
      is ComponentActivity -> extrasProducer?.invoke() ?: host.defaultViewModelCreationExtras
      else -> initialExtras
    }
    val modelClass = LiveRoomSeatViewModel::class
    return when (host) {
      is ViewModelHost -> {
        // A ViewModelHost host receives the resolved factory and extras and runs three chained
        // steps: the provider goes into getViewModelKey, and then the provider, class and key go
        // into getOrCreateViewModel.
        val viewModelProvider = host.createViewModelProvider(host, defaultFactory, defaultExtras)
        val viewModelKey = host.getViewModelKey(viewModelProvider, modelClass)
        host.getOrCreateViewModel(viewModelProvider, modelClass, viewModelKey)
      }
      else -> {
        // Owners that are not a ViewModelHost get a provider with NewInstanceFactory and only the
        // caller's extras or CreationExtras.Empty, whatever defaultFactory resolved to.
        val newFactory = ViewModelProvider.NewInstanceFactory()
        val creationExtras = extrasProducer?.invoke() ?: CreationExtras.Empty
        val viewModelProvider = ViewModelProvider.create(host, newFactory, creationExtras)
        viewModelProvider[modelClass]
      }
    }
  }
}
