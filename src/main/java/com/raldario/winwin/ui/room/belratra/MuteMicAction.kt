/*
 * Runs an optional callback when invoked and does nothing when it is null.
 */
package com.raldario.winwin.ui.room.belratra

/**
 * 静麦
 */
internal class MuteMicAction(private val action: (() -> Unit)?) {
    suspend operator fun invoke() {
        action?.invoke()
    }
}
