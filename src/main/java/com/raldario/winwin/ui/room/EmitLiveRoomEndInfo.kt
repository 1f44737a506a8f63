/*
 * Emits room end info with the streamer flag; null input emits nothing.
 */
package com.raldario.winwin.ui.room

import com.raldario.winwin.model.room.LiveRoomEndInfoBean

/** 发出直播间结束信息 */
suspend fun LiveRoomViewModel.emitLiveRoomEndInfo(bean: LiveRoomEndInfoBean?) {
    if (bean == null) return
    roomEndState.emit(isStreamer to bean)
}
