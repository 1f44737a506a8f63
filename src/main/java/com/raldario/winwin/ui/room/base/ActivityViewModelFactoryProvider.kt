/*
 * Returns a lambda that reads the host activity's default ViewModel factory when invoked.
 */
package com.raldario.winwin.ui.room.base

@Suppress("FunctionName")
internal fun BaseLiveRoomFragment<*>.ActivityViewModelFactoryProvider(
) = {
    requireActivity().defaultViewModelProviderFactory
}
