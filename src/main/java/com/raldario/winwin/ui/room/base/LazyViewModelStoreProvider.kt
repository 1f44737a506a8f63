/*
 * Returns a lambda that resolves the lazy owner on first call and reads its ViewModelStore.
 */
package com.raldario.winwin.ui.room.base

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

@Suppress("FunctionName")
internal fun BaseLiveRoomFragment<*>.LazyViewModelStoreProvider(
    ownerLazy: Lazy<ViewModelStoreOwner>
) = {
    ownerLazy.value.viewModelStore
}
