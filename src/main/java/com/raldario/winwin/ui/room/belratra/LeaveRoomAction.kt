/*
 * Runs an optional callback when invoked and does nothing when it is null.
 */
package com.raldario.winwin.ui.room.belratra

/**
 * 离开房间
 */
internal class LeaveRoomAction(private val action: (() -> Unit)?) {
    suspend operator fun invoke() {
        action?.invoke()
    }
}
