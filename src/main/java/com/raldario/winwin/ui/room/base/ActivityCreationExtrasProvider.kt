/*
 * Returns a lambda that yields the caller's extras if given, otherwise the host activity's default
 * creation extras.
 */
package com.raldario.winwin.ui.room.base

import androidx.lifecycle.viewmodel.CreationExtras

@Suppress("FunctionName")
internal fun BaseLiveRoomFragment<*>.ActivityCreationExtrasProvider(
    extrasProducer: (() -> CreationExtras)?
) = {
    extrasProducer?.invoke() ?: requireActivity().defaultViewModelCreationExtras
}
