/*
 * Base for room view models that hang off a parent LiveRoomViewModel and also act as lifecycle
 * observers. A parent is set through attach, which then runs the onAttached hook, and each
 * lifecycle callback is overridden only to pick which supertype's version runs.
 */
package com.raldario.winwin.ui.room.base

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.raldario.base.ext.BaseLifecycleObserver
import com.raldario.winwin.base.vm.BaseViewModel
import com.raldario.winwin.ui.room.LiveRoomViewModel

abstract class BaseLiveRoomViewModel: BaseViewModel(), BaseLifecycleObserver,
    DefaultLifecycleObserver {
    var liveRoomViewModel: LiveRoomViewModel? = null


    /**
     * Only takes effect while no parent is set, so repeat calls are ignored and onAttached runs
     * once per attach that finds the field null.
     */
    fun attach(parent: LiveRoomViewModel) {
        if (liveRoomViewModel == null) {
            liveRoomViewModel = parent
            onAttached()
        }
    }


    open fun onAttached() = onParentAttached()

    /** The name some room models override for [onAttached]. */
    open fun onParentAttached() {}

    override fun onCreate(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onCreate(owner)
    }

    /**
     * Unlike the other callbacks, this one delegates to BaseLifecycleObserver's version.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super<BaseLifecycleObserver>.onDestroy(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onResume(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onStop(owner)
    }
}
