/*
 * Reports success by passing true to the callback, and does nothing else.
 */
package com.raldario.winwin.ui.room.belratra

internal suspend fun unfollowUserAction(callback: (Boolean) -> Unit) {
    callback.invoke(true)
}
