/*
 * Supplies a LiveRoomGameViewModel scoped to the nearest enclosing LiveRoomFragment, or to the
 * caller's ViewModelStoreOwner when no such fragment is found. GameViewModelLazy acts as a
 * zero-argument function. Each invoke picks the host, then resolves a factory and creation extras
 * from the optional producers or the host's defaults. It then lets a ViewModelHost host create or
 * reuse the model, or falls back to a plain ViewModelProvider.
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
import com.raldario.winwin.ui.room.game.LiveRoomGameViewModel

class GameViewModelLazy(
  private val extrasProducer: (() -> CreationExtras?)?,
  private val factoryProducer: (() -> ViewModelProvider.Factory?)?,
  private val storeProducer: () -> ViewModelStoreOwner,
) : () -> ViewModel {

  override fun invoke(): ViewModel {
    val store = storeProducer()
    val host = store.liveRoomFragmentOrNull()
      ?: store
    val initialExtras = extrasProducer?.invoke() ?: CreationExtras.Empty
    // The caller's factory wins. A missing producer or a null result falls back to the host's
    // default factory, and a host that is neither Fragment nor ComponentActivity gets a
    // NewInstanceFactory.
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
    val modelClass = LiveRoomGameViewModel::class
    return when (host) {
      is ViewModelHost -> {
        val viewModelProvider = host.createViewModelProvider(host, defaultFactory, defaultExtras)
        val viewModelKey = host.getViewModelKey(viewModelProvider, modelClass)
        host.getOrCreateViewModel(viewModelProvider, modelClass, viewModelKey)
      }
      else -> {
        // This path ignores defaultFactory and defaultExtras and builds the model through its
        // no-argument constructor. For a Fragment host, extrasProducer has then run three times.
        val newFactory = ViewModelProvider.NewInstanceFactory()
        val creationExtras = extrasProducer?.invoke() ?: CreationExtras.Empty
        val viewModelProvider = ViewModelProvider.create(host, newFactory, creationExtras)
        viewModelProvider[modelClass]
      }
    }
  }
}
