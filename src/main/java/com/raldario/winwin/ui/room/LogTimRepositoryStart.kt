/*
 * Logs a fixed debug line; as a FlowCollector extension it can be called inside RoomMessage flow
 * builders.
 */
package com.raldario.winwin.ui.room

import com.raldario.base.ext.AppLogUtils
import com.raldario.winwin.ui.room.base.model.RoomMessage
import kotlinx.coroutines.flow.FlowCollector

/** IM 订阅开始时记录日志 */
suspend fun FlowCollector<RoomMessage>.logTimRepositoryStart() {
    AppLogUtils.debug("IM订阅者 LiveRoomViewModel","TimRepository")
}
