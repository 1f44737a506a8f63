/*
 * Waits one second, then asks the view model to send an owner-occupy request keyed by the live
 * room's id.
 */
package com.raldario.winwin.ui.room.belratra

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds

/**
 * 延迟 1 秒后按当前房间 id 发送请求。
 */
internal class HandleIMMessagesDataLambda(
    private val viewModel: LiveRoomBelraTraViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        delay(1.seconds)
        val liveRoomViewModel = viewModel.liveRoomViewModel
        // When liveRoomViewModel is null, the map still carries the roomId key, with a null value.
        viewModel.sendOwnerOccupy(mapOf("roomId" to liveRoomViewModel?.roomId))
    }
}
