package com.raldario.winwin.ui.room

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * A room-wide exit signal: whoever must end the watched room from outside the room screen (the
 * live service, a log-out) calls [notifyExit], and LiveRoomFragment runs its normal exit.
 */
object RoomExitNotifier {
    private val exits = MutableSharedFlow<Unit>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val exitFlow: SharedFlow<Unit> = exits

    fun notifyExit() {
        exits.tryEmit(Unit)
    }
}
