/*
 * Runs its required callback once on each invocation.
 */
package com.raldario.winwin.ui.room.belratra

/**
 * 锁定
 */
internal class LockAction(private val action: () -> Unit) {
    suspend operator fun invoke() {
        action()
    }
}
