/*
 * Lazily resolves a shared LiveRoomCreateViewModel by climbing from the receiver through views,
 * parent fragments and the activity until it reaches a LiveRoomCreateDialogFragment, which then
 * owns the instance so all callers inside that dialog share one. Default factory and extras come
 * from that host, and a ViewModelHost host builds the instance through its own provider, key and
 * lookup calls. The lazy has no locking, so read it on the main thread only.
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
 * 创建房间弹窗共享VM
 * 同样基于findFragment向上查找LiveRoomCreateDialogFragment作为主机
 */
@MainThread
inline fun ViewModelStoreOwner.lazyCreateViewModel(): Lazy<LiveRoomCreateViewModel> =
    lazy(LazyThreadSafetyMode.NONE) {
        val creationExtrasProducer: (() -> CreationExtras)? = null
        val factoryProducer: (() -> ViewModelProvider.Factory)? = null
        var host: ViewModelStoreOwner = this

        // 向上查找 LiveRoomCreateDialogFragment 作为主机
        var current: ViewModelStoreOwner? = host
        val dialogCls = LiveRoomCreateDialogFragment::class
        // Each pass climbs one level; an activity matches neither branch, so a walk that never
        // meets the dialog ends at null.
        while (current != null && !dialogCls.isInstance(current)) {
            current = when (current) {
                is View -> current.findFragment<Fragment>()
                is Fragment -> current.parentFragment ?: current.activity
                else -> null
            }
        }
        // Without an enclosing dialog the view model is scoped to the receiver itself, not to the
        // last activity visited.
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
                // NewInstanceFactory needs a no-argument constructor, and with no producer set the
                // extras here are always empty.
                val p = ViewModelProvider.create(
                    host,
                    ViewModelProvider.NewInstanceFactory(),
                    creationExtrasProducer?.invoke() ?: CreationExtras.Empty
                )
                p[cls]
            }
        }
    }
