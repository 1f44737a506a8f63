/*
 * Forwards every emitted value, null included, unchanged to the helper's room-message handling.
 */
package com.raldario.winwin.ui.room.belratra.helper

class RoomMessageCollector(
    private val helper: RoomVideoBelraTraHelper
) : kotlinx.coroutines.flow.FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        helper.handleRoomMessage(value)
    }
}
