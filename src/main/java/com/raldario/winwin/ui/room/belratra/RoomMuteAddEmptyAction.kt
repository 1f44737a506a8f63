/*
 * Suspend callback that accepts any value and does nothing with it.
 */
package com.raldario.winwin.ui.room.belratra

internal class RoomMuteAddEmptyAction : suspend (Any?) -> Unit {

    override suspend fun invoke(value: Any?) = Unit
}
