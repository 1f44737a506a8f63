/*
 * Supplies a LiveRoomPublicScreenViewModel with the same host, factory and extras resolution as
 * the game lazy. It also defines liveRoomFragmentOrNull, which each room lazy calls first to
 * choose the scope. The model is tied to an enclosing LiveRoomFragment when the walk finds one,
 * and to the supplied store otherwise.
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
import com.raldario.winwin.ui.room.publicscreen.LiveRoomPublicScreenViewModel

class PublicScreenViewModelLazy(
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
    // Fragment and ComponentActivity hosts call extrasProducer a second time here and fall back to
    // the host's default extras. Other hosts reuse initialExtras.
    val defaultExtras = when (host) {
      is Fragment -> extrasProducer?.invoke() ?: host.defaultViewModelCreationExtras
      is ComponentActivity -> extrasProducer?.invoke() ?: host.defaultViewModelCreationExtras
      else -> initialExtras
    }
    val modelClass = LiveRoomPublicScreenViewModel::class
    return when (host) {
      is ViewModelHost -> {
        val viewModelProvider = host.createViewModelProvider(host, defaultFactory, defaultExtras)
        val viewModelKey = host.getViewModelKey(viewModelProvider, modelClass)
        host.getOrCreateViewModel(viewModelProvider, modelClass, viewModelKey)
      }
      else -> {
        val newFactory = ViewModelProvider.NewInstanceFactory()
        val creationExtras = extrasProducer?.invoke() ?: CreationExtras.Empty
        val viewModelProvider = ViewModelProvider.create(host, newFactory, creationExtras)
        viewModelProvider[modelClass]
      }
    }
  }
}

// Walks up from views and fragments to the nearest enclosing LiveRoomFragment.
internal fun ViewModelStoreOwner.liveRoomFragmentOrNull(): LiveRoomFragment? {
  var current: Any? = this
  while (current != null) {
    // Each pass moves one level outward: a View goes to the fragment that owns it, and a Fragment
    // goes to its parent fragment or, at the top, its activity. An activity or any other type ends
    // the walk with null. For example, a child fragment nested in a LiveRoomFragment returns that
    // fragment on the second pass. A plain activity store yields null, and the caller then uses
    // the store itself. findFragment throws if the View has no owning fragment.
    current = when (current) {
      is LiveRoomFragment -> return current
      is View -> current.findFragment<Fragment>()
      is Fragment -> current.parentFragment ?: current.activity
      else -> null
    }
  }
  return null
}
