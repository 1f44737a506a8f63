/*
 * Calls the optional callback when one is given, and does nothing else.
 */
package com.raldario.winwin.ui.room.belratra

internal suspend fun videoEnabledAction(callback: (() -> Unit)?) {
    callback?.invoke()
}
