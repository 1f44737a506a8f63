/*
 * Writes one fixed debug log entry, with the same text and tag on every call, marking the
 * public-screen view model as an IM subscriber.
 */
package com.raldario.winwin.ui.room.publicscreen

import com.raldario.base.ext.AppLogUtils
import com.raldario.winwin.ui.room.base.model.RoomMessage
import kotlinx.coroutines.flow.FlowCollector

/**
 * IM 订阅者
 */
internal suspend fun LiveRoomPublicScreenViewModel.logImSubscriber(collector: FlowCollector<RoomMessage>) {
    AppLogUtils.debug("IM订阅者 LiveRoomPublicScreenViewModel", "TimRepository")
}
