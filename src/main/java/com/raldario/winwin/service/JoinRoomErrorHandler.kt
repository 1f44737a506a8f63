/*
 * Turns TryJoinRoomResult.onError into a suspend lambda that runs on the thrown Throwable and
 * passes the room id along.
 */
package com.raldario.winwin.service

internal typealias JoinRoomErrorHandler = suspend Throwable.() -> Unit

internal fun LiveServiceProvider.TryJoinRoomResult.errorHandler(roomId: String): JoinRoomErrorHandler = {
    this@errorHandler.onError(roomId, this)
}
