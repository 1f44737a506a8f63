/*
 * Builds a failure handler that runs on a FlowCollector, does not read the ApiException it is
 * given, and calls onFailure with 1 every time.
 */
package com.raldario.winwin.service

import com.raldario.base.exception.ApiException
import com.raldario.winwin.model.room.LiveRoomInfo
import kotlinx.coroutines.flow.FlowCollector

internal typealias JoinRoomFailureHandler = suspend FlowCollector<LiveRoomInfo?>.(ApiException) -> Unit

internal fun LiveServiceProvider.TryJoinRoomResult.failureHandler(): JoinRoomFailureHandler = {
    this@failureHandler.onFailure(1)
}
