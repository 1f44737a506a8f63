/*
 * Wraps TryJoinRoomResult.onSuccess in a suspend success lambda that runs on the room info, which
 * may be null.
 */
package com.raldario.winwin.service

import com.raldario.winwin.model.room.LiveRoomInfo

internal typealias JoinRoomSuccessHandler = suspend LiveRoomInfo?.() -> Unit

// 先写入来源，再交给 TryJoinRoomResult 处理加入成功
internal fun LiveServiceProvider.TryJoinRoomResult.sideWrite(source: String?, roomId: String): JoinRoomSuccessHandler {
    return {
        // A null source leaves the room's current source as it is, and a null room info skips the
        // write, but onSuccess is still called in both cases.
        if (source != null && this != null) this.source = source
        this@sideWrite.onSuccess(roomId, this)
    }
}
