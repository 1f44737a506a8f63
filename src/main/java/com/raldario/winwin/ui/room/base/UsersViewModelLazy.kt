/*
 * Supplies a LiveRoomUsersViewModel from the nearest enclosing LiveRoomFragment or, failing that,
 * from the store given by storeProducer. Unlike the game, seat and public screen lazies, its
 * non-ViewModelHost path reuses the factory and extras already resolved for the host. As a result,
 * a caller's factoryProducer or the host's default factory applies on both paths.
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
import com.raldario.winwin.ui.room.users.LiveRoomUsersViewModel

class UsersViewModelLazy(
  private val extrasProducer: (() -> CreationExtras?)?,
  private val factoryProducer: (() -> ViewModelProvider.Factory?)?,
  private val storeProducer: () -> ViewModelStoreOwner,
) : () -> ViewModel {

  override fun invoke(): ViewModel {
    val store = storeProducer()
    val host = store.liveRoomFragmentOrNull()
      ?: store
    // extrasProducer is called again for defaultExtras, so it may run up to
    // two times.
    val initialExtras = extrasProducer?.invoke() ?: CreationExtras.Empty
    // Precedence runs from factoryProducer's result to the host's default factory. Only hosts
    // outside Fragment and ComponentActivity get a NewInstanceFactory.
    val defaultFactory = when (host) {
      is Fragment -> factoryProducer?.invoke()
        ?: (host as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
        ?: host.defaultViewModelProviderFactory
      is ComponentActivity -> factoryProducer?.invoke()
        ?: (host as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
        ?: host.defaultViewModelProviderFactory
      else -> ViewModelProvider.NewInstanceFactory()
    }
    // For an owner that is neither Fragment nor ComponentActivity, the extras fall back to
    // initialExtras. That value is CreationExtras.Empty when no producer is given or the producer
    // returns null.
    val defaultExtras = when (host) {
      is Fragment -> extrasProducer?.invoke() ?: host.defaultViewModelCreationExtras
      is ComponentActivity -> extrasProducer?.invoke() ?: host.defaultViewModelCreationExtras
      else -> initialExtras
    }
    val modelClass = LiveRoomUsersViewModel::class
    return when (host) {
      is ViewModelHost -> {
        val viewModelProvider = host.createViewModelProvider(host, defaultFactory, defaultExtras)
        val viewModelKey = host.getViewModelKey(viewModelProvider, modelClass)
        host.getOrCreateViewModel(viewModelProvider, modelClass, viewModelKey)
      }
      else -> {
        // Uses the factory and extras resolved for the host above.
        val newFactory = defaultFactory
        val creationExtras = defaultExtras
        val viewModelProvider = ViewModelProvider.create(host, newFactory, creationExtras)
        viewModelProvider[modelClass]
      }
    }
  }
}
