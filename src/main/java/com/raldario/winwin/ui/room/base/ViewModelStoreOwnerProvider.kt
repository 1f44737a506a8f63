/*
 * Wraps an owner producer in a lambda that calls it on every invocation.
 */
package com.raldario.winwin.ui.room.base

import androidx.lifecycle.ViewModelStoreOwner

@Suppress("FunctionName")
internal inline fun BaseLiveRoomFragment<*>.ViewModelStoreOwnerProvider(
    crossinline producer: () -> ViewModelStoreOwner
) = {
    producer()
}
