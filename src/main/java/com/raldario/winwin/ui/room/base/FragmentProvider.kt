/*
 * Returns a lambda that always yields the receiving fragment itself.
 */
package com.raldario.winwin.ui.room.base

@Suppress("FunctionName")
internal fun BaseLiveRoomFragment<*>.FragmentProvider(
) = {
    this@FragmentProvider
}
