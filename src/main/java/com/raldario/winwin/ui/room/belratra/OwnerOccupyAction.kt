/*
 * Wraps an optional callback as a suspend function that ignores its argument.
 */
package com.raldario.winwin.ui.room.belratra

internal class OwnerOccupyAction(
    private val action: (() -> Unit)?
) : suspend (Any?) -> Unit {

    override suspend fun invoke(value: Any?) {
        action?.invoke()
    }
}
