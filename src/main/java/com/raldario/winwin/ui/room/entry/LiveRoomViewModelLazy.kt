/*
 * Supplies the LiveRoomViewModel on demand by first walking up from the given owner to an
 * enclosing LiveRoomFragment, so nested fragments receive that fragment's instance instead of
 * their own. invoke picks the store owner and then chooses the factory and extras by owner kind.
 * It obtains the view model through the ViewModelHost hooks or through a plain ViewModelProvider.
 * Nothing is cached here, so repeated calls depend on the owner's view model store.
 */
package com.raldario.winwin.ui.room.entry

import android.view.View
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.raldario.base.ext.ViewModelHost
import com.raldario.winwin.ui.room.LiveRoomFragment
import com.raldario.winwin.ui.room.LiveRoomViewModel

/**
 * 供 [com.raldario.winwin.ui.room.LiveRoomFragment] 及直接子弹窗复用同一 [LiveRoomViewModel] 实例。
 */
internal class LiveRoomViewModelLazy(
    private val extrasProducer: (() -> CreationExtras)?,
    private val factoryProducer: (() -> ViewModelProvider.Factory)?,
    private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> LiveRoomViewModel {
    override fun invoke(): LiveRoomViewModel {
        val vmStoreOwner0 = ownerProducer()
        // When no LiveRoomFragment is found on the way up, the owner from ownerProducer is used as
        // it is.
        val vmStoreOwner = findLiveRoomOwner(vmStoreOwner0) ?: vmStoreOwner0
        val extrasOrNull = extrasProducer?.invoke()
        val vmClass = LiveRoomViewModel::class

        // Fragment and ComponentActivity both implement HasDefaultViewModelProviderFactory, which
        // lets the cast below succeed.
        if (vmStoreOwner is Fragment || vmStoreOwner is ComponentActivity) {
            val hasDef = vmStoreOwner as HasDefaultViewModelProviderFactory
            val factory = factoryProducer?.invoke() ?: hasDef.defaultViewModelProviderFactory
            val extras = extrasProducer?.invoke() ?: hasDef.defaultViewModelCreationExtras
            // A ViewModelHost owner builds its own provider, and the instance is looked up under
            // the key that owner resolves for the class.
            if (vmStoreOwner is ViewModelHost) {
                val impl = vmStoreOwner.createProvider(vmStoreOwner, factory, extras)
                return vmStoreOwner.obtainViewModel(
                    impl,
                    vmClass,
                    vmStoreOwner.resolveKey(impl, vmClass),
                )
            } else {
                val res = ViewModelProvider.create(
                    vmStoreOwner,
                    factory,
                    extras = extras,
                )
                return res[vmClass]
            }
        } else if (vmStoreOwner is ViewModelHost) {
            // 非 Fragment/Activity 的宿主不使用 factoryProducer
            val factory = ViewModelProvider.NewInstanceFactory()
            val extras = extrasOrNull ?: CreationExtras.Empty
            val impl = vmStoreOwner.createProvider(vmStoreOwner, factory, extras)
            return vmStoreOwner.obtainViewModel(
                impl,
                vmClass,
                vmStoreOwner.resolveKey(impl, vmClass),
            )
        } else {
            // Any other owner gets NewInstanceFactory, which needs LiveRoomViewModel to have a
            // no-argument constructor.
            val res = ViewModelProvider.create(
                vmStoreOwner,
                ViewModelProvider.NewInstanceFactory(),
                extras = extrasProducer?.invoke() ?: CreationExtras.Empty,
            )
            return res[vmClass]
        }
    }

    /** 从 [ownerProducer] 给出的所有者沿 View、父 Fragment、Activity 向上查找 [LiveRoomFragment]，找不到时返回 null。 */
    private fun findLiveRoomOwner(start: ViewModelStoreOwner): ViewModelStoreOwner? {
        var cur: ViewModelStoreOwner? = start
        while (cur != null) {
            if (LiveRoomFragment::class.isInstance(cur)) {
                return cur
            }
            // From a View, the walk climbs to its fragment, and findFragment throws if the view is
            // not inside one. From a Fragment, it climbs to the parent, or to the activity at the
            // top. An activity is checked once and then ends the walk.
            cur = when (cur) {
                is View -> cur.findFragment<Fragment>()
                is Fragment -> cur.parentFragment ?: cur.activity
                else -> null
            }
        }
        return null
    }
}
