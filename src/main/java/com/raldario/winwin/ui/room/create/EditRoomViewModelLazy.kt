/*
 * Lazily obtains a LiveRoomCreateViewModel scoped to the nearest enclosing
 * LiveRoomEditDialogFragment, found by stepping from a view to its fragment, from a fragment to
 * its parent or activity, so each caller within one edit dialog shares one instance. The found
 * host supplies the default factory and creation extras, and a ViewModelHost host produces the
 * instance via its own provider, key and lookup calls. Unsynchronized lazy: main-thread reads
 * only.
 */
package com.raldario.winwin.ui.room.create

import android.view.View
import androidx.activity.ComponentActivity
import androidx.annotation.MainThread
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.raldario.base.ext.ViewModelHost
import kotlin.LazyThreadSafetyMode

/**
 * 编辑房间弹窗共享VM
 * 通过 findFragment 向上查找 LiveRoomEditDialogFragment 作为 host
 */
@MainThread
inline fun ViewModelStoreOwner.lazyEditViewModel(): Lazy<LiveRoomCreateViewModel> =
    lazy(LazyThreadSafetyMode.NONE) {
        val creationExtrasProducer: (() -> CreationExtras)? = null
        val factoryProducer: (() -> ViewModelProvider.Factory)? = null
        var host: ViewModelStoreOwner = this

        var current: ViewModelStoreOwner? = host
        val dialogCls = LiveRoomEditDialogFragment::class
        // Reaching an activity without a match yields null on the next pass, which ends the loop.
        while (current != null && !dialogCls.isInstance(current)) {
            current = when (current) {
                is View -> current.findFragment<Fragment>()
                is Fragment -> current.parentFragment ?: current.activity
                else -> null
            }
        }
        // If no edit dialog encloses the receiver, the receiver itself stays host and owns a
        // separate instance.
        host = current ?: host

        val factoryPromise =
            factoryProducer ?: {
                when (host) {
                    is Fragment -> host.defaultViewModelProviderFactory
                    is ComponentActivity -> host.defaultViewModelProviderFactory
                    else -> ViewModelProvider.NewInstanceFactory()
                }
            }

        val extrasPromise =
            creationExtrasProducer ?: {
                when (host) {
                    is Fragment -> host.defaultViewModelCreationExtras
                    is ComponentActivity -> host.defaultViewModelCreationExtras
                    else -> CreationExtras.Empty
                }
            }

        val factory = factoryPromise()
        val extras = extrasPromise()

        val cls = LiveRoomCreateViewModel::class
        when (host) {
            is ViewModelHost -> {
                val provider = host.createProvider(host, factory, extras)
                val key = host.keyFor(provider, cls)
                host.getViewModel(provider, cls, key)
            }
            else -> {
                // Hosts outside ViewModelHost get a plain provider; the view model must then be
                // creatable with no constructor arguments.
                val p = ViewModelProvider.create(
                    host,
                    ViewModelProvider.NewInstanceFactory(),
                    creationExtrasProducer?.invoke() ?: CreationExtras.Empty
                )
                p[cls]
            }
        }
    }
