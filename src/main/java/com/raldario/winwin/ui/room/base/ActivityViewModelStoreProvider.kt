/*
 * Returns a lambda that reads the host activity's ViewModelStore when invoked.
 */
package com.raldario.winwin.ui.room.base

@Suppress("FunctionName")
internal fun BaseLiveRoomFragment<*>.ActivityViewModelStoreProvider(
) = {
    requireActivity().viewModelStore
}
